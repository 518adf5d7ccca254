/*
 * Rotates ViewPager pages about their vertical axis: as a page moves toward either side it turns
 * up to 90 degrees, and pages more than one page width away are held edge-on.
 */
package app.transform;

import android.animation.TimeInterpolator;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class RotatePageTransformer
        implements ViewPager.PageTransformer {
    public static final TimeInterpolator INTERPOLATOR = new TimeInterpolator() {
        @Override
        public float getInterpolation(float x) {
            // Both branches meet at x = 0.7, since 0.7 * 0.7^3 = 0.7^4, about 0.24; x = 0.5 gives
            // about 15.4 degrees, and x = 1 gives 90.
            float rate = (x < 0.7) ? x * (float) StrictMath.pow(0.7, 3) :
                    (float) StrictMath.pow(x, 4);
            return rate * 90f;
        }
    };
    public final float pivotX;

    public RotatePageTransformer(float pivotX) {
        this.pivotX = pivotX;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setPivotY(page.getHeight() / 2);
        if (position < -1) {    // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setPivotX(0);
            page.setRotationY(90);
        } else if (position <= 0) {    // [-1,0]
            // Pages left of centre turn about the given pivotX, and pages to the right turn about
            // their left edge.
            page.setPivotX(pivotX);
            page.setRotationY(-INTERPOLATOR.getInterpolation(-position));
        } else if (position <= 1) {    // (0,1]
            page.setPivotX(0);
            page.setRotationY(INTERPOLATOR.getInterpolation(position));
        } else {    // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setPivotX(0);
            page.setRotationY(90);
        }
    }
}
