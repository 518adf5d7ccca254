// Stand-in for Tencent's ad SDK ADSize: the requested feed-ad size (AUTO_HEIGHT: the ad's own height).
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
