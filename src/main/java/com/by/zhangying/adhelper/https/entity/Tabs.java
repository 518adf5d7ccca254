package com.by.zhangying.adhelper.https.entity;

/**
 * 自定义UI配置(assets UI.json/customUI.json)，由UIHelper.readCustomUI解析
 */
public class Tabs {
}
