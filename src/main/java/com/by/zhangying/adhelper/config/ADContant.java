/*
 * Holds the library's shared constants and two lazily built shared helpers. Negative error codes
 * are grouped by range, and most have a matching pre-built Exception whose message describes the
 * failure. String constants serve as tags, as storage keys for tracking agreement versions, URLs
 * and update step, and as placeholder tokens for agreement text. Numeric constants fix the
 * agreement update interval, the update steps and the icon file size limit. getRandom and getGson
 * hand every caller one shared Random and one shared Gson, created on first use under a lock on
 * this class.
 */
package com.by.zhangying.adhelper.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Random;

/*****************************************
 *  1、各种错误类型（异常）
 ****************************************/
public class ADContant {
    /**
     * The -11xx codes cover an absent bean, absent data and a required login; the -12xx codes
     * cover network, conversion, URL and icon file failures; -1999 is the catch-all. Every code
     * except network and other has a matching EXCEPTION_ERROR_* constant below.
     */
    public static final int HTTP_ERROR_NULL = -1100;
    public static final int HTTP_ERROR_DATA_NULL = -1101;
    public static final int HTTP_ERROR_NEED_LOGIN = -1102;
    public static final int HTTP_ERROR_NETWORK = -1200;
    public static final int HTTP_ERROR_GSON_CONVERT = -1201;
    public static final int HTTP_ERROR_URL_EMPTY = -1202;
    public static final int HTTP_ERROR_ICON_FILE = -1203;
    public static final int HTTP_ERROR_ICON_FILE_TYPE = -1204;
    public static final int HTTP_ERROR_ICON_FILE_COMPRESS = -1205;
    public static final int HTTP_ERROR_OTHER = -1999;
    /**
     * Each exception is a single instance built while the class initializes, so its stack trace
     * records that initialization and not the place where it is later thrown or reported.
     */
    public static final Exception EXCEPTION_ERROR_NULL = new Exception("bean is null.");
    public static final Exception EXCEPTION_ERROR_DATA_NULL = new Exception("data is null.");
    public static final Exception EXCEPTION_ERROR_NEED_LOGIN = new Exception("need login first.");
    public static final Exception EXCEPTION_ERROR_GSON_CONVERT = new Exception("Gson format error,please check.");
    public static final Exception EXCEPTION_ERROR_URL_EMPTY = new Exception("url is null.");
    public static final Exception EXCEPTION_ERROR_ICON_FILE = new Exception("icon file error.");
    public static final Exception EXCEPTION_ERROR_ICON_FILE_TYPE = new Exception("icon file must be png/jpg/jpeg.");
    public static final Exception EXCEPTION_ERROR_ICON_FILE_COMPRESS_TOO_BIG = new Exception("icon file compressed, but to big.");

    /**
     * Being unchecked, this can be thrown from any method without a throws clause; its message
     * asks callers not to pass lambdas, method references or anonymous classes as listeners.
     */
    public static final IllegalArgumentException EXCEPTION_ADD_LISTENER = new IllegalArgumentException("请勿使用Lambda（如：()->{}或this::onUserEvent）或匿名内部类, Please don't use Lambda or Anonymous Classes.");

    public static final String TAG_INFO = "zy_tag_info";
    public static final String TAG_LOGOUT = "zy_tag_logout";
    public static final String TAG_REGISTER = "zy_tag_register";
    public static final String TAG_LOGIN = "zy_tag_login";
    public static final  String TAG_FORGET = "zy_tag_forget";

    public static final String SP_PERMISSION_PER_DENY = "SP_PERMISSION_PER_DENY";     // 权限处理拒绝--SP存储Key

    public static final String SP_AGRT_YMD = "SP_AGRT_YMD";                           // 协议更新后记录YMD--SP存储Key
    public static final String SP_AGRT_CURRENT_VERSION_CODE = "SP_AGRT_CURRENT_VERSION_CODE"; // 当前客户端协议VersionCode--SP存储Key
    public static final String SP_AGRT_CURRENT_PRIVATE = "SP_AGRT_CURRENT_PRIVATE";   // 当前客户端或最新后台个人信息保护政策/个人信息保护指南（Private）版本--SP存储Key
    public static final String SP_AGRT_CURRENT_USER = "SP_AGRT_CURRENT_USER";         // 当前客户端或最新后台用户服务协议（User）版本--SP存储Key

    public static final String SP_AGRT_NEW_USER = "SP_AGRT_NEW_USER";                 // 最新用户服务协议版本--SP存储Key
    public static final String SP_AGRT_NEW_VERSION_CODE = "SP_AGRT_NEW_VERSION_CODE";// 最新协议VersionCode--SP存储Key
    public static final String SP_AGRT_NEW_PRIVATE = "SP_AGRT_NEW_PRIVATE";           // 最新隐私政策版本--SP存储Key
    public static final String SP_AGRT_NEW_USER_URL = "SP_AGRT_NEW_USER_URL";         // 最新用户服务协议地址--SP存储Key
    public static final String SP_AGRT_NEW_PRIVATE_URL = "SP_AGRT_NEW_PRIVATE_URL";   // 最新隐私政策地址--SP存储Key
    public static final String SP_AGRT_NEW_STEP = "SP_AGRT_NEW_STEP";                 // 最新更新流程STEP(AGRT_STEP_*)--SP存储Key

    public static final String AGRT_ZYAPPNAME = "ZYAPPNAME";                    //App应用——占位符
    public static final String AGRT_ZYCOMPANY = "ZYCOMPANY";                    //公司名称——占位符
    public static final String AGRT_ZYADDRESS = "ZYADDRESS";                    //公司地址——占位符
    public static final String AGRT_ZYPHONE = "ZYPHONE";                        //公司电话——占位符
    public static final String AGRT_ZYPER = "ZYPER";                            //应用名称/公司名称——占位符
    public static final String SP_AD_PERSONAL_ON = "SP_AD_PERSONAL_ON";         // 广告个性化推荐——SP存储Key
    /**
     * 7 * 24 * 60 * 60 = 604,800 seconds, and the final 1000L turns it into 604,800,000 ms of type
     * long, which is seven days. The field is not final, so code can change the interval at
     * runtime.
     */
    public static long AGRT_UPDATE_INTERVAL = 7 * 24 * 60 * 60 * 1000L;//协议更新间隔时长

    /**
     * These are the values stored under SP_AGRT_NEW_STEP, running from 0 to 3 in the order
     * described beside each one.
     */
    public static final int AGRT_STEP_0_NORMAL = 0;          // 更新流程0:一切正常
    public static final int AGRT_STEP_1_FOUND = 1;           // 更新流程1:发现新版
    public static final int AGRT_STEP_2_PRIVATE_DOWN = 2;    // 更新流程2:下载隐私政策
    public static final int AGRT_STEP_3_USER_DOWN = 3;       // 更新流程3:下载用户服务协议

    /**
     * 1024 * 1024 = 1,048,576 bytes.
     */
    public static final long ICON_FILE_MAX = 1024 * 1024;//头像文件最大1M
    /**
     * volatile works with the double-checked locking in the getters, so a thread that reads a
     * non-null reference also sees a fully constructed object.
     */
    public static volatile Random sRandom;
    public static volatile Gson sGson;

    /**
     * 获取 Random
     */
    public static Random getRandom() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating their own, so all callers
        // share one instance.
        if (sRandom == null) {
            synchronized (ADContant.class) {
                if (sRandom == null) {
                    sRandom = new Random();
                }
            }
        }
        return sRandom;
    }
    /**
     * 获取 Gson
     */
    public static Gson getGson() {
        if (sGson == null) {
            synchronized (ADContant.class) {
                if (sGson == null) {
                    // serializeNulls makes the shared Gson write null fields as JSON null instead
                    // of leaving them out, and every caller of getGson gets this behavior.
                    sGson = new GsonBuilder().serializeNulls().create();
                }
            }
        }
        return sGson;
    }
}
