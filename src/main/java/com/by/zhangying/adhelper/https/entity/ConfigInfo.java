/*
 * Maps the bundled configuration JSON onto plain objects. At the top level it holds app
 * identifiers, one Channel block per distribution channel, and the agreement substitution rules in
 * ZYPer. Each Channel carries ad order, ad id, confirmation switches, keys and the default
 * agreement contact details in AgrtDTO. The nested classes mirror the JSON nesting. There are no
 * setters, so a parser fills the fields and callers only read them.
 */
package com.by.zhangying.adhelper.https.entity;

import java.util.List;

/**
 * 配置文件(assets configs.json)：签名、广告服务号、sid、各渠道配置及协议替换规则
 */
public class ConfigInfo {

    private String smd5; //签名MD5
    private String appid; //广告服务号
    /**
     * One Channel per distribution channel. A block missing from the JSON stays null, so the
     * caller must null-check the block it selects.
     */
    private String sid;
    private Channel oppo;
    private Channel vivo;
    private Channel xiaomi;
    private Channel other;
    private Channel zytest;
    private Channel huawei;
    private ZYPer zyper; //协议替换规则

    public String getSmd5() {
        return smd5;
    }

    public String getAppid() {
        return appid;
    }

    public String getSid() {
        return sid;
    }

    public Channel getOppo() {
        return oppo;
    }

    public Channel getVivo() {
        return vivo;
    }

    public Channel getXiaomi() {
        return xiaomi;
    }

    public Channel getOther() {
        return other;
    }

    public Channel getZytest() {
        return zytest;
    }

    public Channel getHuawei() {
        return huawei;
    }

    public ZYPer getZyper() {
        return zyper;
    }

    /**
     * 渠道配置
     */
    public static class Channel {
        /**
         * The int switches in Channel default to 0 when their key is absent, so a missing key
         * reads as off or as the lowest order.
         */
        private int show; //广告展示顺序
        private String video; //今日头条激励视频id
        private int vjump; //广告跳转验证
        private int tencent_sec; //广点通下载二次确认
        private int jrtt_sec; //今日头条下载二次确认
        private String dpscheme; //DP scheme
        private String um; //友盟key
        private int personal; //1：展示个性化广告开关
        /**
         * Default company details used in the agreement text when no other values apply.
         */
        private AgrtDTO agrt; //协议默认信息

        public int getShow() {
            return show;
        }

        public String getVideo() {
            return video;
        }

        public int getVjump() {
            return vjump;
        }

        public int getTencent_sec() {
            return tencent_sec;
        }

        public int getJrtt_sec() {
            return jrtt_sec;
        }

        public String getDpscheme() {
            return dpscheme;
        }

        public String getUm() {
            return um;
        }

        public int getPersonal() {
            return personal;
        }

        public AgrtDTO getAgrt() {
            return agrt;
        }

        /**
         * 协议中的公司地址、名称、服务热线
         */
        public static class AgrtDTO {
            private String addr;
            private String name;
            private String phone;

            public String getAddr() {
                return addr;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }
        }
    }

    /**
     * 协议替换规则：v 本地协议版本，pers 替换列表
     */
    public static class ZYPer {
        /**
         * Compared against a version elsewhere to decide whether these substitution rules apply.
         */
        private int v;
        /**
         * Each Per swaps every occurrence of rname with info. The list is null when pers is
         * absent.
         */
        private List<Per> pers;

        public int getV() {
            return v;
        }

        public List<Per> getPers() {
            return pers;
        }

        /**
         * rname 被替换的内容，info 替换后的内容
         */
        public static class Per {
            private String rname;
            private String info;

            public String getRname() {
                return rname;
            }

            public String getInfo() {
                return info;
            }
        }
    }
}
