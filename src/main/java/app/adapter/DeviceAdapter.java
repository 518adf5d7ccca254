/*
 * Turns a list of DeviceInfo items into rows with a status icon and a name, reusing recycled row
 * views; items come in through the inherited ArrayAdapter methods.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ttttttt.R;

import screen.bean.DeviceInfo;

public class DeviceAdapter extends ArrayAdapter<DeviceInfo> {

    public LayoutInflater inflater;

    public DeviceAdapter(Context context) {
        // The 0 resource id is never inflated, because getView builds each row from its own
        // layout.
        super(context, 0);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.idwtan, parent, false);
        }

        DeviceInfo device = getItem(position);
        // A null item leaves the recycled row unchanged, so it may still show an earlier device.
        if (device == null) {
            return convertView;
        }
        ((ImageView) convertView.findViewById(R.id.hfnkfi)).setImageResource(device.isConnecting() ? R.drawable.mbmqgx : R.drawable.onash2);
        ((TextView) convertView.findViewById(R.id.xstcyt)).setText(device.getName());
        return convertView;
    }
}
