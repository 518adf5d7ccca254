/*
 * Checks single choice in the picture grid: a second tap moves the choice, only the chosen row
 * shows the check drawable, and finishing returns that picture's path as "coverPath".
 */
package com.midenix.ms.ui.activity;

import static app.util.StorageFixture.click;
import static app.util.StorageFixture.row;
import static app.util.StorageFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import app.ttttttt.R;
import app.util.StorageFixture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing one of the gallery's pictures as a folder cover. */
@RunWith(RobolectricTestRunner.class)
public class ChoosePictureActivityTest {

    private final StorageFixture fixture = new StorageFixture();
    private ChoosePictureActivity chooser;

    public ChoosePictureActivityTest() throws Exception {
    }

    @After
    public void close() {
        fixture.close();
    }

    /** Whether the grid row shows the check mark. */
    private boolean checked(int position) {
        // Tells the check mark apart by the drawable resource it was created from.
        ImageView check = row(chooser.binding.rvView, position).findViewById(R.id.fufrfe);
        return shadowOf(check.getDrawable()).getCreatedFromResId() == R.drawable.ozqvgr;
    }

    @Test
    public void theLastTappedPictureIsTheOneChosen() throws Exception {
        fixture.picture("a.png");
        fixture.picture("b.png");
        // The pictures exist and storage is granted before the activity starts, so its query finds
        // both.
        fixture.grantStorage();
        chooser = fixture.start(ChoosePictureActivity.class, new Intent());
        // The adapter is set once loading finishes off the main thread.
        waitFor(() -> chooser.pictureAdapter != null);

        click(row(chooser.binding.rvView, 0), R.id.wbmgh0);
        click(row(chooser.binding.rvView, 1), R.id.wbmgh0);
        assertFalse(chooser.pictures.get(0).isChoose());
        assertTrue(chooser.pictures.get(1).isChoose());
        assertFalse(checked(0));
        assertTrue(checked(1));
        chooser.binding.titleBar.binding.tvFinish.performClick();
        // Finishing returns the chosen picture's path in the result intent.
        assertEquals(chooser.pictures.get(1).getPath(), shadowOf(chooser).getResultIntent().getStringExtra("coverPath"));
    }
}
