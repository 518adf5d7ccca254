// Stand-in for the ByteDance video engine's InfoWrapper: the common settings module
// (app.video.sdk.common.config.settings, also a stand-in) is present with it.
package com.ss.ttvideoengine;

public class InfoWrapper {
    public static boolean isCommonSDKExist() {
        return true;
    }
}
