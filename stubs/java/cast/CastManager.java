// Stand-in for the casting SDK and a TV: the device search. It finds the renderers named by the
// system property "cast.renderers" (comma-separated names; none set: none found). Callbacks are
// posted to the main Looper, as the SDK calls back asynchronously.
package cast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cast.callback.CastInitListener;
import cast.callback.DeviceSearchListener;
import screen.bean.DeviceInfo;

public class CastManager {
    private static final CastManager INSTANCE = new CastManager();
    private static boolean debugMode;

    private final List<DeviceSearchListener> deviceListeners = new ArrayList<>();
    /** One DeviceInfo per renderer name, so a renderer found again is the same device. */
    private final Map<String, DeviceInfo> knownDevices = new HashMap<>();
    private final List<DeviceInfo> foundDevices = new ArrayList<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static CastManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, CastInitListener listener) {
        post(listener::onConnected);
    }

    public void startSearch() {
        List<DeviceInfo> found = new ArrayList<>();
        for (String name : System.getProperty("cast.renderers", "").split(",")) {
            if (!name.trim().isEmpty()) {
                found.add(knownDevices.computeIfAbsent(name.trim(), DeviceInfo::new));
            }
        }
        foundDevices.clear();
        foundDevices.addAll(found);
        for (DeviceSearchListener listener : new ArrayList<>(deviceListeners)) {
            post(() -> listener.onDevicesFound(new ArrayList<>(found)));
        }
    }

    public void addDeviceListener(DeviceSearchListener listener) {
        deviceListeners.add(listener);
    }

    public void removeDeviceListener(DeviceSearchListener listener) {
        deviceListeners.remove(listener);
    }

    void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    boolean wasFound(DeviceInfo device) {
        return foundDevices.contains(device);
    }
}
