package com.by.zhangying.adhelper.util;

import android.os.Handler;
import android.os.Looper;

import com.by.zhangying.adhelper.application.RequestApplication;

/**
 * Runs a task's doInBackground on the shared cached thread pool, then its onPostExecute with the
 * result on the main thread.
 */
public class ThreadUtil {

    public static <T> void execute(final ExecuteTask<T> task) {
        RequestApplication.getCachedThreadPool().execute(() -> {
            final T result = task.doInBackground();
            new Handler(Looper.getMainLooper()).post(() -> task.onPostExecute(result));
        });
    }

    public abstract static class ExecuteTask<T> {

        public abstract T doInBackground();

        public void onPostExecute(T result) {
        }
    }
}
