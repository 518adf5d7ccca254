/*
 * Provides two static UI utilities. One is a layout listener that keeps a view's horizontal centre
 * fixed as its width changes; the other is a Tabs configuration parsed from a JSON asset, loaded
 * on first use and cached. Centring state lives in the shared sTempMap, keyed by a random number
 * per view. The parsed configuration lives in the volatile sTabs, which readCustomUI fills once
 * and returns on later calls unless asked to reread.
 */
package com.by.zhangying.adhelper.helper;

import android.view.View;
import android.view.ViewTreeObserver;

import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.entity.Tabs;
import com.by.zhangying.adhelper.util.ADUtil;
import com.by.zhangying.adhelper.util.AESCodec;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Map;

/**
 * Intro：UIHelper
 */
public class UIHelper {

    /**
     * 从Assets目录下读取自定义UI配置文件的名称(始终读取新的命名， 如果读取不到再取旧的)
     */
    public static String CUSTOM_UI_ASSETS_FILE_NAME = "UI.json";
    public static String CUSTOM_UI_ASSETS_FILE_NAME_OLD = "customUI.json"; //兼容老版本命名


    /**
     * Maps each registered view's random key to the width seen at its last layout pass.
     */
    public static Map<Integer, Integer> sTempMap;
    public static final String TAG = "UIHelper";

    /**
     * Volatile, so the unsynchronized first check in readCustomUI sees a fully published Tabs.
     */
    public static volatile Tabs sTabs;

    /**
     * 自动物理居中：宽度变化时按变化量的一半平移，保持View中心不变
     *
     * @param view 需要居中的View 控件
     */
    public static void autoCenterView(final View view) {
        if (sTempMap == null) {
            sTempMap = new HashMap<>();
        }

        Integer r;
        // Draws keys in 0 to Integer.MAX_VALUE - 1 until one is unused, so no two views share a
        // stored width.
        do {
            r = ADContant.getRandom().nextInt(Integer.MAX_VALUE);
        } while (sTempMap.containsKey(r));
        final Integer randomFinal = r;

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int viewWidth = view.getWidth();
                // The first layout only records the width, so no shift happens until the width
                // later changes.
                if (sTempMap.get(randomFinal) == null) {
                    sTempMap.put(randomFinal, viewWidth);
                }

                // 宽度发生变化
                if (sTempMap.get(randomFinal) != viewWidth) {
                    // Shifting left by half the growth keeps the centre still: width 200 to 260
                    // with translation 0 gives 0 - 60/2 = -30.
                    float translation = view.getTranslationX();
                    float currentTranslation = translation - (viewWidth - sTempMap.get(randomFinal)) / 2f;
                    view.setTranslationX(currentTranslation);

                    sTempMap.put(randomFinal, viewWidth);
                }
            }
        });

    }

    public static Tabs readCustomUI() {
        return readCustomUI(false);
    }

    /**
     * 从本地文件读取自定义UI配置文件
     */
    public static Tabs readCustomUI(boolean forceRead) {
        // Double-checked locking: once sTabs is loaded, the outer test skips the lock, while
        // forceRead bypasses both tests and reparses.
        if (sTabs == null || forceRead) {
            synchronized (UIHelper.class) {
                if (sTabs == null || forceRead) {
                    String tabsJson = ADUtil.File.readAssets(CUSTOM_UI_ASSETS_FILE_NAME); //新方法直接读取assets文件
                    //兼容老代码
                    if (ADUtil.isBlank(tabsJson)) {
                        // The old asset name is read as plain JSON, while the new one is decrypted
                        // with the package name as key.
                        tabsJson = ADUtil.File.readAssets(CUSTOM_UI_ASSETS_FILE_NAME_OLD);
                    } else { //新命名的文件是加密的，需要解密
                        tabsJson = AESCodec.decrypt(AD.getPackageName(), tabsJson);
                    }
                    // If both files are blank or parsing throws JsonParseException, sTabs keeps
                    // its previous value, which is null on the first call.
                    if (!ADUtil.isBlank(tabsJson)) {
                        try {
                            sTabs = ADContant.getGson().fromJson(tabsJson, Tabs.class);
                        } catch (JsonParseException e) {
                            ADUtil.loge(TAG, e.getMessage(), true);
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return sTabs;
    }

}
