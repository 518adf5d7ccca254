// Stand-in for the casting SDK and a TV: a renderer found by the search, known by its name.
package screen.bean;

public class DeviceInfo {
    private final String name;
    private boolean connecting;

    public DeviceInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }
}
