/*
 * Base Application that subclasses configure through the abstract getters; it watches every
 * activity's lifecycle to keep shared static state. sCount tracks how many activities are started.
 * Together with mPreStamp it shows when the app returns from background, and onActivityStarted
 * then opens SplashRequestActivity if the app stayed away longer than adShowWaitingTime. The -1
 * start value of sCount, sCountOffset and the launch activity class steer duplicate or
 * out-of-order launches back to the launch activity. sActivities and sActivity record live and
 * last-resumed activities for goLaunchActivity and the logout flow.
 */
package com.by.zhangying.adhelper.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.activity.LogoutCallback;
import com.by.zhangying.adhelper.activity.PerManageActivity;
import com.by.zhangying.adhelper.activity.SplashJrttActivity;
import com.by.zhangying.adhelper.activity.SplashRequestActivity;
import com.by.zhangying.adhelper.activity.SplashTencentActivity;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.config.DialogConfig;
import com.by.zhangying.adhelper.helper.LoadingHelper;
import com.by.zhangying.adhelper.https.ADRequestManager;
import com.by.zhangying.adhelper.https.cb.FeedbackManager;
import com.by.zhangying.adhelper.https.cb.UserManager;
import com.by.zhangying.adhelper.util.ADUtil;
import com.by.zhangying.adhelper.util.SharedPreUtils;
import com.by.zhangying.adhelper.view.CustomDialog;
import com.umeng.commonsdk.UMConfigure;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class RequestApplication extends Application {
    public final static String TAG = "Request";
    /**
     * A value of 0 turns off the return-from-background splash in onActivityStarted.
     */
    public abstract int getRequestShowOrder();

    public abstract @DrawableRes
    int getRequestShowBgResId();

    /**
     * Extra simple class names whose start never triggers the return splash; onCreate adds them to
     * mBesidesActivity.
     */
    public String[] getRequestBesidesActivity() {
        return new String[0];
    }

    public abstract Class<?> getLaunchActivityClass();

    public static RequestApplication sRequestApplication;

    public static Context sContext;

    public static ExecutorService sCachedThreadPool;

    public static Activity sActivity;

    /**
     * Value sCount takes the next time the launch activity is created. goLaunchActivity sets it to
     * 1, and getAndSet returns it to 0, so it affects one creation only.
     */
    public static AtomicInteger sCountOffset = new AtomicInteger(0);

    /**
     * Number of started activities. The starting -1 means no launch activity has been created in
     * this process yet, and it redirects other first activities to the launch activity.
     */
    public static AtomicInteger sCount = new AtomicInteger(-1);

    public static int sLauncherBgResId = 0;

    /**
     * Every created, not yet destroyed activity in creation order; goLaunchActivity empties it.
     */
    public static Stack<Activity> sActivities = new Stack<>();

    /**
     * Wall-clock time the app last went to background, that is, when sCount reached 0; 0 until
     * then.
     */
    public long mPreStamp;
    /**
     * Default is 60,000 ms. onCreate replaces it with getADShowWaitingTime(), so subclasses change
     * it by overriding that getter.
     */
    public Long adShowWaitingTime = 60 * 1000L;

    public void clearAllData() {
        UserManager.clear();
        FeedbackManager.clear();
        SharedPreUtils.getInstance().clear();
    }

    /**
     * Simple class names whose start never triggers the return splash: the three splash screens
     * here, plus the launch activity and the getRequestBesidesActivity() names added in onCreate.
     */
    public Set<String> mBesidesActivity = new HashSet<String>() {
        {
            add(SplashRequestActivity.class.getSimpleName());
            add(SplashJrttActivity.class.getSimpleName());
            add(SplashTencentActivity.class.getSimpleName());
        }
    };

    public static ExecutorService getCachedThreadPool() {
        // Built lazily with no core threads, no thread limit and a SynchronousQueue. Each task
        // goes to an idle thread or a new one, and idle threads end after 60 seconds.
        if (sCachedThreadPool == null) {
            sCachedThreadPool = new ThreadPoolExecutor(
                    0,
                    Integer.MAX_VALUE,
                    60L,
                    TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>());
        }
        return sCachedThreadPool;
    }

    public static Context getContext() {
        // Returns null when ADUtil.Other.isContextExisted rejects sContext.
        if (ADUtil.Other.isContextExisted(sContext)) return sContext;
        return null;
    }

    public static Activity getCurrentActivity() {
        return sActivity;
    }

    public static int getLauncherBgResId() {
        return sLauncherBgResId;
    }

    @Size(min = 0)
    public long getADShowWaitingTime() {
        return adShowWaitingTime;
    }

    public static RequestApplication getRequestApplication() {
        return sRequestApplication;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here as well as in onCreate, so the statics exist for code that runs before
        // onCreate.
        sRequestApplication = this;
        sContext = base.getApplicationContext();
        ADHelper.setContext(base);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        sRequestApplication = this;
        sContext = getApplicationContext();
        ADHelper.setContext(getApplicationContext());

        sLauncherBgResId = getRequestShowBgResId();
        adShowWaitingTime = getADShowWaitingTime();
        mBesidesActivity.add(getLaunchActivityClass().getSimpleName());
        mBesidesActivity.addAll(Arrays.asList(getRequestBesidesActivity()));
        // Analytics pre-init runs only when the AD.STATUS_UM status is open.
        if (AD.isOpen(AD.STATUS_UM)) {
            UMConfigure.preInit(getContext().getApplicationContext(), AD.getUmengKey(), AD.getUmengChannel());
            ADUtil.loge(TAG, "onCreate:  友盟预初始化成功" + (AD.isDEBUG() ? AD.getUmengKey() : ""));
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, @Nullable Bundle savedInstanceState) {
                ADUtil.loge(TAG, "onActivityCreated " + activity.getClass().getSimpleName() + " mCount:" + sCount.get());
                sActivities.add(activity);
                // 是否需要在发生错误是结束所有页面
                if (AD.isNeedErrorExit()) {
                    activity.finish();
                } else {
                    if (getRequestApplication().getLaunchActivityClass().getSimpleName().equals(activity.getClass().getSimpleName())) {

                        // A launcher intent (MAIN with the LAUNCHER category) reaching a launch
                        // activity that is not the task root is a second copy. If sCount is still
                        // -1 the task restarts with a fresh launch activity; otherwise the copy
                        // just finishes.
                        if (!activity.isTaskRoot() && activity.getIntent() != null) {
                            String intentAction = activity.getIntent().getAction();
                            if (activity.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intentAction)) {
                                ADUtil.loge(TAG, "onActivityCreated *****need finish self launcher*****", true);
                                if (sCount.get() == -1) {
                                    ADUtil.loge(TAG, "onActivityCreated *****need new launcher*****", true);
                                    Intent intent = new Intent(activity, getRequestApplication().getLaunchActivityClass());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    activity.startActivity(intent);
                                    activity.finish();
                                } else {
                                    activity.finish();
                                }
                            }
                        }
                        // Runs even when the activity was just finished, and ends the -1 state.
                        // The count becomes sCountOffset, normally 0, before this activity's
                        // onActivityStarted adds one.
                        sCount.set(sCountOffset.getAndSet(0));

                    } else {
                        // A non-launch activity created before any launch activity in this process
                        // is replaced by the launch activity in a cleared task.
                        if (sCount.get() == -1) {
                            ADUtil.loge(TAG, "onActivityCreated *****need new launcher*****", true);
                            Intent intent = new Intent(activity, getRequestApplication().getLaunchActivityClass());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }
                }
                ADUtil.loge(TAG, "onActivityCreated " + activity.getClass().getSimpleName() + " mCount:" + sCount.get());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ADUtil.loge(TAG, "onActivityStarted " + activity.getClass().getSimpleName() + " mCount:" + sCount.get());
                // sCount 0 means no activity is started, so this start follows a stay in the
                // background. Excluded screens never trigger the splash; that includes the launch
                // activity, whose first start also arrives here with sCount 0.
                if (sCount.get() == 0 && !getRequestApplication().mBesidesActivity.contains(activity.getClass().getSimpleName())) { //切入前台

                    long now = System.currentTimeMillis();
                    // With no recorded background time the stamp becomes now, so sub is 0 and no
                    // splash shows.
                    if (getRequestApplication().mPreStamp <= 0) {
                        getRequestApplication().mPreStamp = now;
                    }
                    ADUtil.loge(TAG, "onActivityStarted " + activity.getClass().getSimpleName()
                            + " now:" + now
                            + " mPreStamp:" + getRequestApplication().mPreStamp
                    );
                    Long sub = now - getRequestApplication().mPreStamp;
                    ADUtil.loge(TAG, "onActivityStarted " + activity.getClass().getSimpleName()
                            + " sub:" + sub + " :" + getRequestApplication().adShowWaitingTime);

                    // Example: with a waiting time of 60,000 ms, an app backgrounded at 1,000,000
                    // and started at 1,070,000 gives sub 70,000, which exceeds it and opens
                    // SplashRequestActivity. A waiting time or show order of 0 disables this.
                    if (getRequestApplication().getADShowWaitingTime() > 0 && getRequestApplication().getRequestShowOrder() != 0 && sub > getRequestApplication().adShowWaitingTime) {
                        SplashRequestActivity.start(activity);
                    }
                }
                // Incremented after the check, so the check sees the count from before this start.
                sCount.incrementAndGet();
                ADUtil.loge(TAG, "onActivityStarted " + activity.getClass().getSimpleName() + " mCount:" + sCount.get());
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Not cleared on pause or destroy, so it holds the last resumed activity even
                // after that activity is gone.
                sActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                sCount.decrementAndGet();
                ADUtil.loge(TAG, "onActivityStopped " + activity.getClass().getSimpleName() + " mCount:" + sCount.get());
                // The last stop leaves no started activity, and the time is saved for the next
                // start's comparison.
                if (sCount.get() == 0) { //退至后台
                    getRequestApplication().mPreStamp = System.currentTimeMillis();
                    ADUtil.loge(TAG, "onActivityStopped " + activity.getClass().getSimpleName()
                            + " mPreStamp:" + getRequestApplication().mPreStamp
                    );
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivities.remove(activity);
            }
        });

    }

    /**
     * 注销账号：显示注销确认弹窗（showDialog为false时直接注销），确定后向服务器注销，
     * 成功后由LogoutCallback清除数据并回到启动页；弹窗按钮事件也交给listener
     */
    public void doLogout(final DialogConfig.DialogListener listener, boolean showDialog) {
        final Activity activity = getCurrentActivity();
        final CustomDialog dialog = new CustomDialog(activity, DialogConfig.Logout().build());
        // The listener sees every dialog event first. Event 1 then logs out, and any other event
        // cancels the dialog.
        dialog.setOnDialogEvent((view, event) -> {
            if (listener != null) {
                listener.onDialogEvent(view, event);
            }
            if (event == 1) {
                logout(activity, dialog);
            } else {
                dialog.cancel();
            }
        });
        if (showDialog) {
            dialog.show();
        } else {
            // Without showing the dialog, logout still passes it on to LogoutCallback.
            logout(activity, dialog);
        }
    }

    private void logout(Activity activity, CustomDialog dialog) {
        LoadingHelper.getInstance().show(activity);
        // 登录用户信息（UserManager的SP文件）
        SharedPreferences user = getSharedPreferences(UserManager.SP_USER, MODE_PRIVATE);
        // Reads uid, phone and dtoken from the user preferences, passing null for any missing key.
        // The result goes to a LogoutCallback built from PerManageActivity's listener and the
        // dialog.
        ADRequestManager.getInstance().logout(null, user.getString("uid", null), user.getString("phone", null),
                user.getString("dtoken", null), new LogoutCallback(PerManageActivity.sPerManagerListener, dialog),
                0, 0, 0, null, null);
    }

    /**
     * The app has no sign-in or registration screen, so this only tells the user that sign-in is
     * unavailable.
     */
    public void regLogin(boolean login) {
        ADUtil.toast(R.string.zy_login_unavailable);
    }

    public static void goLaunchActivity() {
        Activity launchActivity = null;
        // Pops from newest to oldest and finishes each activity while others remain below it. The
        // last popped, the oldest, is not finished in the loop, and null entries are skipped.
        while (sActivities.size() > 0) {
            Activity activity = sActivities.pop();
            if (activity != null) {
                if (sActivities.size() > 0) activity.finish();
                launchActivity = activity;
            }
        }
        // Makes the next launch-activity creation set sCount to 1 rather than 0.
        sCountOffset.set(1);
        // With no activity left, the application context starts the launch activity, which
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (launchActivity == null) {
            getContext().startActivity(new Intent(getContext(), getRequestApplication().getLaunchActivityClass())
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            // Otherwise the remaining activity starts the launch activity in a cleared task and
            // then finishes itself.
            launchActivity.startActivity(new Intent(launchActivity, getRequestApplication().getLaunchActivityClass())
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            launchActivity.finish();
        }
    }
}
