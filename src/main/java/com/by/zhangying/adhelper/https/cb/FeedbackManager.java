/*
 * Keeps a list of feedback ids saved as JSON in shared preferences, with an in-memory copy and a
 * rotating read index. checkNextFeedback picks the next id in turn on a background thread, asks
 * the server for its status and passes the answer to the registered check callback. When auto
 * management is on, onFeedbackCheckSuccess and onFeedbackCheckError forward results to the auto
 * listener; an id with data is removed from the list first. All state is static, and a spin lock
 * serializes reads and writes of the stored list.
 */
package com.by.zhangying.adhelper.https.cb;

import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.ZYHttpUtil;
import com.by.zhangying.adhelper.https.entity.FeedbackBean;
import com.by.zhangying.adhelper.util.ADUtil;
import com.by.zhangying.adhelper.util.SharedPreUtils;
import com.by.zhangying.adhelper.util.ThreadUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class FeedbackManager {

    /**
     * True means the lock is free: lock() takes it by swapping in false, and unLock() sets it back
     * to true. The lock is not reentrant, so a thread that calls lock() twice without unLock()
     * waits forever.
     */
    public static AtomicBoolean mLockStatus = new AtomicBoolean(true);
    /**
     * Lets only one status check run at a time. checkNextFeedback clears it, and it is set again
     * when there is no id to check or when the server call finishes.
     */
    public static AtomicBoolean mCanCheck = new AtomicBoolean(true);
    public static final String SP_FEEDBACK_LIST = "sp_feedback_list";
    public static final String SP_FEEDBACK_INDEX = "sp_feedback_index";
    // A raw ArrayList type, so Gson uses its default element types: a stored list of JSON strings
    // comes back as Strings.
    public static TypeToken<? extends ArrayList> sTypeToken = TypeToken.get(new ArrayList().getClass());
    /**
     * In-memory copy of the stored ids; null means it has not been loaded yet, and every reader
     * loads it from preferences on first use.
     */
    public static List<String> sList;
    /**
     * One-based position of the id returned last; it stays null until getNextFid first reads the
     * saved value.
     */
    public static Integer sIndex;
    /**
     * When false, check results are not forwarded to the auto listener.
     */
    public static AtomicBoolean sAutoManager = new AtomicBoolean(false);

    /**
     * Held weakly so the callback's owner can be garbage collected; callbacks are skipped once the
     * reference has been cleared.
     */
    public static WeakReference<FeedbackCheckCallback> sFeedbackCheckCallback;

    public static OnFeedbackAutoListener DEFAULT_AUTO_LISTENER = new OnFeedbackAutoListener() {
        @Override
        public void onFeedbackEmpty() {
            FeedbackAutoDefaults.onFeedbackEmpty(this);
        }

        @Override
        public void onFeedbackError(int errorCode, Throwable msg) {
            FeedbackAutoDefaults.onFeedbackError(this, errorCode, msg);
        }

        @Override
        public void onFeedbackShowDialog(String fid, FeedbackBean bean) {
            FeedbackAutoDefaults.onFeedbackShowDialog(this, fid, bean);
        }
    };

    /**
     * Starts at the default listener, which the static field above keeps alive, so this reference
     * is not cleared while the default is in use.
     */
    public static WeakReference<OnFeedbackAutoListener> sWeakReferenceListener = new WeakReference<>(DEFAULT_AUTO_LISTENER);

    /**
     * Holds a strong reference only to lambda or anonymous listeners, which may have no other
     * owner and would otherwise be lost from the weak reference.
     */
    public static OnFeedbackAutoListener sOnFeedbackAutoListener;

    public interface OnFeedbackAutoListener {

        void onFeedbackEmpty();

        void onFeedbackError(int errorCode, Throwable msg);

        void onFeedbackShowDialog(String fid, FeedbackBean bean);

    }

    static {
        // Loads the stored ids on a background thread when the class is first initialized.
        if (sList == null) {
            ThreadUtil.execute(new ThreadUtil.ExecuteTask<Void>() {

                @Override
                public Void doInBackground() {
                    sList = new ArrayList<>(getFids());
                    return null;
                }
            });
        }
    }

    public static void setAutoManager(boolean autoManager) {
        sAutoManager.set(autoManager);
    }

    public static boolean isAutoManager() {
        return sAutoManager.get();
    }

    /**
     * Passing null restores the default listener. Other named listener classes are held only
     * weakly, so the caller must keep its own reference.
     */
    public static void setOnFeedbackAutoListener(OnFeedbackAutoListener onFeedbackAutoListener) {
        if (onFeedbackAutoListener == null) {
            sOnFeedbackAutoListener = null;
            sWeakReferenceListener = new WeakReference<>(DEFAULT_AUTO_LISTENER);
        } else {
            // lambdas and anonymous classes are also held by a strong reference
            if (ADUtil.Other.isLambdaOrAnonymousClasses(onFeedbackAutoListener)) {
                sOnFeedbackAutoListener = onFeedbackAutoListener;
                sWeakReferenceListener = new WeakReference<>(sOnFeedbackAutoListener);
            } else {
                sOnFeedbackAutoListener = null;
                sWeakReferenceListener = new WeakReference<>(onFeedbackAutoListener);
            }
        }
    }

    public static void setFeedbackCheckCallback(FeedbackCheckCallback feedbackCheckCallback) {
        if (feedbackCheckCallback == null) {
            sFeedbackCheckCallback = null;
        } else {
            sFeedbackCheckCallback = new WeakReference<>(feedbackCheckCallback);
        }
    }

    public static void onFeedbackSuccess(String fid) {
        addFid(fid);
    }

    public static void feedback(String info, String contact, FeedbackCallback feedbackCallback) {
        ZYHttpUtil.getInstance().feedback(info, contact, feedbackCallback);
    }

    public static void checkNextFeedback() {
        checkNextFeedback(null, null);
    }

    public static void checkNextFeedback(OnFeedbackAutoListener onFeedbackAutoListener) {
        checkNextFeedback(onFeedbackAutoListener, null);
    }

    @Deprecated
    public static void checkNextFeedback(FeedbackCheckCallback feedbackCheckCallback) {
        checkNextFeedback(null, feedbackCheckCallback);
    }

    /**
     * The listener and callback are replaced even when a check is already running. The callback is
     * looked up when the answer arrives, so a check still in progress reports to the newest
     * callback.
     */
    public static void checkNextFeedback(OnFeedbackAutoListener onFeedbackAutoListener, FeedbackCheckCallback feedbackCheckCallback) {
        setOnFeedbackAutoListener(onFeedbackAutoListener);
        setFeedbackCheckCallback(feedbackCheckCallback);
        // getAndSet(false) lets only the first caller start a check; other calls return at once
        // until the flag is set again.
        if (mCanCheck.getAndSet(false)) {
            ThreadUtil.execute(new ThreadUtil.ExecuteTask<String>() {
                @Override
                public String doInBackground() {
                    return getNextFid();
                }

                @Override
                public void onPostExecute(String fid) {
                    // With no stored ids, the guard is reopened at once.
                    if (ADUtil.isEmpty(fid)) {
                        mCanCheck.set(true);
                    } else {
                        // Each outcome reopens the guard before forwarding, so a callback may
                        // start the next check straight away.
                        ZYHttpUtil.getInstance().feedbackCheck(fid, new FeedbackCheckCallback() {
                            @Override
                            public void onSuccess(FeedbackBean data) {
                                mCanCheck.set(true);
                                if (sFeedbackCheckCallback != null && sFeedbackCheckCallback.get() != null) {
                                    sFeedbackCheckCallback.get().onSuccess(data);
                                }
                            }

                            @Override
                            public void onError(int errorCode, Throwable e) {
                                mCanCheck.set(true);
                                if (sFeedbackCheckCallback != null && sFeedbackCheckCallback.get() != null) {
                                    sFeedbackCheckCallback.get().onError(errorCode, e);
                                }
                            }

                            @Override
                            public void onEmpty() {
                                mCanCheck.set(true);
                                if (sFeedbackCheckCallback != null && sFeedbackCheckCallback.get() != null) {
                                    sFeedbackCheckCallback.get().onEmpty();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    public static void onFeedbackCheckError(int errorCode, Throwable throwable) {
        if (sAutoManager.get()) {
            OnFeedbackAutoListener listener = sWeakReferenceListener.get();
            if (listener != null) {
                listener.onFeedbackError(errorCode, throwable);
            }
        }
    }

    public static void onFeedbackError(int errorCode, Throwable throwable) {
    }

    /**
     * Null data means nothing to show, so the listener gets onFeedbackEmpty. Otherwise the id is
     * removed from the stored list, so it is not checked again, and the dialog callback receives
     * the data.
     */
    public static void onFeedbackCheckSuccess(final String fid, FeedbackBean data) {
        if (data == null) {
            if (sAutoManager.get()) {
                OnFeedbackAutoListener listener = sWeakReferenceListener.get();
                if (listener != null) {
                    listener.onFeedbackEmpty();
                }
            }
        } else {
            removeFid(fid);
            if (sAutoManager.get()) {
                OnFeedbackAutoListener listener = sWeakReferenceListener.get();
                if (listener != null) {
                    listener.onFeedbackShowDialog(fid, data);
                }
            }
        }
    }

    /**
     * Clears the stored values and the list and index held in memory.
     */
    public static void clear() {
        // Uses an empty list rather than null, so later calls do not reload from preferences.
        sList = new ArrayList<>();
        sIndex = null;
        SharedPreUtils.getInstance().remove(SP_FEEDBACK_LIST);
        SharedPreUtils.getInstance().remove(SP_FEEDBACK_INDEX);
    }

    public static void unLock() {
        mLockStatus.set(true);
    }

    public static void lock() {
        // Retries every 100 ms until the lock is free. An interrupt is printed and the wait goes
        // on.
        while (!mLockStatus.getAndSet(false)) {
            try {
                TimeUnit.MILLISECONDS.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setFids(List<String> fids) {
        setFids(fids, false);
    }

    /**
     * In async mode the list is serialized when the background task runs, so changes made to it
     * before then are also written.
     */
    public static void setFids(final List<String> fids, boolean async) {
        if (async) {
            ThreadUtil.execute(new ThreadUtil.ExecuteTask<Void>() {

                @Override
                public Void doInBackground() {
                    lock();
                    try {
                        SharedPreUtils.getInstance().put(SP_FEEDBACK_LIST, ADContant.getGson().toJson(fids, sTypeToken.getType()));
                    } finally {
                        unLock();
                    }
                    return null;
                }
            });
        } else {
            lock();
            try {
                SharedPreUtils.getInstance().put(SP_FEEDBACK_LIST, ADContant.getGson().toJson(fids, sTypeToken.getType()));
            } finally {
                unLock();
            }
        }
    }

    public static List<String> getFids() {
        lock();
        final List<String> fids;
        try {
            // A missing or null result becomes an empty list. Collections.emptyList is immutable,
            // which is why every reader copies it into a new ArrayList before changing it.
            fids = ADContant.getGson().fromJson(SharedPreUtils.getInstance().getString(SP_FEEDBACK_LIST), sTypeToken.getType());
        } finally {
            unLock();
        }
        return fids == null ? Collections.emptyList() : fids;
    }

    public static void addFids(final String... fids) {
        // Null or empty input does nothing.
        if (fids == null || fids.length <= 0) {
            return;
        }
        ThreadUtil.execute(new ThreadUtil.ExecuteTask<Void>() {

            @Override
            public Void doInBackground() {
                if (sList == null) {
                    sList = new ArrayList<>(getFids());
                }
                for (final String fid : fids) {
                    // Duplicates are skipped, but the list is written back even if nothing was
                    // added.
                    if (!sList.contains(fid)) {
                        sList.add(fid);
                    }
                }
                setFids(sList);
                return null;
            }
        });
    }

    public static void addFid(final String fid) {
        if (ADUtil.isEmpty(fid)) {
            return;
        }
        ThreadUtil.execute(new ThreadUtil.ExecuteTask<Void>() {

            @Override
            public Void doInBackground() {
                if (sList == null) {
                    sList = new ArrayList<>(getFids());
                }
                // The list is written only when the id is new.
                if (!sList.contains(fid)) {
                    sList.add(fid);
                    setFids(sList);
                }
                return null;
            }
        });
    }

    public static void removeFid(final String fid) {
        ThreadUtil.execute(new ThreadUtil.ExecuteTask<Void>() {

            @Override
            public Void doInBackground() {
                if (sList == null) {
                    sList = new ArrayList<>(getFids());
                }
                // Removes the first equal entry. An unknown id leaves the list as it was but still
                // rewrites it.
                sList.remove(fid);
                setFids(sList);
                return null;
            }
        });
    }

    /**
     * Returns ids in turn: an index past the end, for example after removals, is reset to 0, then
     * incremented and saved, and the entry before it is returned. With [a,b,c] and a saved index
     * of 3, the index becomes 0 then 1 and a is returned; the next call gives 2 and b.
     */
    public static String getNextFid() {
        if (sList == null) {
            sList = new ArrayList<>(getFids());
        }
        if (sList.size() > 0) {
            if (sIndex == null) {
                // The saved index is read only once; after that the value in memory is used, and
                // every change is still written back.
                sIndex = SharedPreUtils.getInstance().getInt(SP_FEEDBACK_INDEX, 0);
            }
            sIndex = sIndex < sList.size() ? sIndex : 0;
            sIndex += 1;
            SharedPreUtils.getInstance().put(SP_FEEDBACK_INDEX, sIndex.intValue());
            return sList.get(sIndex - 1);
        } else {
            return null;
        }
    }
}
