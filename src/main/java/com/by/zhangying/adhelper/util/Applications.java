package com.by.zhangying.adhelper.util;

import android.app.Application;

/**
 * Last fallback for the application context: asks the framework for the current Application.
 */
public class Applications {

    /**
     * @throws Exception when the framework can't be asked, or has no Application yet
     */
    public static Application context() throws Exception {
        Application application = (Application) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
        if (application == null) {
            throw new IllegalStateException("no current application");
        }
        return application;
    }
}
