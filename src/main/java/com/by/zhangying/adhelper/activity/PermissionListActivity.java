/*
 * Lists the permissions passed in through the intent, each with its title, description and current
 * granted or denied state. A PageConfig styles the page, and its EMPTY value means "keep the
 * layout default". onCreate builds one row per permission and collects the state views in the same
 * order. onResume refreshes those states, so they update after the user returns from system
 * settings. Tapping a row shows an optional explanation dialog, and confirming it opens the
 * matching settings page.
 */
package com.by.zhangying.adhelper.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.config.DialogConfig;
import com.by.zhangying.adhelper.config.PageConfig;
import com.by.zhangying.adhelper.config.PermissionBean;
import com.by.zhangying.adhelper.util.ADPermission;
import com.by.zhangying.adhelper.util.ADUtil;
import com.by.zhangying.adhelper.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限列表页：列出应用申请的权限、用途和当前状态；点击一行先显示说明弹窗，确定后打开该权限的系统设置页
 */
public class PermissionListActivity extends AppCompatActivity {

    public PageConfig mPageConfig;
    public List<PermissionBean> mPermissions;
    public LinearLayout mList;
    public List<TextView> mStates = new ArrayList<>();
    public CustomDialog mDialog;

    /**
     * The list is copied into an ArrayList, which is Serializable, so it can travel as one extra;
     * a null list becomes an empty one.
     */
    public static void start(Context context, PageConfig pageConfig, List<PermissionBean> permissions) {
        context.startActivity(new Intent(context, PermissionListActivity.class)
                .putExtra("bean", pageConfig)
                .putExtra("permissions", permissions == null ? new ArrayList<PermissionBean>() : new ArrayList<>(permissions)));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to a default config or an empty list, so the rest of onCreate
        // never meets null.
        mPageConfig = (PageConfig) getIntent().getSerializableExtra("bean");
        if (mPageConfig == null) {
            mPageConfig = PageConfig.Builder().build();
        }
        mPermissions = (List<PermissionBean>) getIntent().getSerializableExtra("permissions");
        if (mPermissions == null) {
            mPermissions = new ArrayList<>();
        }
        setContentView(R.layout.zy_activity_permission_list);
        // EMPTY means the color was not set, and then the color resource is used for the status
        // bar and the title holder.
        int statusBarColor = mPageConfig.getStatusBarColor() != PageConfig.EMPTY
                ? mPageConfig.getStatusBarColor() : ContextCompat.getColor(this, R.color.per_manage_statbar_bg);
        ADUtil.View.multiComplete(this, statusBarColor, mPageConfig.isFullScreen(), false, true, true);
        FrameLayout holder = findViewById(R.id.zy_pl_holder);
        ImageView back = findViewById(R.id.zy_pl_back);
        TextView title = findViewById(R.id.zy_pl_title);
        mList = findViewById(R.id.zy_pl_list);

        holder.setBackgroundColor(statusBarColor);
        // In full-screen mode the holder is padded down by the status bar height, so the title
        // does not sit under the bar.
        if (mPageConfig.isFullScreen()) {
            holder.setPadding(0, (int) ADUtil.Spec.getStatusBarHeight(), 0, 0);
        }
        // A title string resource wins over a plain title string; with neither, the layout's text
        // stays.
        if (mPageConfig.getTitleStrRes() != PageConfig.EMPTY) {
            title.setText(mPageConfig.getTitleStrRes());
        } else if (!TextUtils.isEmpty(mPageConfig.getTitleStr())) {
            title.setText(mPageConfig.getTitleStr());
        }
        if (mPageConfig.getTitleColor() != PageConfig.EMPTY) {
            title.setTextColor(mPageConfig.getTitleColor());
        }
        if (mPageConfig.getBackImgRes() != PageConfig.EMPTY) {
            back.setImageResource(mPageConfig.getBackImgRes());
        }
        if (mPageConfig.getBgImgRes() != PageConfig.EMPTY) {
            findViewById(R.id.zy_pl_container).setBackgroundResource(mPageConfig.getBgImgRes());
        }
        back.setOnClickListener(v -> finish());

        // With no permissions only the empty view appears, and the loop below adds no rows.
        if (mPermissions.isEmpty()) {
            findViewById(R.id.zy_pl_empty).setVisibility(View.VISIBLE);
            ImageView emptyImg = findViewById(R.id.zy_pl_empty_img);
            TextView emptyText = findViewById(R.id.zy_pl_empty_text);
            if (mPageConfig.getEmptyImgRes() != PageConfig.EMPTY) {
                emptyImg.setImageResource(mPageConfig.getEmptyImgRes());
            }
            if (mPageConfig.getEmptyStrRes() != PageConfig.EMPTY) {
                emptyText.setText(mPageConfig.getEmptyStrRes());
            }
            if (mPageConfig.getEmptyColor() != PageConfig.EMPTY) {
                emptyText.setTextColor(mPageConfig.getEmptyColor());
            }
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final PermissionBean bean : mPermissions) {
            View row = inflater.inflate(R.layout.zy_item_permission, mList, false);
            ((TextView) row.findViewById(R.id.zy_pl_item_title)).setText(bean.getTitle());
            ((TextView) row.findViewById(R.id.zy_pl_item_desc)).setText(bean.getDesc());
            if (mPageConfig.getRightImgRes() != PageConfig.EMPTY) {
                ((ImageView) row.findViewById(R.id.zy_pl_item_right)).setImageResource(mPageConfig.getRightImgRes());
            }
            // States are added in list order, so mStates index i matches mPermissions index i,
            // which onResume relies on.
            mStates.add((TextView) row.findViewById(R.id.zy_pl_item_state));
            row.setOnClickListener(v -> onPermissionClick(bean));
            mList.addView(row);
        }
    }

    /**
     * 从设置页返回时刷新每一行的状态
     */
    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on each return from settings, so every state is
        // read fresh.
        for (int i = 0; i < mStates.size(); i++) {
            mStates.get(i).setText(ADPermission.isGranted(this, mPermissions.get(i).getPermission())
                    ? R.string.zy_permission_granted : R.string.zy_permission_denied);
        }
    }

    private void onPermissionClick(final PermissionBean bean) {
        DialogConfig config = mPageConfig.getDialogConfig();
        // Without a dialog config, a tap goes straight to the settings page.
        if (config == null) {
            openSetting(bean.getPermission());
            return;
        }
        // The shared dialog config gets this row's description written into it, and each tap
        // overwrites the previous one.
        config.setMsgStr(bean.getDesc());
        mDialog = new CustomDialog(this, config);
        mDialog.setOnDialogEvent((view, event) -> {
            mDialog.cancel();
            // Every dialog event closes the dialog, and only event 1 goes on to open settings.
            if (event == 1) {
                openSetting(bean.getPermission());
            }
        });
        mDialog.show();
    }

    private void openSetting(String permission) {
        Uri uri = Uri.parse("package:" + getPackageName());
        // Only MANAGE_EXTERNAL_STORAGE on Android 11 (R) and later gets the all-files access
        // screen; every other case opens the app details page.
        Intent intent = Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
        }
    }
}
