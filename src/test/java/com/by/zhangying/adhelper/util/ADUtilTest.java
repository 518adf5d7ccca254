/*
 * Pins down ADUtil.Http's request token and device id, and the blank and empty string checks.
 */
package com.by.zhangying.adhelper.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ADUtilTest {

    /** Tokens depend on every value and its place; the device id stays until the stored data is cleared. */
    @Test
    public void requestTokenAndDeviceId() {
        // Pins md5 to a fixed, known hex digest.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", ADUtil.Http.md5(""));
        // The token is the md5 of the values joined with "|", with null written as an empty field;
        // for example, (1, "app", null, 7) gives "1|app||7".
        assertEquals(ADUtil.Http.md5("1|app||7"), ADUtil.Http.getReqToken(1, "app", null, 7));
        assertNotEquals(ADUtil.Http.getReqToken(1, "app"), ADUtil.Http.getReqToken("app", 1));
        // The separator keeps ("a", "bc") apart from ("ab", "c"), which would join to the same
        // text without it.
        assertNotEquals(ADUtil.Http.getReqToken("a", "bc"), ADUtil.Http.getReqToken("ab", "c"));
        String uuid = ADUtil.Http.getUUID();
        assertEquals(32, uuid.length());
        assertEquals(uuid, ADUtil.Http.getUUID());
        // The id lives in SharedPreUtils, so clearing that store makes getUUID create a new one.
        SharedPreUtils.getInstance().clear();
        assertNotEquals(uuid, ADUtil.Http.getUUID());
    }

    @Test
    public void blankAndEmpty() {
        assertTrue(ADUtil.isBlank(null) && ADUtil.isBlank("") && ADUtil.isBlank(" \t\n"));
        assertFalse(ADUtil.isBlank(" a "));
        assertTrue(ADUtil.isNotBlank("a") && !ADUtil.isNotBlank("  "));
        assertTrue(ADUtil.isEmpty(null) && ADUtil.isEmpty(""));
        // Unlike isBlank, isEmpty counts whitespace as content.
        assertFalse(ADUtil.isEmpty(" "));
    }
}
