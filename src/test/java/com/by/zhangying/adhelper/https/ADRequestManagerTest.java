/*
 * Calls ADRequestManager's account, payment, news, generic and upload methods against the local
 * server and checks the decoded replies. Each call is asynchronous: callbacks write into the
 * shared one-slot result array, and answer() polls that slot, empties it for the next call and
 * requires a JSON object.
 */
package com.by.zhangying.adhelper.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.cb.BooleanCallback;
import com.by.zhangying.adhelper.https.cb.StringCallback;
import com.by.zhangying.adhelper.https.cb.ZYBaseCallback;
import com.by.zhangying.adhelper.https.listener.OnNewsListener;
import com.google.gson.JsonObject;

import app.util.AdConfig;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The library's server calls, made as the library makes them, against the local server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ADRequestManagerTest {

    /**
     * Holds the upload test's files; JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    final ADRequestManager manager = ADRequestManager.getInstance();
    /**
     * One slot shared by every callback. It must be emptied between calls, or the next wait would
     * return at once with a stale value.
     */
    final Object[] result = new Object[1];
    /**
     * Code from the last error callback that records it; 0 until one does.
     */
    int errorCode;

    /**
     * Polls up to 500 times, 20 ms apart, running main-looper tasks between polls so callbacks
     * posted there can fire.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Raw answer of one call, as a JSON object. */
    class Raw extends ZYBaseCallback<String> {
        @Override
        public void onSuccess(String data) {
            // Success bodies are parsed into a JsonObject. Errors store the Throwable, which
            // answer() then rejects, showing it in the message.
            result[0] = ADContant.getGson().fromJson(data, JsonObject.class);
        }

        @Override
        public void onError(int code, Throwable e) {
            errorCode = code;
            result[0] = e;
        }
    }

    JsonObject answer() throws InterruptedException {
        await(() -> result[0] != null);
        Object answer = result[0];
        result[0] = null;
        assertTrue(String.valueOf(answer), answer instanceof JsonObject);
        return (JsonObject) answer;
    }

    @Before
    public void setUp() {
        LocalServer.start();
        // As ADHelper.init does at the app's start.
        AD.setAPPID(AdConfig.zyAppId);
    }

    @Test
    public void accountCalls() throws Exception {
        manager.login("13800000000", "secret", new Raw(), 0, 0, 0, null, null);
        // The server derives the uid from the phone number, with a leading u.
        assertEquals("u13800000000", answer().getAsJsonObject("data").get("uid").getAsString());
        manager.userInfo(null, "Nick", "", "u1", "dt", new Raw(), 0, 0, 0, null, null);
        assertEquals("Nick", answer().getAsJsonObject("data").get("nname").getAsString());
        manager.logout("", "u1", "13800000000", "dt", new BooleanCallback() {
            @Override
            public void onSuccess(Boolean ok) {
                result[0] = ok;
            }

            @Override
            public void onError(int code, Throwable e) {
                result[0] = e;
            }
        }, 0, 0, 0, null, null);
        // The Boolean outcome of the logout goes into the same slot.
        await(() -> result[0] != null);
        assertEquals(Boolean.TRUE, result[0]);
    }

    /** The billing stand-in answers unpaid: products listed, pay refused, no orders. */
    @Test
    public void paymentIsUnpaid() throws Exception {
        manager.payList("wx", "u1", "dt", new Raw(), 0, 0, 0, null, null);
        assertEquals("vip_month", answer().getAsJsonArray("data").get(0).getAsJsonObject().get("pid").getAsString());
        manager.pay("wx", "vip_month", "u1", "dt", new StringCallback() {
            @Override
            public void onSuccess(String data) {
                result[0] = "paid";
            }

            @Override
            public void onError(int code, Throwable e) {
                errorCode = code;
                result[0] = e;
            }
        }, 0, 0, 0, null, null);
        await(() -> result[0] != null);
        // The refusal arrives through onError with code 0 and the server's message.
        assertEquals(0, errorCode);
        assertEquals("payment is not available", ((Throwable) result[0]).getMessage());
        // Emptied by hand because answer() was not used for this call.
        result[0] = null;
        manager.payHistory("wx", "u1", "dt", new Raw(), 0, 0, 0, null, null);
        assertEquals(0, answer().getAsJsonArray("data").size());
    }

    /** News goes to news_url; a type with no items is a failure. */
    @Test
    public void news() throws Exception {
        OnNewsListener listener = new OnNewsListener() {
            @Override
            public void onNewsSuccess(List<?> data) {
                result[0] = data;
            }

            @Override
            public void onNewsFail(int code, String message) {
                errorCode = code;
                result[0] = message;
            }
        };
        manager.requestNews(ADRequestManager.NEWS_TYPE_KEJI, listener);
        await(() -> result[0] != null);
        // This type answers two items, one of which contains n1002.
        assertEquals(2, ((List<?>) result[0]).size());
        assertTrue(String.valueOf(result[0]).contains("n1002"));
        result[0] = null;
        manager.requestNews(ADRequestManager.NEWS_TYPE_JUNSHI, listener, 3, 3);
        await(() -> result[0] != null);
        // For a type with no items, the failure callback gets code -1.
        assertEquals(-1, errorCode);
    }

    /** Generic calls: params become the query, form fields or parts; headers stay headers. */
    @Test
    public void genericGetPostMultipart() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("q", "1");
        Map<String, Object> headers = new HashMap<>();
        headers.put("h", "x");
        manager.getString(params, headers, new Raw(), null, null);
        JsonObject echo = answer().getAsJsonObject("data");
        assertEquals("1", echo.get("q").getAsString());
        // The echo contains the query parameter but not the header h.
        assertNull(echo.get("h"));
        manager.postString(params, headers, new Raw(), null, null);
        // A POST echoes its form fields as the data object.
        assertEquals("{\"q\":\"1\"}", answer().get("data").toString());

        File file = folder.newFile("a.txt");
        java.nio.file.Files.write(file.toPath(), new byte[]{1, 2, 3});
        // A File value becomes an upload part, and the echo reports its size of 3 bytes.
        params.put("file", file);
        manager.postMultipart(params, headers, new Raw(), null, null);
        echo = answer().getAsJsonObject("data");
        assertEquals("1", echo.get("q").getAsString());
        assertEquals(3, echo.getAsJsonObject("file").get("size").getAsInt());
    }

    /** The icon is compressed under 100 KB before the upload; other types are refused at once. */
    @Test
    public void iconUploadThroughCompressor() throws Exception {
        // Random pixels from a fixed seed compress poorly, so the 300x300 PNG is over 100 KB and
        // must be shrunk before upload.
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) image.setRGB(x, y, random.nextInt());
        }
        File icon = folder.newFile("icon.png");
        ImageIO.write(image, "png", icon);
        assertTrue(icon.length() > 100 * 1024);
        manager.uploadIcon(icon, "u7", "dt", new Raw(), 0, 0, 0, null, null);
        assertEquals("u7.png", answer().get("data").getAsString());
        // The server stores icons under the localserver.store property, or else a localserver
        // folder in the temp directory; the file is named after the uid.
        File stored = new File(System.getProperty("localserver.store", new File(System.getProperty("java.io.tmpdir"), "localserver").getPath()), "icons/u7.png");
        assertTrue(stored.length() > 0 && stored.length() < 100 * 1024);

        // An empty .gif is refused with ADContant.HTTP_ERROR_ICON_FILE_TYPE.
        manager.uploadIcon(folder.newFile("icon.gif"), "u7", "dt", new Raw(), 0, 0, 0, null, null);
        await(() -> result[0] != null);
        assertEquals(ADContant.HTTP_ERROR_ICON_FILE_TYPE, errorCode);
    }
}
