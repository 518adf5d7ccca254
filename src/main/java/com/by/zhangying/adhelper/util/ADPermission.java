/*
 * Runs a permission request from a Fragment in up to three stages: an optional explanation dialog,
 * the system runtime prompt, and, for all-files access on Android 11 and later, the system
 * settings page. with and permission build the request. request returns at once when everything is
 * already granted; otherwise it hands a copy of the list to a headless RequestFragment added as a
 * child of the caller. RequestFragment calls next() once on creation and again after each launcher
 * result, with two flags keeping each stage to a single run. It then removes itself and reports
 * through onResult, which splits the list into granted and denied sets for the callback.
 */
package com.by.zhangying.adhelper.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.by.zhangying.adhelper.config.DialogConfig;
import com.by.zhangying.adhelper.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import app.permission.core.PermissionCallback;

/**
 * 权限申请：先显示DialogConfig说明弹窗，确定后发起系统权限申请；
 * MANAGE_EXTERNAL_STORAGE（Android 11及以上）打开系统的“所有文件访问权限”设置页，返回后检查结果
 */
public class ADPermission {
    public static final String TAG = "ADPermission";

    public Fragment mFragment;
    /**
     * Permissions accumulate in call order. Duplicates are kept and checked separately.
     */
    public List<String> mPermissions = new ArrayList<>();

    public static ADPermission with(Fragment fragment) {
        ADPermission permission = new ADPermission();
        permission.mFragment = fragment;
        return permission;
    }

    public ADPermission permission(String permission) {
        mPermissions.add(permission);
        return this;
    }

    /**
     * @param dialogConfig 申请前的说明弹窗，null时直接申请
     * @param deniedTip    未授予时的提示
     * @param neverTip     被永久拒绝时的提示，空时用deniedTip
     */
    public void request(DialogConfig dialogConfig, final String deniedTip, final String neverTip, final PermissionCallback callback) {
        // A fragment not attached to an Activity cannot show a dialog or prompt, so the callback
        // is never called in that case.
        final Activity activity = mFragment.getActivity();
        if (activity == null) {
            return;
        }
        // The copy keeps later permission() calls on this builder from changing a request already
        // in flight.
        final List<String> permissions = new ArrayList<>(mPermissions);
        // When nothing is denied, the call reports onGranted with all=true and shows no dialog.
        if (getDenied(activity, permissions).isEmpty()) {
            callback.onGranted(permissions, true);
            return;
        }
        if (dialogConfig == null) {
            startRequest(permissions, deniedTip, neverTip, callback);
            return;
        }
        final CustomDialog dialog = new CustomDialog(activity, dialogConfig);
        dialog.setOnDialogEvent((view, event) -> {
            dialog.cancel();
            // Event 1 is the confirm action. Any other event skips the system prompt and reports
            // the current state with never=false, so the still-denied permissions reach onDenied
            // with the denied tip.
            if (event == 1) {
                startRequest(permissions, deniedTip, neverTip, callback);
            } else {
                onResult(activity, permissions, deniedTip, neverTip, callback, false);
            }
        });
        dialog.show();
    }

    private void startRequest(List<String> permissions, String deniedTip, String neverTip, PermissionCallback callback) {
        // A host that is no longer added has no usable child fragment manager, so the request is
        // dropped silently.
        if (!mFragment.isAdded()) {
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mPermissions = permissions;
        fragment.mDeniedTip = deniedTip;
        fragment.mNeverTip = neverTip;
        fragment.mCallback = callback;
        // commitNow runs the transaction immediately, so the new fragment's onCreate, and with it
        // the first next(), can run before this method returns.
        mFragment.getChildFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String permission) {
        // On Android 11 (R) and later, all-files access is checked through the dedicated API.
        // Below that, it counts as granted only when both read and write storage are granted.
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            return isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * 汇总结果：有已授予的回调onGranted（all=全部授予），有未授予的提示并回调onDenied
     */
    private static void onResult(Context context, List<String> permissions, String deniedTip, String neverTip,
                                 PermissionCallback callback, boolean never) {
        List<String> denied = getDenied(context, permissions);
        // Example: [CAMERA, LOCATION] with LOCATION denied gives onGranted([CAMERA], false) and
        // then onDenied([LOCATION], never).
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            // The never-ask tip is used only when never is true and neverTip has text; in every
            // other case the denied tip is used.
            String tip = never && ADUtil.isNotBlank(neverTip) ? neverTip : deniedTip;
            if (ADUtil.isNotBlank(tip)) {
                ADUtil.toast(tip);
            }
            callback.onDenied(denied, never);
        }
    }

    /**
     * 发起系统申请并接收结果的无界面Fragment，结束后移除自己
     */
    public static class RequestFragment extends Fragment {
        public List<String> mPermissions;
        public String mDeniedTip;
        public String mNeverTip;
        public PermissionCallback mCallback;
        /**
         * Each flag lets its stage run once, so the re-entries of next() from the launcher results
         * move on to the following stage.
         */
        public boolean mRuntimeAsked;
        public boolean mSettingAsked;

        /**
         * Launchers are registered as field initializers, before the fragment is created, as the
         * Activity Result API requires. Both results ignore their payload because next() re-checks
         * the grants itself.
         */
        public final ActivityResultLauncher<String[]> mRuntimeLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> next());
        public final ActivityResultLauncher<Intent> mSettingLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> next());

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A recreated fragment is built with the no-arg constructor, so the public fields are
            // null and the callback is lost; nothing is reported for that request.
            if (mPermissions == null) { // 页面重建后没有申请信息
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            next();
        }

        private boolean useSetting(String permission) {
            return Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        }

        /**
         * 依次：系统权限弹窗申请运行时权限，再打开设置页申请所有文件访问权限，最后汇总结果
         */
        public void next() {
            Context context = requireContext();
            if (!mRuntimeAsked) {
                mRuntimeAsked = true;
                List<String> runtime = new ArrayList<>();
                for (String permission : getDenied(context, mPermissions)) {
                    // On Android 11 and later, all-files access is left for the settings stage. On
                    // older versions it is replaced by read and write storage in the runtime
                    // prompt.
                    if (useSetting(permission)) {
                        continue;
                    }
                    if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                        runtime.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        runtime.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        runtime.add(permission);
                    }
                }
                if (!runtime.isEmpty()) {
                    mRuntimeLauncher.launch(runtime.toArray(new String[0]));
                    // Returns here and waits; the launcher result calls next() again, which then
                    // skips this stage.
                    return;
                }
            }
            if (!mSettingAsked) {
                mSettingAsked = true;
                for (String permission : getDenied(context, mPermissions)) {
                    // Only the first settings-only permission whose page opens is launched. If
                    // neither settings action exists, the loop tries the next such permission and
                    // otherwise falls through to the summary.
                    if (useSetting(permission) && launchSetting(context)) {
                        return;
                    }
                }
            }
            boolean never = false;
            for (String permission : getDenied(context, mPermissions)) {
                // For all-files access below Android 11, the rationale is checked on write
                // storage, the permission actually requested.
                String asked = Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                        ? Manifest.permission.WRITE_EXTERNAL_STORAGE : permission;
                // After a prompt, no rationale is taken to mean the user chose not to be asked
                // again. Settings-page permissions never set never.
                if (!useSetting(permission) && !shouldShowRequestPermissionRationale(asked)) {
                    never = true;
                }
            }
            // The fragment removes itself before reporting, so a callback that starts a new
            // request does not find this one still attached.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            onResult(context, mPermissions, mDeniedTip, mNeverTip, mCallback, never);
        }

        private boolean launchSetting(Context context) {
            try {
                // First tries the settings page for this app's package, then the general all-files
                // list. It returns false only when neither activity exists.
                mSettingLauncher.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + context.getPackageName())));
                return true;
            } catch (ActivityNotFoundException e) {
                try {
                    mSettingLauncher.launch(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
                    return true;
                } catch (ActivityNotFoundException e1) {
                    ADUtil.loge(TAG, "no all files access setting", e1);
                    return false;
                }
            }
        }
    }
}
