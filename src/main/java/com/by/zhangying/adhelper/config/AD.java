/*
 * Holds the ad module's process-wide settings as static fields and fills them from an encrypted
 * configs.json asset on first demand. checkAndSetAdStyleOFF runs at most once per process: it
 * decrypts and parses the asset, checks it against the build, picks the block for the manifest
 * channel and copies its values into the fields, or else applies defaults or schedules an exit.
 * Getters such as getAPPID, getSID, getUmengKey and readAgrts trigger that load lazily. The
 * integer bitmap sStatus holds the ad switches, and reset copies it into boolean mirrors; sInits
 * and sInitEnd are similar bitmaps. The agreement code drives a step machine stored in
 * AgrtsSPUtils: check the server version, download the privacy text and then the user text, and
 * promote both to current through agrtsUpdate.
 */
package com.by.zhangying.adhelper.config;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.activity.AgreementActivity;
import com.by.zhangying.adhelper.application.RequestApplication;
import com.by.zhangying.adhelper.https.ZYHttpUtil;
import com.by.zhangying.adhelper.https.cb.AgrtsCallback;
import com.by.zhangying.adhelper.https.cb.ZYBaseCallback;
import com.by.zhangying.adhelper.https.entity.AgrtsBean;
import com.by.zhangying.adhelper.https.entity.ConfigInfo;
import com.by.zhangying.adhelper.util.ADUtil;
import com.by.zhangying.adhelper.util.AESCodec;
import com.by.zhangying.adhelper.util.AgrtsSPUtils;
import com.by.zhangying.adhelper.util.Applications;
import com.by.zhangying.adhelper.util.SharedPreUtils;
import com.by.zhangying.adhelper.util.ThreadUtil;
import com.google.gson.JsonParseException;

import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p><b>标题：</b>广告-全局变量</p>
 */
@SuppressWarnings ("ALL")
public class AD {

    public static final String TAG = "AD";

	//*************************** special **************************//
    public static Boolean DEBUG = null; //是否日志输出，null=按包是否可调试决定，zytest渠道强制true
	// Zero is the "not read yet" sentinel for getVcode, which fills it from the device version
	// code once a context exists.
	public static Integer v = 0; //版本号
    // An empty value means getModel has not built the string yet.
    public static String m = ""; //设备型号
	//***************************End special **************************//

	/**************************config普通配置项************************/
	public static String sPackageName; //当前包名
	public static String APPID; //广告服务号
	public static String sSid; //sid
	public static String sCName; //渠道
	public static String sUmengKey; //友盟key
	// Stays empty until getSHA1 finds a context, so a call made before a context exists is retried
	// on the next call.
	public static String s = ""; //签名SHA1

	// Starts at 47 = 32+8+4+2+1: every switch bit is set except STATUS_TK_OFF (16). The boolean
	// mirrors below start with values that agree with it (AD_TK_OFF false, the others true).
	public static int sStatus = 0b00101111; //位图广告状态
	// Bitmap of initialization results: setInitSuccess sets bits, setInitError clears them, and
	// isInitSuccess/isInitError test them.
	public static int sInits = 0; //广告是否初始化
	// Bitmap of initializations that have finished, success or not. Bits are only ever added,
	// through setInitEnd.
	public static int sInitEnd = 0; //广告是否初始化结束
	// Mirror of isOpen(STATUS_AD_BASE_OFF), rewritten by reset whenever open, close or closeAllAD
	// change a switch mask.
	public static boolean INITOFF = true; //初始化开关
	public static boolean NEED_OFF_INIT = true; //需要初始化
	public static boolean NEED_CONFIG_INIT = true; //是否需要加载配置
	public static boolean AD_TK_OFF = false; //TK广告开关
	public static boolean AD_JRTT_OFF = true; //今日头条
	public static boolean AD_Tencent_OFF = true; //腾讯
	public static boolean TTVIDEO_OFF = true; //视频

	public static int RTYPE = 1;
	public static int AD_SHOW_ORDER = 1;
	public static final int STATUS_TENCENT_OFF = 1; //位图广告状态 - 广点通开关
	public static final int STATUS_JRTT_OFF_SINGLE = 2; //位图广告状态 - 今日头条开关
	// Value 3 covers two bits, 1 and 2, so isOpen(3) is true while either the Tencent bit or the
	// JRTT single bit is set.
	public static final int STATUS_AD_BASE_OFF = 3; //位图广告状态 - 基础广告开关
	public static final int STATUS_JRTT_VIDEO_OFF = 4; //位图广告状态 - 今日头条视频广告开关
	public static final int STATUS_JRTT_NOVEL_OFF = 8; //位图广告状态 - 今日头条小说开关
	// 14 = 2 | 4 | 8: the JRTT single, video and novel bits together.
	public static final int STATUS_JRTT_OFF = 14; //今日头条开关
	// 15 covers the low four bits, so clearing it leaves only STATUS_TK_OFF and STATUS_UM
	// untouched.
	public static final int STATUS_AD_ALL_OFF = 15; //位图广告状态 - 所有广告开关
	public static final int STATUS_TK_OFF = 16; //位图广告状态 - TK广告开关
	public static final int STATUS_UM = 32; //位图广告状态 - 友盟
    public static boolean AD_ERROR_SHOW_OTHER_ORDER = true; //广告出错时按其他顺序展示
    public static boolean AD_ERROR_SHOW_OTHER_LOAD = true; //广告出错时加载其他广告
    public static boolean AUTO_FIX_TENCENT_FLOW = true; //自动修复广点通信息流
    public static boolean AUTO_FIX_JRTT_FLOW = true; //自动修复今日头条信息流

	// Only the values 2 and 4 make isADJumpCheck return true. The value comes from the channel
	// block's vjump field, or is reset to 0 when no config is available.
	public static int AD_VJUMP = 0; //广告跳转验证，2或4时需要检查
	public static String JRTT_APP_ID = "0"; //今日头条应用id
	public static String JRTT_COOPEN_ID = "0"; //今日头条开屏id
	public static String JRTT_REWARD_VIDEO_ID = "0"; //今日头条激励视频id
	public static String JRTT_INFO_FLOW_ID = "0"; //今日头条信息流id
	public static String JRTT_INFO_FLOW_LEFT_ID = "0"; //今日头条左图信息流id
	public static String JRTT_BANNER_ID = "0"; //今日头条banner id
	public static String JRTT_SCREEN_ID = "0"; //今日头条插屏id
	public static int JRTT_SEC = 0;
	public static String JRTT_DP_URL_SCHEME; //DP scheme

	public static String TENCENT_APP_ID = "0"; //腾讯应用id
	public static String TENCENT_COOPEN_ID = "0"; //广点通开屏id
	public static String TENCENT_BANNER_ID = "0"; //广点通banner id
	public static String Tencent_SCREEN_ID = "0"; //广点通插屏id
	public static String TENCENT_REWARD_VIDEO_ID  = "0"; //广点通视频id
	public static String TENCENT_INFO_FLOW_ID = "0"; //广点通信息流id
	public static String TENCENT_INFO_FLOW_LEFT_ID = "0"; //广点通左图信息流id
	public static int Tencent_SEC = 0;


	public static String AD_TK_ID = "";
	public static long UM_INIT_DELAY_MILLS = 10000;

    public static String devceid_id = "";

    /**************************协议**************************/
    public static boolean AGRTS_AUTO_UPDATE = true; //是否自动下载服务协议
    // Counts extra attempts after the first, so with 3 each agreement file is requested at most
    // four times.
    public static int sAgrtsDownloadRetry = 3; //自动下载协议重试次数
    public static ConfigInfo.Channel.AgrtDTO sAgrtDTO; //默认协议配置
    public static String sAgrtsAddr; //默认地址名称
    public static String sAgrtsName; //默认公司名称
    public static String sAgrtsPhone; //默认服务热线
    public static ConfigInfo.ZYPer sZyPer; //协议替换规则
    // Guard for the agreement download chain: reloadNetworkAgrts takes it with getAndSet(false),
    // and every path that ends the chain sets it back to true, so at most one chain runs at a
    // time.
    public static AtomicBoolean sAgrtsSingle = new AtomicBoolean(true); //下载协议单例
    public static boolean AD_PERSONAL_SWITCH_SHOW = false; //是否展示广告协议开关

	// One-shot flag: the first checkAndSetAdStyleOFF clears it before doing any work, so even a
	// failed attempt is never repeated in the same process.
	public static AtomicBoolean sNeedLoadConfig = new AtomicBoolean(true); //是否需要加载配置
	// Set by the first errorExit so that later calls neither toast again nor schedule a second
	// exit.
	public static AtomicBoolean mErrorExitSingle = new AtomicBoolean(false); //错误时退出APP

	
	public static boolean CONFIGS_ERROR_EXIT = true; //json配置文件加载错误时退出APP(debug包)
	public static boolean CONFIGS_ERROR_EXIT_RELEASE = true; //json配置文件加载错误时退出APP(release包)
	public static boolean CONFIGS_ERROR_SILENT = false; //配置文件加载失败使用默认配置时不提示

	/**
	 * <p><b>标题：</b>广告平台类型</p>
	 */
	@Retention (RetentionPolicy.SOURCE)
	public @interface Status {}

	public static final int JRTT = 1; //今日头条
	public static final int JRTT_DEFAULT = 3; //今日头条默认显示
	public static final int Tencent = 2; //腾讯


	/**
	 * <p><b>标题：</b>广告类型</p>
	 */
	public static final String BANNER 	 = "BANNER"; //banner广告

	public static final String SCREEN 	 = "SCREEN"; //插屏广告
	public static final String VIDEO 	 = "VIDEO"; //视频广告
	public static final String INFO 	 = "INFO"; //信息流广告
	public static final String InfoLeft 	 = "InfoLeft"; //左图信息流广告
	public static final String Coopen 	 = "COOPEN";	//开屏广告

    /**
     * 检查并获取context
     */
    public static boolean checkAndGetContext() {
        // Tries three context sources in order: the one already held by ADHelper, the one from
        // RequestApplication, then Applications.context(). The first one that exists is stored in
        // ADHelper.
        if (!ADUtil.Other.isContextExisted(ADHelper.getContext())) {
            Context context = RequestApplication.getContext();
            if (ADUtil.Other.isContextExisted(context)) {
                ADHelper.setContext(context);
            } else {
                Application application = null;
                try {
                    // Wrapped in try/catch because this last fallback may throw. A failure is
                    // logged and treated the same as a null application.
                    application = Applications.context();
                } catch (Exception e) {
                    ADUtil.logw(TAG, "checkAndGetContext", e);
                }
                if (application != null) {
                    ADHelper.setContext(application);
                }
                return ADUtil.Other.isContextExisted(ADHelper.getContext());
            }
        }
        return true;
    }

	/**
	 * 检查并设置广告加载配置并检查并设置广告样式开关
	 */
	public static void checkAndSetAdStyleOFF() {
		// getAndSet(false) both tests and claims the load, so a second caller returns here at
		// once, even if the first call later bails out for lack of a context.
		if (!sNeedLoadConfig.getAndSet(false)) {
			return;
		}

		if (!checkAndGetContext()) {
			return;
		}
		// The asset text is the encrypted form; it is logged in full only when isDEBUG is true.
		String jsonDecode = ADUtil.File.readAssets("configs.json");
		ADUtil.logi(TAG, "json encode " + (isDEBUG() ? jsonDecode : "xxxxxx"), true);
		if (ADUtil.isEmpty(jsonDecode)) {
			//判断到目前为止是否是debug状态
			if ((ADUtil.Other.isApkDebugable (getPackageName()) && CONFIGS_ERROR_EXIT) //debug模式，配置CONFIGS_ERROR_EXIT
					|| (!ADUtil.Other.isApkDebugable (getPackageName()) && CONFIGS_ERROR_EXIT_RELEASE)) { //release模式，配置CONFIGS_ERROR_EXIT_RELEASE
				errorExit("configs.json文件加载失败(file is empty),请重新打包.");
			}
			ADUtil.loge(TAG, "checkAndSetAdStyleOFF configs.json error, file is empty", true);
		} else {
            // The package name is passed to AESCodec.decrypt together with the asset text, so the
            // file is tied to the package it was built for.
            String jsonAesDecode = AESCodec.decrypt(getPackageName(), jsonDecode);
            ADUtil.logi(TAG, "json decode " + (isDEBUG() ? jsonAesDecode : "xxxxxx"), true);
			try {
				// Only JsonParseException is caught below; a null result from Gson takes the else
				// branch further down.
				ConfigInfo info = ADContant.getGson().fromJson(jsonAesDecode, ConfigInfo.class);
				if (info != null) {
                    // The parsed config is accepted in a debuggable build, or when smd5 is
                    // non-blank and equals the device MD5 ignoring case. Any other case falls
                    // through to the unconditional errorExit below.
                    if (ADUtil.Other.isApkDebugable(getPackageName())
                            || (!ADUtil.isBlank(info.getSmd5()) && info.getSmd5().toUpperCase().equals(ADUtil.Device.getMD5().toUpperCase()))) {
                        AD.setAPPID(info.getAppid());
                        AD.sSid = info.getSid();
                        ADUtil.logi(TAG, "checkAndSetAdStyleOFF configs.json success, 配置渠道：" + getCname(), true);
                        ConfigInfo.Channel chan = null;
                        // The channel name comes from the UMENG_CHANNEL manifest value. Any name
                        // not listed is rewritten to "huawei" in sCName, so later getCname calls
                        // also return "huawei".
                        switch (getCname()) {
                            case "oppo":
                                chan = info.getOppo();
                                break;
                            case "vivo":
                                chan = info.getVivo();
                                break;
                            case "xiaomi":
                                chan = info.getXiaomi();
                                break;
                            case "other":
                                chan = info.getOther();
                                break;
                            case "zytest":
                                chan = info.getZytest();
                                // The zytest channel forces DEBUG on for the rest of the process,
                                // whatever the build type, and tells the user with a toast.
                                DEBUG = true;
                                ADUtil.toast("当前为测试模式，默认开启DEBUG调试");
                                break;
                            case "huawei":
                                chan = info.getHuawei();
                                break;
                            default:
                                //未知渠道按huawei处理
                                sCName = "huawei";
                                chan = info.getHuawei();
                                break;
                        }
                        // Overwrites the sid set a few lines up, replacing a blank value with the
                        // literal "empty".
                        AD.sSid = ADUtil.isBlank(info.getSid()) ? "empty" : info.getSid();
                        // A config without a block for this channel keeps the defaults but still
                        // applies the agreement replacement rules. NEED_CONFIG_INIT stays true in
                        // this case.
                        if (chan == null) {
                            AD_VJUMP = 0;
                            Tencent_SEC = 0;
                            JRTT_SEC = 0;
                            JRTT_DP_URL_SCHEME = "";
                            reloadLocalAgrts(info.getZyper(), null);
                            ADUtil.logi(TAG, "checkAndSetAdStyleOFF configs.json bean is null, initialize defaults continue", true);
                            return;
                        }
                        // Only this path marks the config as loaded; every failure or default path
                        // leaves it true.
                        NEED_CONFIG_INIT = false; //得到配置，配置加载完毕
                        AD.AD_SHOW_ORDER = chan.getShow();
                        JRTT_REWARD_VIDEO_ID = chan.getVideo();
                        AD.AD_VJUMP = chan.getVjump();
                        AD.Tencent_SEC = chan.getTencent_sec();
                        AD.JRTT_SEC = chan.getJrtt_sec();
                        AD.JRTT_DP_URL_SCHEME = chan.getDpscheme();
                        AD.sUmengKey = chan.getUm();
                        // A personal value of 1 makes isADPersonalOpen consult the stored user
                        // choice; any other value shows no switch.
                        AD.AD_PERSONAL_SWITCH_SHOW = chan.getPersonal() == 1;
                        reloadLocalAgrts(info.getZyper(), chan.getAgrt());
                        ADUtil.logi(TAG, "checkAndSetAdStyleOFF configs.json load success: " + (isDEBUG() ? chan.getDpscheme() : ""), true);
                        return;
                    }
					//非debug包且md5校验失败，直接退出
					errorExit("configs.json文件加载失败(info is null.),请重新打包.");
					ADUtil.loge(TAG, "checkAndSetAdStyleOFF configs.json error, info is null.", true);
					return;
                } else {
                    //判断到目前为止是否是debug状态
                    if ((ADUtil.Other.isApkDebugable (getPackageName()) && CONFIGS_ERROR_EXIT) //debug模式，配置CONFIGS_ERROR_EXIT
                            || (!ADUtil.Other.isApkDebugable (getPackageName()) && CONFIGS_ERROR_EXIT_RELEASE)) { //release模式，配置CONFIGS_ERROR_EXIT_RELEASE
                        errorExit("configs.json文件加载失败(info is null),请重新打包.");
                    }
                    ADUtil.loge(TAG, "checkAndSetAdStyleOFF configs.json error, info is null", true);
                }
			} catch (JsonParseException e) {
				//判断到目前为止是否是debug状态
				if ((ADUtil.Other.isApkDebugable (getPackageName()) && CONFIGS_ERROR_EXIT) //debug模式，配置CONFIGS_ERROR_EXIT
						|| (!ADUtil.Other.isApkDebugable (getPackageName()) && CONFIGS_ERROR_EXIT_RELEASE)) { //release模式，配置CONFIGS_ERROR_EXIT_RELEASE
					errorExit("configs.json文件加载失败(json parse error),请重新打包.");
				}
				ADUtil.loge(TAG, "checkAndSetAdStyleOFF configs.json gson error, " + e.getMessage(), true);
				e.printStackTrace();
			}
		}
		//两种错误退出配置都开启时，不使用默认配置
		if (CONFIGS_ERROR_EXIT && CONFIGS_ERROR_EXIT_RELEASE) {
			return;
		}
		if (!CONFIGS_ERROR_SILENT) {
			ADUtil.toast("正式包时请移除[AD.CONFIGS_ERROR_EXIT/AD.CONFIGS_ERROR_EXIT_RELEASE=false]配置", Toast.LENGTH_LONG);
		}
		// Defaults mark the sid as "configserror" and load the bundled agreements with no
		// replacement rules or contact details.
		AD_VJUMP = 0;
		sSid = "configserror";
		Tencent_SEC = 0;
		JRTT_SEC = 0;
		JRTT_DP_URL_SCHEME = "";
		reloadLocalAgrts(null, null);
		ADUtil.loge(TAG, "checkAndSetAdStyleOFF configs.json load error, initialize defaults continue", true);
	}


	public static void closeAllAD() {
		// With the starting value 47, this leaves 47 & ~15 = 32, so only STATUS_UM stays set and
		// reset turns every boolean mirror off.
		sStatus &= ~STATUS_AD_ALL_OFF;
		reset ();
	}

	public static void close(int type) {
		// Clears every bit in the mask. For example close(STATUS_TENCENT_OFF) on 47 gives 46.
		// reset then sets AD_Tencent_OFF to false, but INITOFF stays true because 46 & 3 = 2.
		sStatus &= ~type;
		// Only these masks resync the boolean mirrors. STATUS_UM has no mirror.
		if (type == STATUS_TENCENT_OFF || type == STATUS_JRTT_OFF_SINGLE || type == STATUS_AD_BASE_OFF || type == STATUS_JRTT_VIDEO_OFF || type == STATUS_JRTT_NOVEL_OFF || type == STATUS_JRTT_OFF || type == STATUS_AD_ALL_OFF || type == STATUS_TK_OFF) {
			reset(); //处理开关
		}
	}

	// Passing true sets the mask's bits and false clears them, with the same mirror resync as open
	// and close.
	public static void toggle(int type, boolean c) {
		if (c) {
			open(type);
		} else {
			close(type);
		}
	}

	public static void open(int type) {
		// Sets every bit in the mask. Opening STATUS_UM changes only the bitmap and does not run
		// reset.
		sStatus |= type;
		if (type == STATUS_TENCENT_OFF || type == STATUS_JRTT_OFF_SINGLE || type == STATUS_AD_BASE_OFF || type == STATUS_JRTT_VIDEO_OFF || type == STATUS_JRTT_NOVEL_OFF || type == STATUS_JRTT_OFF || type == STATUS_AD_ALL_OFF || type == STATUS_TK_OFF) {
			reset(); //处理开关
		}
	}

	public static boolean isClose(int type) {
		// True only when none of the mask's bits are set, so isClose(STATUS_AD_ALL_OFF) is true
		// only after all four low bits are cleared.
		return (type & sStatus) <= 0;
	}

	public static boolean isOpen(int type) {
		// True when any bit of the mask is set, not all of them: with sStatus 2,
		// isOpen(STATUS_AD_BASE_OFF) is true.
		return (type & sStatus) > 0;
	}

    public static boolean isInitError(int initErrorType) {
        // Reports an error when none of the given bits are set, so a type that was never set also
        // counts as an error.
        return (initErrorType & sInits) <= 0;
    }

    public static boolean isInitSuccess(int initSuccessType) {
        return (initSuccessType & sInits) > 0;
    }

	public static boolean isInitEnd(int initEndType) {
		return (initEndType & sInitEnd) > 0;
	}

	public static boolean isNotInitEnd(int initEndType) {
		return (initEndType & sInitEnd) <= 0;
	}

    public static void setInitError(int initErrorType) {
	    // Clears the bits, which undoes an earlier setInitSuccess for the same type.
	    sInits &= ~initErrorType;
    }

    public static void setInitSuccess(int initSuccessType) {
        sInits |= initSuccessType;
    }
	
	public static void setInitEnd(int initEndType) {
		sInitEnd |= initEndType;
	}

	public static void reset() {
		// Each mirror is recomputed from the bitmap rather than toggled, so it stays correct
		// however many masks changed. No mirror depends on STATUS_JRTT_NOVEL_OFF or STATUS_UM.
		INITOFF = isOpen(STATUS_AD_BASE_OFF); //同步基础开关
		AD_TK_OFF = isOpen(STATUS_TK_OFF);
		AD_JRTT_OFF = isOpen(STATUS_JRTT_OFF_SINGLE); //同步JRTT
		AD_Tencent_OFF = isOpen(STATUS_TENCENT_OFF); //同步Tencent
		TTVIDEO_OFF = isOpen(STATUS_JRTT_VIDEO_OFF); //同步TTVIDEO
	}

    public static String getAPPID() {
        // A null APPID starts the one-time config load. Because that load never runs twice, a
        // later call still finding null gets "" without another attempt.
        if (APPID == null) {
            AD.checkAndSetAdStyleOFF();
            return APPID == null ? "" : APPID;
        }
        return APPID;
    }

    public static boolean isADPersonalOpen() {
        // When the channel config hides the personal-ad switch this returns true without reading
        // storage. Otherwise the stored choice is used, and it defaults to true.
        if (AD.AD_PERSONAL_SWITCH_SHOW) {
            return SharedPreUtils.getInstance().getBoolean("SP_AD_PERSONAL_ON", true);
        }
        return true;
    }

    public static void toggleADPersonalSwitch(boolean keyOpen) {
        SharedPreUtils.getInstance().put("SP_AD_PERSONAL_ON", keyOpen);
    }

    /**
     * Config配置Application APPID
     * @param appId Application APPID
     */
    public static void setAPPID(String appId) {
        // Blank ids are ignored, so a config without an appid keeps any value set earlier.
        if (!ADUtil.isBlank(appId))
            APPID = appId;
    }

    public static String getSID() {
        // Same lazy pattern as getAPPID. After a load sSid is normally non-null, since even
        // failure paths write "empty" or "configserror".
        if (sSid == null) {
            checkAndSetAdStyleOFF();
            return (sSid == null ? "" : sSid);
        }
        return sSid;
	}

    public static String getUmengChannel() {
        // Reads the manifest only while sCName is null; a channel rewritten during config load is
        // what this returns afterward.
        if (sCName == null)
            sCName = ADUtil.Device.getMainfestValue("UMENG_CHANNEL"); //渠道
        return sCName;
    }

    public static String getUmengKey() {
        // Loads the config first so that the channel block's key takes priority. The UMENG_APPKEY
        // manifest value is used only when that key is blank.
        checkAndSetAdStyleOFF();
        if (ADUtil.isBlank(sUmengKey))
            sUmengKey = ADUtil.Device.getMainfestValue("UMENG_APPKEY");
        return sUmengKey;
    }

	public static String getCname() {
        if (sCName == null)
            sCName = ADUtil.Device.getMainfestValue("UMENG_CHANNEL"); //渠道
        return sCName;
    }

    public static String getPackageName() {
        if (sPackageName == null)
            sPackageName = ADHelper.getContext().getPackageName().trim();
        return sPackageName;
    }

    public static String getModel() {
        if (ADUtil.isEmpty(m)) {
            // Joins brand, model and OS release with spaces, for example "Google Pixel 7 14", and
            // cuts the result to 100 characters.
            m = Build.BRAND + " " +
                    Build.MODEL + " " +
                    Build.VERSION.RELEASE;
            if (m.length() > 100)
                m = m.substring(0, 100);
        }
        return m;
    }

	public static int getAdShowOrder() {
		return AD_SHOW_ORDER;
	}

	public static int getTencent_SEC() {
		return Tencent_SEC;
	}

	public static String getJrttRewardVideoId() {
		return JRTT_REWARD_VIDEO_ID;
	}

	public static int getJrttSec() {
		return JRTT_SEC;
	}

    public static String getSHA1() {
        if (ADUtil.isEmpty(s)) {
            // Without a context the value stays empty and is looked up again on the next call.
            if (checkAndGetContext()) {
                s = ADUtil.Device.getSHA1();
            }
        }
        return s;
    }

    public static Integer getVcode() {
        // A device version code of 0 cannot be cached under this sentinel, so it would be queried
        // again on every call.
        if (Integer.valueOf(0).equals(AD.v)) {
            if (AD.checkAndGetContext())
                AD.v = ADUtil.Device.getVersionCode();
        }
        return AD.v;
    }

	public static void setShareValue(String key, int value) {
		SharedPreUtils.getInstance().put(key, value);
	}

	public static int getShareValue(String key) {
		// A missing key reads as 1, not 0.
		return SharedPreUtils.getInstance().getInt(key, 1);
	}

	public static boolean isADJumpCheck() {
		return AD_VJUMP == 2 || AD_VJUMP == 4;
	}

	/**
	 * 退出app逻辑：提示后延迟3.5秒退出
	 */
	public static void errorExit(String message) {
		// getAndSet(true) lets only the first caller toast and schedule the exit.
		if (!mErrorExitSingle.getAndSet(true)) {
			ADUtil.toast(message, Toast.LENGTH_LONG);
			ThreadUtil.execute(new ThreadUtil.ExecuteTask<Void>() {
				@Override
				public Void doInBackground() {
					try {
						// The 3.5-second pause lets the long toast be seen. An interrupt only cuts
						// the wait short, because onPostExecute still runs and ends the process.
						TimeUnit.MILLISECONDS.sleep(3500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					return null;
				}

				@Override
				public void onPostExecute(Void result) {
					super.onPostExecute(result);
					// Ends the whole process with status 0 once the background wait completes.
					System.exit(0);
				}
			});
		}
	}

	public static boolean isNeedErrorExit() {
		// True once an exit has been scheduled, even during the 3.5-second wait before the process
		// ends.
		return mErrorExitSingle.get();
	}

	/**
	 * 获取腾讯广告渠道编号
	 * @param channel 渠道
	 * @return 渠道编号，未知渠道返回999
	 */
	public static int getTencentChannel(String channel) {
		// Maps channel names to numeric codes, for example "xiaomi" to 10. Every other name,
		// including "zytest" and "other", maps to 999.
		switch(channel){
			case "oppo":
				return 6;
			case "vivo":
				return 7;
			case "huawei":
				return 8;
			case "xiaomi":
				return 10;
			default:
				return 999;
		}
	}

    public static boolean isDEBUG() {
        // Computed once and cached. Without a context it is fixed at false for the rest of the
        // process unless the zytest channel sets it later.
        if (DEBUG == null) {
            if (checkAndGetContext())
                DEBUG = ADUtil.Other.isApkDebugable(ADHelper.getContext().getPackageName());
            else
                DEBUG = false;
        }
        return DEBUG;
    }

    /****************************协议******************************/

    /**
     * 协议下载完成后，将新协议保存为当前协议
     */
    public static void agrtsUpdate() {
        // Promotion happens only after both files have downloaded (step USER_DOWN); on any earlier
        // step this call does nothing.
        if (isAgrtsHasUpdate()) {
            AgrtsSPUtils.getInstance().executeAtomicWrite(new AgrtsSPUtils.SharedPerAtomicWrite() {
                @Override
                public void sharedPerAtomicWrite(AgrtsSPUtils.SharedPerAtomicWrite.Reader reader,
                                                 AgrtsSPUtils.SharedPerAtomicWrite.Editor editor) {
                    // Reads and edits go through one atomic write, so the current texts, the
                    // version and the removed pending keys change together.
                    String user = reader.getString("SP_AGRT_NEW_USER");
                    String privacy = reader.getString("SP_AGRT_NEW_PRIVATE");
                    int version = reader.getInt("SP_AGRT_NEW_VERSION_CODE", 0);
                    // A blank downloaded text keeps the existing current text, while the version
                    // is still advanced, to 0 if the pending version key is missing.
                    if (ADUtil.isNotBlank(user)) {
                        editor.put("SP_AGRT_CURRENT_USER", user);
                    }
                    if (ADUtil.isNotBlank(privacy)) {
                        editor.put("SP_AGRT_CURRENT_PRIVATE", privacy);
                    }
                    editor.put("SP_AGRT_CURRENT_VERSION_CODE", version);
                    editor.remove("SP_AGRT_NEW_USER");
                    editor.remove("SP_AGRT_NEW_USER_URL");
                    editor.remove("SP_AGRT_NEW_PRIVATE");
                    editor.remove("SP_AGRT_NEW_PRIVATE_URL");
                    editor.remove("SP_AGRT_NEW_VERSION_CODE");
                    // Removing the step key brings the machine back to its default step, so
                    // isAgrtsHasUpdate turns false.
                    editor.remove("SP_AGRT_NEW_STEP");
                }
            });
        }
    }

    /**
     * 协议下载更新
     */
    public static void reloadNetworkAgrts() {
        reloadNetworkAgrts(false);
    }

    public static void reloadNetworkAgrts(boolean isForce) {
        ADUtil.logi(TAG, "reloadNetworkAgrts vid:" + getAgrtsVersionCode() + " force:" + isForce);
        // Only the caller that takes the guard continues. Every path below ends by calling
        // downloadAgrts or by setting the guard back to true.
        if (sAgrtsSingle.getAndSet(false)) {
            // Loads the config first so that the agreement replacement rules and the current
            // version are in place before they are compared.
            checkAndSetAdStyleOFF();
            final String ymd = ADUtil.Date.getCurrentDate("yyyy-MM-dd");
            //每天只检查一次协议版本，除非强制检查
            if (isForce || !AgrtsSPUtils.getInstance().getString("SP_AGRT_YMD", "").equals(ymd)) {
                ZYHttpUtil.Build()
                        .setSubscribeOn(Schedulers.io())
                        .setObserveOn(Schedulers.io())
                        .build().agrts(getAgrtsVersionCode(), new AgrtsCallback() {
                    @Override
                    public void onError(int errorCode, Throwable errorInfo) {
                        ADUtil.loge(TAG, "reloadNetworkAgrts onError " + errorCode, errorInfo);
                        sAgrtsSingle.set(true);

                    }

                    @Override
                    public void onSuccess(AgrtsBean agrtsBean) {
                        ADUtil.logi(TAG, "reloadNetworkAgrts onSuccess " + agrtsBean.getVid());
                        // Example: stored current version 3 and server vid 5 means a newer
                        // agreement exists. A vid of 3 or lower resets the step and releases the
                        // guard.
                        if (agrtsBean.getVid() > getAgrtsVersionCode()) {
                            // A fresh start (normal step) or a different pending version restarts
                            // the pipeline at FOUND with the new URLs. The same vid resumes the
                            // saved step. A missing pending-version key defaults to vid, so it
                            // counts as the same version.
                            if (AgrtsSPUtils.getInstance().getInt("SP_AGRT_NEW_STEP", ADContant.AGRT_STEP_0_NORMAL) == ADContant.AGRT_STEP_0_NORMAL
                                    || agrtsBean.getVid() != AgrtsSPUtils.getInstance().getInt("SP_AGRT_NEW_VERSION_CODE", agrtsBean.getVid())) {
                                AgrtsSPUtils.getInstance().put("SP_AGRT_NEW_PRIVATE_URL", agrtsBean.getYurl());
                                AgrtsSPUtils.getInstance().put("SP_AGRT_NEW_USER_URL", agrtsBean.getUurl());
                                AgrtsSPUtils.getInstance().put("SP_AGRT_NEW_VERSION_CODE", agrtsBean.getVid());
                                AgrtsSPUtils.getInstance().put("SP_AGRT_NEW_STEP", ADContant.AGRT_STEP_1_FOUND);
                            }
                            downloadAgrts();
                        } else {
                            AgrtsSPUtils.getInstance().put("SP_AGRT_NEW_STEP", ADContant.AGRT_STEP_0_NORMAL);
                            sAgrtsSingle.set(true);
                        }
                        AgrtsSPUtils.getInstance().put("SP_AGRT_YMD", ymd);
                    }
                });
            } else {
                // On a day already checked, any unfinished download is resumed from the saved
                // step.
                downloadAgrts();
            }
        }
    }

    public static void downloadAgrts() {
        ADUtil.logi(TAG, "downloadAgrts");
        // FOUND downloads the privacy text and PRIVATE_DOWN downloads the user text. Any other
        // step, including USER_DOWN, only releases the guard.
        int step = AgrtsSPUtils.getInstance().getInt("SP_AGRT_NEW_STEP", ADContant.AGRT_STEP_0_NORMAL);
        switch (step) {
            case ADContant.AGRT_STEP_1_FOUND:
                downloadPrivateAgrts(AgrtsSPUtils.getInstance().getString("SP_AGRT_NEW_PRIVATE_URL"), sAgrtsDownloadRetry);
                break;
            case ADContant.AGRT_STEP_2_PRIVATE_DOWN:
                downloadUserAgrts(AgrtsSPUtils.getInstance().getString("SP_AGRT_NEW_USER_URL"), sAgrtsDownloadRetry);
                break;
            default:
                sAgrtsSingle.set(true);
                break;
        }
    }

    public static void downloadPrivateAgrts(final String url, final int retry) {
        ADUtil.logi(TAG, "downloadPrivateAgrts " + retry + " " + url);
        // A blank URL stores an empty privacy text and moves straight on to the user text, which
        // agrtsUpdate later treats as keeping the current privacy text.
        if (ADUtil.isBlank(url)) {
            AgrtsSPUtils.getInstance().put("SP_AGRT_NEW_PRIVATE", "");
            AgrtsSPUtils.getInstance().put("SP_AGRT_NEW_STEP", ADContant.AGRT_STEP_2_PRIVATE_DOWN);
            downloadUserAgrts(AgrtsSPUtils.getInstance().getString("SP_AGRT_NEW_USER_URL"),
                    sAgrtsDownloadRetry);
        } else {
            //获取隐私协议
            ZYHttpUtil.Custom()
                    .url(url)
                    .setSubscribeOn(Schedulers.io())
                    .setObserveOn(Schedulers.io())
                    .doGet(new ZYBaseCallback<String>() {
                        @Override
                        public void onError(int errorCode, Throwable errorInfo) {
                            ADUtil.loge(TAG, "downloadPrivateAgrts onError " + errorCode, errorInfo);
                            // Each failure retries the same URL with one fewer attempt left; at
                            // zero the guard is released and the step stays at FOUND for a later
                            // resume.
                            if (retry > 0) {
                                downloadPrivateAgrts(url, retry - 1);
                            } else {
                                sAgrtsSingle.set(true);
                            }
                        }

                        @Override
                        public void onSuccess(String value) {
                            ADUtil.logi(TAG, "downloadPrivateAgrts onSuccess ");
                            AgrtsSPUtils.getInstance().put("SP_AGRT_NEW_PRIVATE", value);
                            // The step is saved before the user download starts, so a crash or
                            // failure later resumes with the user text only, and that download
                            // gets a fresh retry budget.
                            AgrtsSPUtils.getInstance().put("SP_AGRT_NEW_STEP", ADContant.AGRT_STEP_2_PRIVATE_DOWN);
                            downloadUserAgrts(AgrtsSPUtils.getInstance().getString("SP_AGRT_NEW_USER_URL"),
                                    sAgrtsDownloadRetry);
                        }
                    });
        }
    }

    public static void downloadUserAgrts(final String url, final int retry) {
        ADUtil.logi(TAG, "downloadUserAgrts " + retry + " " + url);
        // A blank URL counts as done: the step moves to USER_DOWN and the chain ends.
        if (ADUtil.isBlank(url)) {
            AgrtsSPUtils.getInstance().put("SP_AGRT_NEW_USER", "");
            AgrtsSPUtils.getInstance().put("SP_AGRT_NEW_STEP", ADContant.AGRT_STEP_3_USER_DOWN);
            sAgrtsSingle.set(true);
        } else {
            //获取用户协议
            ZYHttpUtil.Custom()
                    .url(url)
                    .setSubscribeOn(Schedulers.io())
                    .setObserveOn(Schedulers.io())
                    .doGet(new ZYBaseCallback<String>() {
                        @Override
                        public void onError(int errorCode, Throwable errorInfo) {
                            ADUtil.loge(TAG, "downloadUserAgrts onError " + errorCode, errorInfo);
                            // Same retry rule as the privacy download; when attempts run out the
                            // step stays at PRIVATE_DOWN.
                            if (retry > 0) {
                                downloadUserAgrts(url, retry - 1);
                            } else {
                                sAgrtsSingle.set(true);
                            }
                        }

                        @Override
                        public void onSuccess(String value) {
                            ADUtil.logi(TAG, "downloadUserAgrts onSuccess ");
                            AgrtsSPUtils.getInstance().put("SP_AGRT_NEW_USER", value);
                            AgrtsSPUtils.getInstance().put("SP_AGRT_NEW_STEP", ADContant.AGRT_STEP_3_USER_DOWN);
                            // The chain ends here with the new texts downloaded but not yet
                            // current; agrtsUpdate promotes them.
                            sAgrtsSingle.set(true);
                        }
                    });
        }
    }

    public static void reloadLocalAgrts() {
        // Reapplies the rules and contact details cached by the last config load.
        reloadLocalAgrts(sZyPer, sAgrtDTO);
    }

    public static void reloadLocalAgrts(ConfigInfo.ZYPer zyPer, ConfigInfo.Channel.AgrtDTO agrtDTO) {
        // Without replacement rules the bundled version counts as 0. Null arguments keep any
        // previously cached rules and contact details.
        int version = 0;
        if (zyPer != null) {
            AD.sZyPer = zyPer;
            version = sZyPer.getV();
        }
        if (agrtDTO != null) {
            AD.sAgrtDTO = agrtDTO;
            AD.sAgrtsAddr = agrtDTO.getAddr();
            AD.sAgrtsName = agrtDTO.getName();
            AD.sAgrtsPhone = agrtDTO.getPhone();
        }
        // The stored version defaults to -1, so on first run the bundled files are copied even at
        // version 0. A downloaded version 5 is not replaced by bundled version 3.
        if (version > AgrtsSPUtils.getInstance().getInt("SP_AGRT_CURRENT_VERSION_CODE", -1)) {
            AgrtsSPUtils.getInstance().put("SP_AGRT_CURRENT_PRIVATE", ADUtil.File.readAssets(AgreementActivity.PRIVATE_FILE));
            AgrtsSPUtils.getInstance().put("SP_AGRT_CURRENT_USER", ADUtil.File.readAssets(AgreementActivity.USER_FILE));
            AgrtsSPUtils.getInstance().put("SP_AGRT_CURRENT_VERSION_CODE", version);
        }
    }

    public static int getAgrtsVersionCode() {
        // Returns -1 when no agreement has been stored yet, which any server version of 0 or more
        // beats.
        return AgrtsSPUtils.getInstance().getInt("SP_AGRT_CURRENT_VERSION_CODE", -1);
    }

    /**
     * 新协议是否已全部下载
     * @return {@code true} is agrts has update all，否则false
     */
    public static boolean isAgrtsHasUpdate() {
        // True only at the last step, when both new texts have been saved and are waiting for
        // agrtsUpdate.
        return AgrtsSPUtils.getInstance().getInt("SP_AGRT_NEW_STEP", ADContant.AGRT_STEP_0_NORMAL) == ADContant.AGRT_STEP_3_USER_DOWN;
    }

    /**
     * 读取协议
     * @param type 协议类型：1、4为隐私协议，3及其他为用户协议；3、4优先读取已下载的新协议
     * @return 协议信息
     */
    public static String readAgrts(int type) {
        String spKey;
        // The two NEW types read the downloaded text only once both files are ready. TYPE_PRIVACY
        // reads the current privacy text, and every other type reads the current user text.
        switch (type) {
            case AgreementActivity.TYPE_USER_NEW:
                if (isAgrtsHasUpdate()) {
                    spKey = "SP_AGRT_NEW_USER";
                } else {
                    spKey = "SP_AGRT_CURRENT_USER";
                }
                break;
            case AgreementActivity.TYPE_PRIVACY_NEW:
                if (isAgrtsHasUpdate()) {
                    spKey = "SP_AGRT_NEW_PRIVATE";
                } else {
                    spKey = "SP_AGRT_CURRENT_PRIVATE";
                }
                break;
            case AgreementActivity.TYPE_PRIVACY:
                spKey = "SP_AGRT_CURRENT_PRIVATE";
                break;
            default:
                spKey = "SP_AGRT_CURRENT_USER";
        }
        String result;
        result = AgrtsSPUtils.getInstance().getString(spKey);
        // A blank stored text is retried twice: after the config load, which can copy the bundled
        // files, and then after a direct reloadLocalAgrts. If it is still blank the result is
        // "UNKNOW" and no placeholders are replaced.
        if (ADUtil.isBlank(result)) {
            AD.checkAndSetAdStyleOFF(); //加载配置
            result = AgrtsSPUtils.getInstance().getString(spKey);
            if (ADUtil.isBlank(result)) {
                reloadLocalAgrts();
                result = AgrtsSPUtils.getInstance().getString(spKey);
                if (ADUtil.isBlank(result)) {
                    return "UNKNOW";
                }
            }
        } else {
            // Still runs the one-time config load so that sZyPer and the contact fields are set
            // before the substitutions below.
            checkAndSetAdStyleOFF(); //加载配置
        }
        if (sZyPer != null) {
            for (ConfigInfo.ZYPer.Per per : sZyPer.getPers()) {
                // String.replaceAll treats the rule name as a regular expression and the info as a
                // replacement string, where $ and backslash are special.
                result = result.replaceAll(per.getRname(), per.getInfo());
            }
        }
        // Fixed placeholders are replaced last, with fallbacks when a value is missing: "本软件" for
        // the app name and "略" for phone, company and address.
        result = result.replaceAll("ZYAPPNAME",
                ADUtil.Device.getAppNameByLabelRes() == null ? "本软件" : ADUtil.Device.getAppNameByLabelRes());
        result = result.replaceAll("ZYPHONE",
                sAgrtsPhone == null ? "略" : sAgrtsPhone);
        result = result.replaceAll("ZYCOMPANY",
                sAgrtsName == null ? "略" : sAgrtsName);
        result = result.replaceAll("ZYADDRESS",
                sAgrtsAddr == null ? "略" : sAgrtsAddr);
        return result;
    }
}
