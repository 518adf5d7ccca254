/*
 * Exercises AD's agreement handling and its ad-status bitmap directly, without activities. A
 * stored step counter reaches 3 once both downloaded texts are stored. agrtsUpdate then makes them
 * the current texts, sets the version and resets the step to 0, and readAgrts fills placeholders
 * into whichever text is asked for. The work runs in the background, so await() runs the main
 * looper and polls. The status test flips bits in sStatus and checks the boolean fields that
 * mirror them, including values taken from the server's ad-status answer.
 */
package com.by.zhangying.adhelper.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.by.zhangying.adhelper.https.ADRequestManager;
import com.by.zhangying.adhelper.https.entity.ConfigInfo;
import com.by.zhangying.adhelper.https.entity.ZYOFF;
import com.by.zhangying.adhelper.https.listener.OnZYOFFListener;
import com.by.zhangying.adhelper.util.ADUtil;
import com.by.zhangying.adhelper.util.AgrtsSPUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ADTest {

    /**
     * Polls up to 500 times with 20 ms sleeps, about ten seconds in all, running pending
     * main-looper tasks each round so callbacks posted there can fire.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static int step() {
        // The download step stored under SP_AGRT_NEW_STEP, or 0 when unset.
        return AgrtsSPUtils.getInstance().getInt("SP_AGRT_NEW_STEP", 0);
    }

    @Before
    public void setUp() {
        LocalServer.start();
        AD.sAgrtsSingle.set(true);
    }

    /** The daily check finds the server's newer version, downloads both texts (steps 1 to 3), and OK applies them. */
    @Test
    public void agreementUpdateCheckDownloadAndApply() throws Exception {
        String app = ADUtil.Device.getAppNameByLabelRes();
        // The first check of the day contacts the server, which holds a newer version, so both
        // texts are downloaded.
        AD.reloadNetworkAgrts();
        await(() -> step() == 3 && AD.sAgrtsSingle.get());
        // Index 4 reads the downloaded privacy text and 3 the downloaded user text; after
        // agrtsUpdate, 2 reads the current user text and 1 the current privacy text.
        assertTrue(AD.readAgrts(4).startsWith(app + " 隐私政策"));
        assertTrue(AD.readAgrts(3).startsWith(app + " 用户协议"));

        AD.agrtsUpdate();
        // Applying sets the current version to the downloaded one, 1, and clears the step.
        assertEquals(1, AD.getAgrtsVersionCode());
        assertEquals(0, step());
        assertTrue(AD.readAgrts(2).startsWith(app + " 用户协议"));
        assertTrue(AD.readAgrts(1).startsWith(app + " 隐私政策"));

        // Same day: no server call even though the held version is older again; forced: checked.
        AgrtsSPUtils.getInstance().put("SP_AGRT_CURRENT_VERSION_CODE", 0);
        // Without an argument the request is skipped because a check already ran today, so the
        // step stays 0; passing true forces the request.
        AD.reloadNetworkAgrts();
        await(AD.sAgrtsSingle::get);
        assertEquals(0, step());
        AD.reloadNetworkAgrts(true);
        await(() -> step() == 3 && AD.sAgrtsSingle.get());

        // Not newer: step back to 0.
        AD.agrtsUpdate();
        // The held version now equals the server's, so the forced check downloads nothing and the
        // step stays at 0.
        AD.reloadNetworkAgrts(true);
        await(AD.sAgrtsSingle::get);
        assertEquals(0, step());
        assertEquals(1, AD.getAgrtsVersionCode());
    }

    /** Each text is tried 1 + sAgrtsDownloadRetry times; after the last failure the step is kept for the next chain. */
    @Test
    public void agreementDownloadRetries() throws Exception {
        AtomicInteger privacyTries = new AtomicInteger();
        // The first failFirst requests to /p get a 500 with no body; /u always succeeds.
        AtomicInteger failFirst = new AtomicInteger(3);
        // Port 0 lets the system choose a free loopback port, which is read back below for the
        // base address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean privacy = exchange.getRequestURI().getPath().equals("/p");
            boolean fail = privacy && privacyTries.incrementAndGet() <= failFirst.get();
            byte[] body = (privacy ? "P" : "U").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(fail ? 500 : 200, fail ? -1 : body.length);
            if (!fail) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            AgrtsSPUtils.getInstance().put("SP_AGRT_NEW_PRIVATE_URL", base + "p");
            AgrtsSPUtils.getInstance().put("SP_AGRT_NEW_USER_URL", base + "u");
            // Starting at step 1 with both addresses stored makes downloadAgrts fetch the texts
            // directly. The flag is cleared first, and the wait watches for it to turn true again.
            AgrtsSPUtils.getInstance().put("SP_AGRT_NEW_STEP", 1);
            AD.sAgrtsSingle.set(false);
            AD.downloadAgrts();
            await(() -> step() == 3 && AD.sAgrtsSingle.get());
            // Three failures and then a success give 4 tries.
            assertEquals(4, privacyTries.get());
            assertEquals("P", AgrtsSPUtils.getInstance().getString("SP_AGRT_NEW_PRIVATE"));
            assertEquals("U", AgrtsSPUtils.getInstance().getString("SP_AGRT_NEW_USER"));

            privacyTries.set(0);
            failFirst.set(4);
            AgrtsSPUtils.getInstance().put("SP_AGRT_NEW_STEP", 1);
            AD.sAgrtsSingle.set(false);
            AD.downloadAgrts();
            await(() -> privacyTries.get() == 4 && AD.sAgrtsSingle.get());
            Thread.sleep(300);
            // With four failures the fourth try is the last. The 300 ms pause shows no fifth
            // request comes, and the step stays at 1 for the next chain.
            assertEquals(4, privacyTries.get());
            assertEquals(1, step());

            // Blank addresses store empty texts and still reach step 3.
            AgrtsSPUtils.getInstance().put("SP_AGRT_NEW_PRIVATE_URL", "");
            AgrtsSPUtils.getInstance().put("SP_AGRT_NEW_USER_URL", " ");
            AD.sAgrtsSingle.set(false);
            AD.downloadAgrts();
            // No wait is needed here, because with nothing to fetch the step is already 3 when the
            // call returns.
            assertEquals(3, step());
            assertEquals("", AgrtsSPUtils.getInstance().getString("SP_AGRT_NEW_USER"));
        } finally {
            server.stop(0);
        }
    }

    /** Placeholders and the config's rules are replaced in the agreement text. */
    @Test
    public void readAgrtsReplacesPlaceholdersAndRules() {
        // Lenient JSON. The first rule replaces the literal ZYPER token; the second rule's name is
        // a regular expression, so "12号" is rewritten.
        ConfigInfo.ZYPer zyPer = ADContant.getGson().fromJson(
                "{v:-5,pers:[{rname:'ZYPER',info:'甲公司'},{rname:'[0-9]+号',info:'某号'}]}", ConfigInfo.ZYPer.class);
        ConfigInfo.Channel.AgrtDTO agrt = ADContant.getGson().fromJson(
                "{addr:'北京',name:'乙公司',phone:'400-1'}", ConfigInfo.Channel.AgrtDTO.class);
        String template = "ZYAPPNAME|ZYCOMPANY|ZYPHONE|ZYADDRESS|ZYPER|12号";
        AD.checkAndSetAdStyleOFF();
        try {
            AD.reloadLocalAgrts(zyPer, agrt);
            AgrtsSPUtils.getInstance().put("SP_AGRT_CURRENT_USER", template);
            // Index 2 reads the current user text. ZYAPPNAME becomes the app label, ZYCOMPANY,
            // ZYPHONE and ZYADDRESS take the agreement's name, phone and address, and each rule
            // rewrites its match.
            assertEquals(ADUtil.Device.getAppNameByLabelRes() + "|乙公司|400-1|北京|甲公司|某号", AD.readAgrts(2));
        } finally {
            // The rules and contact fields are static, so they are cleared even if the assertion
            // fails.
            AD.sZyPer = null;
            AD.sAgrtsAddr = AD.sAgrtsName = AD.sAgrtsPhone = null;
        }
        AgrtsSPUtils.getInstance().put("SP_AGRT_CURRENT_USER", template);
        // With no rules or contact fields, the three contact placeholders get a fixed filler text
        // and the rule tokens stay as written.
        assertEquals(ADUtil.Device.getAppNameByLabelRes() + "|略|略|略|ZYPER|12号", AD.readAgrts(2));
    }

    /** The status bitmap: masks, the boolean mirrors, and the switches from the server's ad status call. */
    @Test
    public void statusBitsAndServerSwitches() throws Exception {
        // sStatus is static, so the finally block restores it and reset() recomputes the mirrors.
        int saved = AD.sStatus;
        try {
            // 0b101111 is 47; closeAllAD clears bits 1, 2, 4 and 8 and keeps 32.
            AD.sStatus = 0b101111;
            AD.closeAllAD();
            assertEquals(32, AD.sStatus);
            assertFalse(AD.INITOFF || AD.AD_JRTT_OFF || AD.AD_Tencent_OFF || AD.TTVIDEO_OFF);
            // STATUS_JRTT_OFF_SINGLE sets the base bit and the JRTT bit together but not the
            // Tencent bit.
            AD.open(AD.STATUS_JRTT_OFF_SINGLE);
            assertTrue(AD.INITOFF && AD.AD_JRTT_OFF && AD.isOpen(AD.STATUS_AD_BASE_OFF));
            assertFalse(AD.AD_Tencent_OFF || AD.isClose(AD.STATUS_AD_BASE_OFF));
            assertTrue(AD.isClose(AD.STATUS_TENCENT_OFF));
            boolean tk = AD.AD_TK_OFF;
            // toggle flips both the TK bit and its mirror; reset() re-derives the mirrors from
            // sStatus, so the flipped value survives.
            AD.toggle(AD.STATUS_TK_OFF, !tk);
            assertEquals(!tk, AD.AD_TK_OFF);
            AD.reset();
            assertEquals(!tk, AD.AD_TK_OFF);

            // stubs/server/data/settings.properties: csj, tx, dpv, tk all 1.
            AD.sStatus = AD.STATUS_JRTT_NOVEL_OFF;
            AD.NEED_OFF_INIT = true;
            ZYOFF[] got = new ZYOFF[1];
            ADRequestManager.getInstance().requestZYOFF(new OnZYOFFListener() {
                @Override
                public void onZYOffSuccess(ZYOFF zyOffBean) {
                    got[0] = zyOffBean;
                }

                @Override
                public void onZYOffFail(int errorCode, String failMessage) {
                    // A failure callback fails the test with its code and message.
                    throw new AssertionError(errorCode + " " + failMessage);
                }
            }, "app");
            await(() -> got[0] != null);
            assertEquals(1, got[0].getData().getCsj());
            assertEquals(1 | 2 | 4 | 16, AD.sStatus);
            assertTrue(AD.AD_JRTT_OFF && AD.AD_Tencent_OFF && AD.TTVIDEO_OFF);
            assertFalse(AD.NEED_OFF_INIT);
        } finally {
            AD.sStatus = saved;
            AD.reset();
        }
    }
}
