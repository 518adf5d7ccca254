/*
 * Shows folders as a list of names with a check icon and reports taps to an optional
 * FolderSelectListener. Binding sets the name and icon from each Folder's choose flag. A tap on a
 * row toggles that flag and the name's selected state, passes the bound position and the folder's
 * path to the listener, then rebinds every row with notifyDataSetChanged.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ttttttt.R;

import com.midenix.ms.entity.Folder;

import java.util.ArrayList;
import java.util.List;

public class FolderSelectAdapter extends RecyclerView.Adapter<FolderSelectAdapter.FolderSelectViewHolder> {

    public Context context;
    /**
     * The constructor replaces this default with the caller's list, which is used directly rather
     * than copied.
     */
    public List<Folder> folders = new ArrayList<>();
    public FolderSelectListener listener;

    public void setListener(FolderSelectListener listener) {
        this.listener = listener;
    }

    public FolderSelectAdapter(Context context, List<Folder> folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public void onBindViewHolder(@NonNull FolderSelectViewHolder holder, int position) {
        Folder data = folders.get(position);
        FolderSelectViewHolder.getNameView(holder).setText(data.getName());
        // Read at bind time and captured by the click lambda, so the listener gets the path the
        // folder had when the row was bound.
        String path = data.getFolderPath();
        if (data.isChoose()) {
            FolderSelectViewHolder.getCheckBox(holder).setImageResource(R.drawable.shnzh7);
            data.setChoose(false);
        } else {
            // Unselected rows have the name's selected state cleared so a recycled view does not
            // keep it from an earlier row.
            FolderSelectViewHolder.getNameView(holder).setSelected(false);
            FolderSelectViewHolder.getCheckBox(holder).setImageResource(R.drawable.msahh8);
        }
        // The whole row container is the tap target, and the lambda captures this bind's Folder
        // and position.
        FolderSelectViewHolder.getContainer(holder).setOnClickListener(v->{
            if (data.isChoose()) {
                FolderSelectViewHolder.getNameView(holder).setSelected(false);
                data.setChoose(false);
            } else {
                FolderSelectViewHolder.getNameView(holder).setSelected(true);
                data.setChoose(true);
            }
            if (listener != null) {
                listener.onFolderSelect(position, path);
            }
            // A full rebind lets every row's icon follow the flags as they now stand.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @NonNull
    @Override
    public FolderSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.qqtjas, parent, false);
        return new FolderSelectViewHolder(root);
    }

    public class FolderSelectViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public TextView nameView;
        public ImageView checkBox;

        public FolderSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.wbmgh0);
            nameView = itemView.findViewById(R.id.fbiyz1);
            checkBox = itemView.findViewById(R.id.fufrfe);
        }

        public static TextView getNameView(FolderSelectViewHolder holder) {
            return holder.nameView;
        }

        public static ImageView getCheckBox(FolderSelectViewHolder holder) {
            return holder.checkBox;
        }

        public static RelativeLayout getContainer(FolderSelectViewHolder holder) {
            return holder.container;
        }
    }

    /**
     * Receives the tapped row's bound position and the folder path read at that bind.
     */
    public interface FolderSelectListener {
        void onFolderSelect(int position, String path);
    }
}
