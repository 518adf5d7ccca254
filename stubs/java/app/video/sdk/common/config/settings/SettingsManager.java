// Stand-in for the ByteDance video SDK common module's SettingsManager: registration is accepted;
// with no settings service behind the stand-in, no update ever arrives.
package app.video.sdk.common.config.settings;

public class SettingsManager {
    public static void registerListener(SettingsUpdateListener listener) {
    }
}
