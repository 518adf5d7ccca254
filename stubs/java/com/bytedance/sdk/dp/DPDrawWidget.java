// Stand-in for the ByteDance short-video (DP) SDK's draw-feed widget: its Fragment shows a plain
// "AD" placeholder and, once its view is made (and on each back refresh), reports a request start
// and a success with the one placeholder item to the draw listener, through the main Looper.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DPDrawWidget implements IDPWidget {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IDPDrawListener listener;
    private final DrawFragment fragment = new DrawFragment();

    DPDrawWidget(DPWidgetDrawParams params) {
        listener = params.listener;
        fragment.widget = this;
    }

    void request(final boolean refresh) {
        final Map<String, Object> item = new HashMap<>();
        item.put("title", "AD");
        item.put("position", 0);
        handler.post(() -> {
            if (listener != null) {
                listener.onDPRequestStart(new HashMap<>());
            }
        });
        handler.post(() -> {
            if (listener != null) {
                List<Map<String, Object>> list = Collections.singletonList(item);
                listener.onDPRequestSuccess(list);
                if (refresh) {
                    listener.onDPRefreshFinish();
                }
            }
        });
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public boolean canBackPress() {
        return true;
    }

    @Override
    public void backRefresh() {
        request(true);
    }

    @Override
    public void destroy() {
        listener = null;
    }

    public static class DrawFragment extends Fragment {
        DPDrawWidget widget;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView placeholder = new TextView(inflater.getContext());
            placeholder.setText("AD");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(Color.DKGRAY);
            return placeholder;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (widget != null) {
                widget.request(false);
            }
        }
    }
}
