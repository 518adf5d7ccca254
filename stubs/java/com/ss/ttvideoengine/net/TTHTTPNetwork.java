// Stand-in for the ByteDance video engine's TTHTTPNetwork: the retry settings are accepted; no
// network layer behind it.
package com.ss.ttvideoengine.net;

public class TTHTTPNetwork {
    public static void setMaxRetryTimeOut(int timeOut) {
    }

    public static void isRetryWhenFail(int retry) {
    }
}
