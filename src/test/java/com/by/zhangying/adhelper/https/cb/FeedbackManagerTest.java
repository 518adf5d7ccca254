/*
 * Tests the feedback flow end to end against the LocalServer started in setUp: a submission from
 * IssueHelpActivity, reply polling through checkNextFeedback, and the fid list that
 * FeedbackManager keeps in SharedPreUtils. Before each test, setUp starts the server, sets
 * RequestApplication.sCount to 0, clears the stored list and waits for mCanCheck. Much of
 * FeedbackManager's work finishes off the test thread, so the tests wait on conditions with await
 * rather than asserting straight after each call.
 */
package com.by.zhangying.adhelper.https.cb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.zhangying.adhelper.application.RequestApplication;
import com.by.zhangying.adhelper.util.SharedPreUtils;
import com.google.gson.JsonSyntaxException;
import com.midenix.ms.ui.activity.IssueHelpActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackManagerTest {

    /**
     * Tries up to 500 rounds, each idling the main looper and then sleeping 20 ms, so it gives up
     * after roughly 10 s of real time. Idling runs the main-thread callbacks that background
     * requests post, such as toasts and dialogs.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Depth-first search of a view tree for any TextView whose text contains the given string; the
     * reply test uses it to find the reply inside the dialog's decor view.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Before
    public void setUp() throws InterruptedException {
        LocalServer.start();
        // As after the launch activity: other activities are not sent back to it.
        RequestApplication.sCount.set(0);
        FeedbackManager.clear();
        // Waits for the same mCanCheck condition the tests wait on after each checkNextFeedback
        // call, so each test starts with it set.
        await(FeedbackManager.mCanCheck::get);
    }

    /** Feedback sent from the feedback screen, then its reply fetched as the About tab does. */
    @Test
    public void submitFromIssueHelpThenReplyShowsOnce() throws Exception {
        // setup() takes the activity through create, start and resume, so its binding is ready for
        // input.
        IssueHelpActivity activity = Robolectric.buildActivity(IssueHelpActivity.class).setup().get();
        activity.binding.etInputSuggestion.setText("播放时没有声音");
        activity.binding.etInputContact.setText("qq 12345");
        activity.binding.ivCommit.performClick();
        await(() -> "提交成功，我们将尽快处理！".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit also clears the suggestion field.
        assertEquals("", activity.binding.etInputSuggestion.getText().toString());
        await(() -> FeedbackManager.sList.size() == 1);
        String fid = FeedbackManager.sList.get(0);
        // The server writes each submission to feedback/<fid>.properties under localserver.store,
        // or under tmpdir/localserver when that property is unset. The file is read as ISO-8859-1,
        // the encoding of properties files, and only the ASCII contact digits are checked, so
        // escaping of the Chinese text doesn't matter.
        File stored = new File(System.getProperty("localserver.store", new File(System.getProperty("java.io.tmpdir"), "localserver").getPath()), "feedback/" + fid + ".properties");
        assertTrue(new String(Files.readAllBytes(stored.toPath()), StandardCharsets.ISO_8859_1).contains("12345"));

        // No reply yet: a toast, and the fid stays for the next round.
        FeedbackManager.checkNextFeedback();
        await(() -> "您的反馈暂无回复，我们将尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        await(FeedbackManager.mCanCheck::get);
        // The unanswered fid stays in the list, ready for the next check.
        assertEquals(Arrays.asList(fid), FeedbackManager.getFids());

        // The operator adds the reply file.
        File reply = new File(System.getProperty("localserver.data", "stubs/server/data"), "feedback/" + fid + ".reply");
        reply.getParentFile().mkdirs();
        Files.write(reply.toPath(), "已修复，请更新".getBytes(StandardCharsets.UTF_8));
        try {
            FeedbackManager.checkNextFeedback();
            await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已修复，请更新"));
            // Once the reply has been shown its fid leaves the list, so getNextFid then has
            // nothing to return.
            await(() -> FeedbackManager.getFids().isEmpty());
            await(FeedbackManager.mCanCheck::get);
            assertNull(FeedbackManager.getNextFid());
        } finally {
            reply.delete();
        }
    }

    /** Fids are handed out in turn across calls; clear() empties the list in memory as well. */
    @Test
    public void nextFidGoesRoundAndClearForgetsAll() throws Exception {
        // The duplicate "b" is dropped, leaving three entries. The add completes asynchronously,
        // hence the wait.
        FeedbackManager.addFids("a", "b", "c", "b");
        await(() -> FeedbackManager.getFids().size() == 3);
        // Four calls wrap around: a, b, c, then a again at index 0. The stored index ends at 1,
        // the slot after the last fid handed out.
        assertEquals(Arrays.asList("a", "b", "c", "a"), Arrays.asList(FeedbackManager.getNextFid(),
                FeedbackManager.getNextFid(), FeedbackManager.getNextFid(), FeedbackManager.getNextFid()));
        assertEquals(1, SharedPreUtils.getInstance().getInt(FeedbackManager.SP_FEEDBACK_INDEX, 0));
        // Removing "a" leaves [b, c] with the stored index still 1, so the next call returns c.
        // The index then wraps to 0 and the call after returns b.
        FeedbackManager.removeFid("a");
        await(() -> FeedbackManager.getFids().size() == 2);
        assertEquals("c", FeedbackManager.getNextFid());
        assertEquals("b", FeedbackManager.getNextFid());

        // clear() takes effect at once: getNextFid returns null with no wait.
        FeedbackManager.clear();
        assertNull(FeedbackManager.getNextFid());
        FeedbackManager.addFid("d");
        await(() -> FeedbackManager.getFids().equals(Arrays.asList("d")));

        // A stored list that can't be read fails that read only; the list is usable again after.
        SharedPreUtils.getInstance().put(FeedbackManager.SP_FEEDBACK_LIST, "d,e");
        assertThrows(JsonSyntaxException.class, FeedbackManager::getFids);
        FeedbackManager.clear();
        // Runs on another thread with a 5 s timeout, so a getFids that blocked after the failed
        // read fails the test instead of hanging it.
        assertEquals(Collections.emptyList(), Executors.newSingleThreadExecutor().submit(FeedbackManager::getFids).get(5, TimeUnit.SECONDS));
    }
}
