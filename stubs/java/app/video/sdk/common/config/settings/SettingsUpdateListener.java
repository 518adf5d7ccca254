// Stand-in for the ByteDance video SDK common module's settings listener: told of each settings update.
package app.video.sdk.common.config.settings;

import org.json.JSONObject;

public interface SettingsUpdateListener {
    void onUpdated(JSONObject settings);
}
