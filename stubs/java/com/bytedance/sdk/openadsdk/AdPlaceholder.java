// Part of the ByteDance (Pangle) ad SDK stand-in: the plain view every stand-in ad shows, a solid
// grey block marked "AD".
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

class AdPlaceholder {
    static TextView create(Context context) {
        TextView placeholder = new TextView(context);
        placeholder.setText("AD");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        return placeholder;
    }
}
