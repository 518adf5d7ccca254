// Stand-in for the casting SDK and a TV: the player. connect reports 100000 for a device the last
// search found; play succeeds when connected and the media has a uri; stopCast succeeds when
// something plays. Callbacks are posted to the main Looper.
package cast;

import android.content.Context;
import android.text.TextUtils;

import cast.callback.CastMediaListener;
import cast.callback.DeviceConnectListener;
import screen.bean.DeviceInfo;
import screen.bean.MediaInfo;
import upnp.control.core.model.action.CastException;

public class CastController {
    private static final int CONNECT_SUCCESS = 100000;
    private static final int ERROR = -1;

    private DeviceConnectListener connectListener;
    private DeviceInfo connectedDevice;
    private MediaInfo mediaInfo;
    private MediaInfo playing;

    public CastController(Context context) {
    }

    public void setConnectListener(DeviceConnectListener listener) {
        connectListener = listener;
    }

    public void connect(DeviceInfo device) {
        boolean found = CastManager.getInstance().wasFound(device);
        connectedDevice = found ? device : null;
        playing = null;
        DeviceConnectListener listener = connectListener;
        if (listener == null) {
            return;
        }
        CastManager.getInstance().post(() -> {
            if (found) {
                listener.onConnectResult(device, CONNECT_SUCCESS);
            } else {
                listener.onConnectError(device, ERROR, ERROR);
            }
        });
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public void play(CastMediaListener listener) {
        if (connectedDevice != null && mediaInfo != null && !TextUtils.isEmpty(mediaInfo.getUri())) {
            playing = mediaInfo;
            report(listener, null);
        } else {
            report(listener, connectedDevice == null ? "no device connected" : "media has no uri");
        }
    }

    public void stopCast(CastMediaListener listener) {
        if (playing != null) {
            playing = null;
            report(listener, null);
        } else {
            report(listener, "nothing is playing");
        }
    }

    public void release() {
        connectListener = null;
        connectedDevice = null;
        playing = null;
    }

    private void report(CastMediaListener listener, String error) {
        CastManager.getInstance().post(() -> {
            if (error == null) {
                listener.onSuccess(null);
            } else {
                listener.onFailure(new CastException(error), ERROR, error);
            }
        });
    }
}
