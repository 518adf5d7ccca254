/*
 * Ad-switch reply. It carries its own code/message/data envelope instead of using ResultBean, and
 * data holds one int switch per ad platform.
 */
package com.by.zhangying.adhelper.https.entity;

/**
 * 广告开关(zy/v1/app/ad/status/v3)：code为1时成功，data为各广告平台的开关
 */
public class ZYOFF {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Each switch is an int. A platform missing from the reply keeps the default 0.
     */
    public static class DataBean {
        private int csj; //今日头条
        private int tx; //广点通
        private int dpv; //今日头条短视频
        private int tk; //TK

        public int getCsj() {
            return csj;
        }

        public int getTx() {
            return tx;
        }

        public int getDpv() {
            return dpv;
        }

        public int getTk() {
            return tk;
        }
    }
}
