/*
 * Holds the style settings for the personal-information, agreement and permission-list pages in
 * one Serializable object. Every resource and colour field starts at EMPTY, meaning not set.
 * Instances come only from Builder, whose setters write straight into a single PageConfig that
 * build() returns without copying, so setters called after build() still change the returned
 * object.
 */
package com.by.zhangying.adhelper.config;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.io.Serializable;

/*****************************************
 * 页面的配置类
 * 1、控制个人信息管理、协议、权限列表页面的样式
 ****************************************/
public class PageConfig implements Serializable {
    /**
     * Uses the same not-set marker as DialogConfig so both configs test for unset values the same
     * way.
     */
    public static final int EMPTY = DialogConfig.EMPTY;//res空白状态

    /**
     * Defaults to false; only setFullScreen changes it.
     */
    public boolean fullScreen;

    public int statusBarColor = EMPTY;
    /**
     * No Builder setter writes statusBarImgRes or bgImgRes, so they stay EMPTY unless the public
     * fields are set directly.
     */
    public int statusBarImgRes = EMPTY;

    /**
     * No setter gives titleStr text; setTitle sets it back to null.
     */
    public String titleStr = null;
    public int titleStrRes = EMPTY;
    public int titleColor = EMPTY;

    public int backImgRes = EMPTY;     //返回按钮图片
    public int bgImgRes = EMPTY;       //内容背景图片
    public int rightImgRes = EMPTY;    //每行右侧箭头图片

    public int emptyImgRes = EMPTY;    //列表为空时的图片
    public int emptyStrRes = EMPTY;    //列表为空时的文字
    public int emptyColor = EMPTY;

    /**
     * Null unless setDialogConfig is called on this object or its Builder.
     */
    public DialogConfig dialogConfig;

    public static Builder Builder() {
        return new Builder();
    }

    /**
     * 个人信息管理页、协议页的默认样式
     */
    public static Builder PerManage() {
        // Returns a fresh Builder with the same defaults as Builder().
        return new Builder();
    }

    public DialogConfig getDialogConfig() {
        return dialogConfig;
    }

    public void setDialogConfig(DialogConfig dialogConfig) {
        this.dialogConfig = dialogConfig;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public int getStatusBarImgRes() {
        return statusBarImgRes;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public int getTitleStrRes() {
        return titleStrRes;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getBackImgRes() {
        return backImgRes;
    }

    public int getBgImgRes() {
        return bgImgRes;
    }

    public int getRightImgRes() {
        return rightImgRes;
    }

    public int getEmptyImgRes() {
        return emptyImgRes;
    }

    public int getEmptyStrRes() {
        return emptyStrRes;
    }

    public int getEmptyColor() {
        return emptyColor;
    }

    /**
     * The private constructor leaves Builder as the only way to create instances.
     */
    private PageConfig() {
    }

    public static class Builder {
        /**
         * The one instance every setter writes into and build() returns.
         */
        public PageConfig mPageConfig;

        public Builder() {
            mPageConfig = new PageConfig();
        }

        public Builder setFullScreen(boolean fullScreen) {
            mPageConfig.fullScreen = fullScreen;
            return this;
        }

        /**
         * Clears titleStr so only the resource id is set as the title, and sets the title colour
         * in the same call.
         */
        public Builder setTitle(@StringRes int titleRes, @ColorInt int color) {
            mPageConfig.titleStrRes = titleRes;
            mPageConfig.titleStr = null;
            mPageConfig.titleColor = color;
            return this;
        }

        /**
         * Changes only the colour and keeps whichever title is already set.
         */
        public Builder setTitleColor(@ColorInt int color) {
            mPageConfig.titleColor = color;
            return this;
        }

        public Builder setStatusBarColor(@ColorInt int color) {
            mPageConfig.statusBarColor = color;
            return this;
        }

        public Builder setBackImgRes(@DrawableRes int imgRes) {
            mPageConfig.backImgRes = imgRes;
            return this;
        }

        public Builder setRightImgRes(@DrawableRes int imgRes) {
            mPageConfig.rightImgRes = imgRes;
            return this;
        }

        public Builder setDialogConfig(DialogConfig dialogConfig) {
            mPageConfig.dialogConfig = dialogConfig;
            return this;
        }

        public Builder setEmptyImg(@DrawableRes int imgRes) {
            mPageConfig.emptyImgRes = imgRes;
            return this;
        }

        /**
         * Sets the empty-list text and its colour together; the empty-list image is set separately
         * through setEmptyImg.
         */
        public Builder setEmpty(@StringRes int emptyRes, @ColorInt int color) {
            mPageConfig.emptyStrRes = emptyRes;
            mPageConfig.emptyColor = color;
            return this;
        }

        /**
         * Returns the same instance every time, so two build() calls give one shared object.
         */
        public PageConfig build() {
            return mPageConfig;
        }
    }
}
