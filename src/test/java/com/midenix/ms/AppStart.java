/*
 * Runs the app screen by screen on Robolectric from a single test method. start loops: settle
 * advances time, show prints and draws a screen whenever the top activity or showing dialog
 * changes, and launch builds any activity the app started. closeFinished tears down finished
 * activities, and tap performs the next scripted tap after five quiet steps. All of these share
 * the controller stack, whose top is the foreground activity.
 */
package com.midenix.ms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as the launcher does, with Robolectric as the Android host (run it with the
 * README's start command). It starts the local server replacement, launches the manifest's
 * MAIN/LAUNCHER activity, starts each activity the app asks for, and for each screen prints the
 * activity, the dialog if one shows and the visible views, and writes a PNG to target/screens.
 * The system property "taps" lists view ids to tap in turn, as a user would (e.g. -Dtaps=ntccfa);
 * an id ending in "<" swipes that view to the left (the guide's pages).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Pushed by launch and popped by closeFinished; the loop ends when it is empty.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final File screens = new File("target/screens");
    /**
     * Counts PNGs written; it numbers both the files and the screen headers.
     */
    private int shot;
    /**
     * Remembers the last printed toast so the same text isn't printed again on every screen.
     */
    private String lastToast;

    @Test
    public void start() throws Exception {
        LocalServer.start();
        ShadowEnvironment.addExternalDir("emulated"); // the device's shared storage volume
        screens.mkdirs();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Starts the first activity that answers the MAIN/LAUNCHER intent for this package.
        launch(app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo, main);
        // An empty property gives no taps; splitting "" would give one empty id.
        String[] taps = System.getProperty("taps", "").isEmpty() ? new String[0] : System.getProperty("taps").split(",");
        int next = 0;
        int quiet = 0;
        Object shown = null;
        // Capped at 300 steps; it stops early once every activity has closed.
        for (int step = 0; step < 300 && !stack.isEmpty(); step++) {
            settle();
            // Compares the top controller and the showing dialog with the pair last printed;
            // setting shown to null after a tap forces a reprint.
            if (!Arrays.asList(stack.peek(), dialog()).equals(shown)) {
                show();
                shown = Arrays.asList(stack.peek(), dialog());
            }
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                // Resolves the started intent to its activity and launches it like the first one.
                launch(app.getPackageManager().resolveActivity(started, 0).activityInfo, started);
            } else if (!closeFinished() && ++quiet > 4) {
                // Ends the run once the taps are used up and the app has stayed quiet.
                if (next == taps.length) break;
                tap(taps[next++]);
                shown = null;
            } else {
                continue;
            }
            quiet = 0;
        }
    }

    private void launch(android.content.pm.ActivityInfo info, Intent intent) throws Exception {
        // Makes the intent explicit so the built activity sees the component it was resolved to.
        intent.setComponent(new ComponentName(info.packageName, info.name));
        // The old top is paused before the new activity is built and stopped after it resumes, the
        // order a device uses.
        if (!stack.isEmpty()) stack.peek().pause();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (!stack.isEmpty()) stack.peek().stop();
        stack.push(controller);
    }

    /** Destroys the activities that finished; true when the one on top did. */
    private boolean closeFinished() {
        // Pops a finishing top through pause, stop and destroy. Finishing activities lower down
        // are destroyed and removed, since destroy returns its controller, which is never null.
        // The new top is then restarted and resumed.
        boolean top = stack.peek().get().isFinishing();
        if (top) stack.pop().pause().stop().destroy();
        stack.removeIf(controller -> controller.get().isFinishing() && controller.destroy() != null);
        if (top && !stack.isEmpty()) stack.peek().restart().resume();
        return top;
    }

    /** Lets handlers, timers and network replies run, as time passes on a device. */
    private void settle() throws InterruptedException {
        // Each call advances the main looper one second in 250 ms steps, with 50 ms of real sleep
        // per step so background threads can post their results.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog counts as no dialog.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void show() throws Exception {
        Activity activity = stack.peek().get();
        System.out.println("\n=== screen " + (shot + 1) + ": " + activity.getClass().getName());
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("toast: " + (lastToast = toast));
        print(activity.getWindow().getDecorView(), "  ");
        draw(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("--- dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "  ");
            draw(dialog.getWindow().getDecorView(), dialog.getClass().getSimpleName());
        }
    }

    private void print(View view, String indent) {
        // Skips views that are hidden or not on screen, along with their children.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Ids above 0x7f000000 are printed with their resource entry name. Other views print only
        // when text.length() > 3, that is, when the quoted text has at least one character, since
        // an empty text still gives three characters.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            System.out.println(indent + app.getResources().getResourceEntryName(view.getId()) + " "
                    + view.getClass().getSimpleName() + text);
        } else if (!text.isEmpty() && text.length() > 3) {
            System.out.println(indent + view.getClass().getSimpleName() + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }

    private void draw(View root, String name) throws Exception {
        // createBitmap needs a positive width and height, so views not yet laid out are skipped.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Names files like "03-MainActivity.png"; shot rises only here.
        File file = new File(screens, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + file);
    }

    /** Taps the view with that id; an id ending in "<" swipes that view to the left instead. */
    private void tap(String idName) {
        boolean swipe = idName.endsWith("<");
        if (swipe) idName = idName.substring(0, idName.length() - 1);
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = dialog();
        // The dialog is searched first because it sits above the activity; otherwise the id is
        // looked up in the activity.
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) view = stack.peek().get().findViewById(id);
        System.out.println("\n>>> " + (swipe ? "swipe " : "tap ") + idName + (view == null ? ": no such view on this screen" : ""));
        if (view == null) return;
        if (!swipe) {
            view.performClick();
            return;
        }
        // A leftward drag: down at 90% of the width, eight moves of 10% every 20 ms, and up at 10%
        // after 180 ms.
        long time = android.os.SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, view.getWidth() * (0.9f - i * 0.1f), y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 180, MotionEvent.ACTION_UP, view.getWidth() * 0.1f, y, 0));
    }
}
