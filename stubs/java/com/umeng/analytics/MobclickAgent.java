// Stand-in for Umeng's MobclickAgent: events and the page mode are accepted; no analytics service
// behind it, nothing is collected or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
