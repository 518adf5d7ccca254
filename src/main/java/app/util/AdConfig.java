/*
 * Holds static ad settings and app-wide state: the on/off flags for each ad source, ids read from
 * AD, casting device fields and preference key names. getAdParams gathers the flags and ids into a
 * new map each time it is called.
 */
package app.util;

import com.by.zhangying.adhelper.config.AD;

import cast.CastController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import screen.bean.DeviceInfo;

public class AdConfig {

    /**
     * AD is read once, when the class loads; a later change in AD does not reach this field.
     */
    public static int adShowOrder=AD.getAdShowOrder();

    public static String zyAppId="YOUR_ZY_APP_ID";
    //是否关闭穿山甲广告
    public static boolean jrttOff=true;
    //是否关闭腾讯广告
    public static boolean tencentOff=true;
    /**
     * Unlike the two flags above, the TK source defaults to on.
     */
    public static boolean tkOff=false;


    public static List<DeviceInfo> deviceList;
    public static DeviceInfo deviceInfo;
    public static CastController castController;
    public static String passwordKey="";
    public static String firstStartKey="IS_FIRST_START";
    public static String guideKey="IS_GUIDE";
    public static String grantKey="IS_GRANT";
    public static String searchKey="IS_SEARCH";

    //穿山甲激励视频广告id
    public static final String jrttRewardVideoId = AD.getJrttRewardVideoId();

    public static String umengChannel= AD.getUmengChannel();

    /**
     * Each call returns a new map, so a caller's changes to it do not reach other callers, and the
     * flags show their values at the time of the call.
     */
    public static Map<String, Object> getAdParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("AD_JRTT_OFF", jrttOff);//是否关闭穿山甲
        map.put("AD_Tencent_OFF", tencentOff);//是否关闭腾讯广告

        map.put("AD_TK_OFF", tkOff);
        map.put("ZYAPPID", zyAppId);
        map.put("AD_SHOW_ORDER", adShowOrder); //穿山甲腾讯展示顺序

        //腾讯广告
        map.put("TencentAppId", "Appid");//腾讯appid
        map.put("Tencent_COOPEN_ID", "Open");//腾讯开屏广告
        map.put("Tencent_Banner_ID", "Ban");//腾讯banner广告
        map.put("Tencent_SCREEN_ID", "Lscr"); //腾讯插屏广告
        map.put("Tencent_VIDEO_ID", "getTxswxt"); //腾讯视频广告
        map.put("Tencent_INFO_FLOW_ID", "Info"); //腾讯信息流
        map.put("Tencent_INFO_FLOW_LEFT_ID", "Info_left"); //腾讯信息流


        // 穿山甲配置
        map.put("JRTT_APP_ID", "Appid");//穿山甲appid
        map.put("JRTT_COOPEN_ID", "Open");//穿山甲的广告代码位id
        // This is the only id in the map taken from AD; the other ids are literals.
        map.put("JRTT_VIDEO_ID", jrttRewardVideoId);//穿山甲的广告代码位id
        map.put("JRTT_INFO_FLOW_ID", "Info");//穿山甲
        map.put("JRTT_INFO_FLOW_LEFT_ID", "Info_left");//穿山甲
        map.put("JRTT_SCREEN_ID", "Lscr"); //穿山甲插屏广告
        map.put("JRTT_BANNER_ID", "Ban"); //穿山甲banner广告

        map.put("AD_TK_ID", "YOUR_TK_AD_ID");



        return map;
    }

    public static String umengAppKey="um";
}
