// Stand-in for the casting SDK and a TV: the DeviceConnectListener callback.
package cast.callback;

import screen.bean.DeviceInfo;

public interface DeviceConnectListener {
    void onConnectResult(DeviceInfo device, int result);

    void onConnectError(DeviceInfo device, int errorType, int errorCode);
}
