// Stand-in for the casting SDK and a TV: the DeviceSearchListener callback.
package cast.callback;

import java.util.List;

import screen.bean.DeviceInfo;

public interface DeviceSearchListener {
    void onDevicesFound(List<DeviceInfo> devices);
}
