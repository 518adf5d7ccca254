/*
 * A Serializable row for the permission list holding three strings given to the constructor; the
 * public fields can still be changed after creation.
 */
package com.by.zhangying.adhelper.config;

import java.io.Serializable;

/**
 * 权限列表页的一行：权限名称、用途说明、Android权限名
 */
public class PermissionBean implements Serializable {
    public String title;
    public String desc;
    public String permission;

    public PermissionBean(String title, String desc, String permission) {
        this.title = title;
        this.desc = desc;
        this.permission = permission;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPermission() {
        return permission;
    }
}
