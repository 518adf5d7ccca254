/*
 * Agreement-version reply: an int version and two agreement URLs. With only getters, the fields
 * are filled by the parser and then read.
 */
package com.by.zhangying.adhelper.https.entity;

/**
 * 协议版本(zy/v1/app/comms/agrts)：vid 协议版本号，yurl 隐私政策地址，uurl 用户服务协议地址
 */
public class AgrtsBean {

    private int vid;
    private String yurl;
    private String uurl;

    public int getVid() {
        return vid;
    }

    public String getYurl() {
        return yurl;
    }

    public String getUurl() {
        return uurl;
    }
}
