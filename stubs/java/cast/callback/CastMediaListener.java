// Stand-in for the casting SDK and a TV: the CastMediaListener callback.
package cast.callback;

import upnp.control.core.model.action.CastException;

public interface CastMediaListener {
    void onSuccess(CastException e);

    void onFailure(CastException e, int code, String message);
}
