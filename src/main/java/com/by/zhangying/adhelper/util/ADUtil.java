/*
 * Static helpers shared across the library, grouped by topic in nested classes: logging, toasts,
 * string checks, device and app info, assets, request parameters, screen sizes, window styling and
 * dates. Helpers that need a Context get it through context(), which calls AD.checkAndGetContext
 * and then returns ADHelper.getContext() whatever that check returned. Most of those helpers
 * therefore catch the resulting failure or fall back to a default instead of throwing. Logging
 * follows AD.isDEBUG, except forced, throwable and warning logs. Toasts are always shown on the
 * main thread. Http builds request parameters from a stored device id and MD5 hashes, all
 * hex-encoded by the shared hex helper.
 */
package com.by.zhangying.adhelper.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.config.AD;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

/**
 * <p><b>标题：</b>工具类：日志、提示、字符串判断，及设备、文件、网络、尺寸、窗口、日期工具</p>
 */
public class ADUtil {

    public static final String TAG = "ADUtil";

    //*************************** 日志 **************************//
    // A log with force=true always prints; the others print only while AD.isDEBUG().

    public static void logi(String tag, String msg) {
        logi(tag, msg, false);
    }

    public static void logi(String tag, String msg, boolean force) {
        // String.valueOf turns a null message into the text "null" before Log receives it.
        if (force || AD.isDEBUG()) Log.i(tag, String.valueOf(msg));
    }

    public static void loge(String tag, String msg) {
        loge(tag, msg, false);
    }

    public static void loge(String tag, String msg, boolean force) {
        if (force || AD.isDEBUG()) Log.e(tag, String.valueOf(msg));
    }

    public static void loge(String tag, String msg, Throwable e) {
        // A log with a throwable ignores the debug flag and is always printed.
        Log.e(tag, String.valueOf(msg), e);
    }

    /**
     * Always prints: AD.checkAndGetContext logs through here, and AD.isDEBUG calls it.
     */
    public static void logw(String tag, String msg, Exception e) {
        Log.w(tag, String.valueOf(msg), e);
    }

    public static void logd(String tag, String msg) {
        // Debug logs have no force variant; they print only while AD.isDEBUG().
        if (AD.isDEBUG()) Log.d(tag, String.valueOf(msg));
    }

    //*************************** 提示 **************************//

    public static void toast(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void toast(@StringRes int resId) {
        if (AD.checkAndGetContext()) {
            // Resolving the resource text needs the context, so the id is only resolved after the
            // check passes.
            toast(ADHelper.getContext().getString(resId));
        }
    }

    /**
     * May be called from any thread; the toast is shown on the main thread.
     */
    public static void toast(final String msg, final int duration) {
        if (!AD.checkAndGetContext()) {
            return;
        }
        // The application context is used so that a pending toast holds no reference to an
        // Activity.
        final Context context = ADHelper.getContext().getApplicationContext();
        Runnable show = () -> Toast.makeText(context, msg, duration).show();
        // On the main thread the toast shows immediately. From any other thread it is posted to
        // the main looper and shows later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    //*************************** 字符串 **************************//

    /**
     * null, "" and whitespace only are blank.
     */
    public static boolean isBlank(String str) {
        // trim() drops leading and trailing characters up to and including space, so "  \t" counts
        // as blank.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * null and "" are empty; whitespace is not.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    private static Context context() {
        // The check's result is ignored, so the returned context may be null and callers must
        // expect that.
        AD.checkAndGetContext();
        return ADHelper.getContext();
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff avoids sign extension, so the byte -1 becomes 255 and is written
            // as "ff". Each byte always gives exactly two lowercase characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * <p><b>标题：</b>其他</p>
     */
    public static class Other {

        public static boolean isApkDebugable(String packageName) {
            try {
                ApplicationInfo info = context().getPackageManager().getApplicationInfo(packageName, 0);
                // Any lookup failure, such as an unknown package, is reported as not debuggable.
                return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * false for null and for an Activity that is finishing or destroyed.
         */
        public static boolean isContextExisted(Context context) {
            if (context == null) {
                return false;
            }
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // isDestroyed exists only from API 17, so on older versions only isFinishing is
                // checked.
                return !activity.isFinishing() && !(Build.VERSION.SDK_INT >= 17 && activity.isDestroyed());
            }
            return true;
        }

        public static boolean isLambdaOrAnonymousClasses(Object object) {
            Class<?> cls = object.getClass();
            // The anonymous and synthetic checks cover compiler-generated classes. The name check
            // catches runtime lambda classes whose generated names contain "$$Lambda".
            return cls.isAnonymousClass() || cls.isSynthetic() || cls.getName().contains("$$Lambda");
        }
    }

    /**
     * <p><b>标题：</b>设备及应用信息</p>
     */
    public static class Device {

        /**
         * MD5 of the app's signing certificate, upper-case hex; "" when it can't be read.
         */
        public static String getMD5() {
            return getSignatureDigest("MD5");
        }

        /**
         * SHA1 of the app's signing certificate, upper-case hex; "" when it can't be read.
         */
        public static String getSHA1() {
            return getSignatureDigest("SHA1");
        }

        private static String getSignatureDigest(String algorithm) {
            try {
                Context context = context();
                // GET_SIGNATURES fills info.signatures. Only the first certificate is hashed
                // below.
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                if (info.signatures == null || info.signatures.length == 0) {
                    return "";
                }
                // An MD5 digest gives 32 hex characters and SHA1 gives 40, both upper-cased with
                // Locale.US so the result does not depend on the device locale.
                return hex(MessageDigest.getInstance(algorithm).digest(info.signatures[0].toByteArray())).toUpperCase(Locale.US);
            } catch (Exception e) {
                return "";
            }
        }

        /**
         * 0 when there is no context yet.
         */
        public static int getVersionCode() {
            try {
                Context context = context();
                // Any failure, including a null context, is caught and reported as 0.
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                return 0;
            }
        }

        /**
         * The application's meta-data value as text, null when absent.
         */
        public static String getMainfestValue(String key) {
            try {
                Context context = context();
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // Meta-data values can be numbers or booleans; String.valueOf renders them as
                // text, so an integer 123 comes back as "123".
                Object value = info.metaData == null ? null : info.metaData.get(key);
                return value == null ? null : String.valueOf(value);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * The application's label, null when it has none.
         */
        public static String getAppNameByLabelRes() {
            Context context = context();
            if (context == null) {
                return null;
            }
            ApplicationInfo info = context.getApplicationInfo();
            // A label resource is resolved in the current locale. Otherwise the plain-text label
            // is used, and null is returned when there is neither.
            if (info.labelRes != 0) {
                return context.getString(info.labelRes);
            }
            return info.nonLocalizedLabel == null ? null : info.nonLocalizedLabel.toString();
        }
    }

    /**
     * <p><b>标题：</b>文件</p>
     */
    public static class File {

        /**
         * An asset's text (UTF-8), null when it can't be read.
         */
        public static String readAssets(String fileName) {
            // try-with-resources closes the asset stream on both success and failure.
            try (InputStream in = context().getAssets().open(fileName)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                // Reads in 8 KB chunks until read returns -1, so assets of any size are read
                // whole.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * The MIME type by the file name, application/octet-stream when unknown.
         */
        public static String getMimeType(String path) {
            // The guess uses only the file name's extension and never opens the file.
            String type = URLConnection.guessContentTypeFromName(path);
            return type == null ? "application/octet-stream" : type;
        }
    }

    /**
     * <p><b>标题：</b>网络请求参数</p>
     */
    public static class Http {

        public static final String SP_UUID = "SP_UUID"; // 当前设备id--SP存储Key

        /**
         * This device's id: made once and kept in SharedPreUtils (so clearing it makes a new one).
         */
        public static synchronized String getUUID() {
            // synchronized ensures that two threads racing on first use cannot create and store
            // two different ids.
            String uuid = SharedPreUtils.getInstance().getString(SP_UUID);
            if (isBlank(uuid)) {
                // Removing the dashes leaves 32 hex characters.
                uuid = UUID.randomUUID().toString().replace("-", "");
                SharedPreUtils.getInstance().put(SP_UUID, uuid);
            }
            return uuid;
        }

        /**
         * Request token: md5 of the values in the given order, joined by "|", null as "".
         */
        public static String getReqToken(Object... values) {
            StringBuilder sb = new StringBuilder();
            if (values != null) {
                for (int i = 0; i < values.length; i++) {
                    // Example: getReqToken("a", null, 3) hashes "a||3". A null array or no
                    // arguments hashes the empty string.
                    if (i > 0) sb.append('|');
                    sb.append(values[i] == null ? "" : values[i]);
                }
            }
            return md5(sb.toString());
        }

        /**
         * Lower-case hex MD5 (32 characters) of the UTF-8 text.
         */
        public static String md5(String str) {
            try {
                // A null input hashes the same as "".
                return hex(MessageDigest.getInstance("MD5").digest((str == null ? "" : str).getBytes(StandardCharsets.UTF_8)));
            } catch (NoSuchAlgorithmException e) {
                // Every Java platform must provide MD5, so this is rethrown as an unchecked error
                // instead of being returned.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * <p><b>标题：</b>屏幕尺寸(px)</p>
     */
    public static class Spec {

        private static Resources resources() {
            Context context = context();
            // Falls back to the system resources when no context exists yet, so the size helpers
            // still return values.
            return context == null ? Resources.getSystem() : context.getResources();
        }

        public static int getScreenWidth() {
            return resources().getDisplayMetrics().widthPixels;
        }

        public static int getScreenHeight() {
            return resources().getDisplayMetrics().heightPixels;
        }

        public static float getStatusBarHeight() {
            Resources res = resources();
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            // The fallback is 24dp in pixels; for example, density 3.0 gives 72.
            return id > 0 ? res.getDimensionPixelSize(id) : 24 * res.getDisplayMetrics().density;
        }
    }

    /**
     * <p><b>标题：</b>窗口样式</p>
     */
    public static class View {

        /**
         * Hides the status bar; call before setContentView.
         */
        public static void fullScreen(Activity activity) {
            // Window flags set after the content is shown may not take effect, hence the order
            // noted above.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        /**
         * Status and navigation bars of a page.
         * @param statusBarColor     status bar colour (transparent when fullScreen)
         * @param fullScreen         content is laid out under a transparent status bar
         * @param hideNavigation     hides the navigation bar (sticky immersive)
         * @param lightStatusBar     dark status bar icons, for a light status bar colour
         * @param navigationBarColor the navigation bar takes statusBarColor too
         */
        public static void multiComplete(Activity activity, int statusBarColor, boolean fullScreen,
                                         boolean hideNavigation, boolean lightStatusBar, boolean navigationBarColor) {
            // Below API 21 the window has no bar-colour API, so the call does nothing.
            if (Build.VERSION.SDK_INT < 21) {
                return;
            }
            Window window = activity.getWindow();
            // The translucent flag must be cleared and system bar backgrounds enabled for
            // setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Starts from the current flags so that flags set elsewhere are kept; this method only
            // adds flags.
            int ui = window.getDecorView().getSystemUiVisibility();
            if (fullScreen) {
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lays the content under the status bar
                // without reflowing it when the bars show or hide.
                ui |= android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.setStatusBarColor(statusBarColor);
            }
            if (hideNavigation) {
                ui |= android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            // The light-status-bar flag exists only from API 23, so lower versions keep light
            // icons.
            if (lightStatusBar && Build.VERSION.SDK_INT >= 23) {
                ui |= android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            if (navigationBarColor) {
                window.setNavigationBarColor(statusBarColor);
            }
            // All the collected flags are applied in one call at the end.
            window.getDecorView().setSystemUiVisibility(ui);
        }
    }

    /**
     * <p><b>标题：</b>日期</p>
     */
    public static class Date {

        public static String getCurrentDate(String pattern) {
            // A new formatter is made on every call because SimpleDateFormat is not thread-safe.
            // The date uses the device's default locale and time zone.
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new java.util.Date());
        }
    }
}
