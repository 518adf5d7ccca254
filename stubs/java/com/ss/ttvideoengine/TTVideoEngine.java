// Stand-in for the ByteDance video engine's TTVideoEngine: the HTTP-DNS-first switch is accepted;
// no player engine behind it.
package com.ss.ttvideoengine;

public class TTVideoEngine {
    public static void setHTTPDNSFirst(boolean first) {
    }
}
