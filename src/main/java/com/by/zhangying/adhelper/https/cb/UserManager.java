package com.by.zhangying.adhelper.https.cb;

import android.content.Context;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.config.AD;

/**
 * Login state of the signed-in user (user id, dtoken), kept in its own shared preferences file.
 */
public class UserManager {

    public static final String SP_USER = "zy_sp_user"; // 登录用户信息--SP文件名

    /**
     * Forgets the signed-in user, as after logout or withdrawal.
     */
    public static void clear() {
        if (AD.checkAndGetContext()) {
            ADHelper.getContext().getSharedPreferences(SP_USER, Context.MODE_PRIVATE).edit().clear().apply();
        }
    }
}
