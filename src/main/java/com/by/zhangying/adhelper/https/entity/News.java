/*
 * News reply wrapped in an outer result object. Callers check stat and then read data, whose items
 * stay generic parsed values.
 */
package com.by.zhangying.adhelper.https.entity;

import java.util.List;

/**
 * 新闻(toutiao/index)：{result:{stat, data:[...]}}，stat为1时成功；每条新闻按Gson默认类型解析
 */
public class News {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int stat;
        /**
         * Items are untyped, so each must be cast to whatever structure the parser produced.
         */
        private List<Object> data;

        public int getStat() {
            return stat;
        }

        public List<Object> getData() {
            return data;
        }
    }
}
