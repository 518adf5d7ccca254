package com.midenix.ms.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import app.model.BooleanHolder;
import app.util.StoragePath;

import com.midenix.ms.entity.Folder;
import com.midenix.ms.ui.activity.MainActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivateVideoFragmentTest {
    private static final String STORAGE_OP = "android:manage_external_storage";

    @Test
    public void storageGrantPostedByLocalTabMakesPrivateTabLoadItsFolders() throws Exception {
        // Shared storage as a device has it, with "all files access" not yet granted.
        ShadowEnvironment.addExternalDir("emulated");
        Context context = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(STORAGE_OP, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrivateVideoFragment privateTab = (PrivateVideoFragment) activity.fragments.get(1);
        shadowOf(Looper.getMainLooper()).idle();
        // No storage permission yet: the tab shows its grant prompt and has loaded nothing.
        assertEquals(View.VISIBLE, privateTab.binding.rlAdd.getVisibility());
        assertNull(privateTab.adapter);

        // The user grants it on the local tab, which then posts this.
        shadowOf(appOps).setMode(STORAGE_OP, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        new File(StoragePath.getRootPath(context)).mkdirs();
        EventBus.getDefault().post(new BooleanHolder(true));

        // The scan runs on its own thread; the empty root gets the default folder and a rescan.
        boolean loaded = false;
        for (int i = 0; i < 100 && !loaded; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Folder folder : privateTab.folders) {
                loaded |= folder.getType() == 0 && "默认文件夹".equals(folder.getName());
            }
            Thread.sleep(50);
        }
        assertTrue("private tab did not load its folders", loaded);
        assertEquals(View.GONE, privateTab.binding.rlAdd.getVisibility());
    }
}
