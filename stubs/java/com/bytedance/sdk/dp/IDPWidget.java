// Stand-in for the ByteDance short-video (DP) SDK's IDPWidget: a draw-feed widget the app hosts.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    boolean canBackPress();

    void backRefresh();

    void destroy();
}
