// Stand-in for the casting SDK and a TV: the CastInitListener callback.
package cast.callback;

public interface CastInitListener {
    void onConnected();

    void onInitFailed();
}
