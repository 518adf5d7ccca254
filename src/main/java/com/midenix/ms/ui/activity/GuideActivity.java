/*
 * Shows a three-page onboarding pager of full-screen images, then hands over to MainActivity.
 * onCreate builds the image ids, then one ImageView per id, then the pager, whose adapter sets
 * each view's image when the page is instantiated. The last page can be left by tapping it, or by
 * swiping left across at least a quarter of the screen width. Both paths call enterMain, which
 * clears the guide flag, starts MainActivity and finishes this activity.
 */
package com.midenix.ms.ui.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ttttttt.R;

import app.util.AdConfig;
import app.util.SettingsStore;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {

    public ViewPager viewPager;
    /**
     * Index of the selected page, kept by the page-change listener; the touch listener compares it
     * with the last index.
     */
    public int currentPage;
    public List<ImageView> imageViews;
    public List<Integer> imageIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gitbg);
        initImageIds();
        initImageViews();
        setupViewPager();
    }

    public final void initImageIds() {
        imageIds = new ArrayList<>();
        imageIds.add(R.drawable.yupkiw);
        imageIds.add(R.drawable.sxjvix);
        // The order of these ids is the page order.
        imageIds.add(R.drawable.lfujiy);
    }

    public final void initImageViews() {
        imageViews = new ArrayList<>();
        for (int i = 0; i < imageIds.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageViews.add(imageView);
        }
        // Index 2 is the third and last page, so this needs exactly the three ids added above.
        imageViews.get(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterMain();
            }
        });
    }

    public class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();

        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = imageViews.get(position);
            // The same ImageView object is reused for each position, so destroyItem must remove it
            // from the container before it can be added again; addView throws if the view already
            // has a parent.
            imageView.setBackgroundResource(imageIds.get(position));
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(imageViews.get(position));

        }
    }

    public final void setupViewPager() {
        viewPager = findViewById(R.id.uzuozh);
        viewPager.setAdapter(new GuidePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            public float downX;
            public float upX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = event.getX();
                        WindowManager wm = (WindowManager) getApplicationContext()
                                .getSystemService(WINDOW_SERVICE);
                        Point point = new Point();
                        wm.getDefaultDisplay().getSize(point);
                        int screenWidth = point.x;
                        // Acts only on the last page, where a left swipe makes downX greater than
                        // upX. On a 1080-pixel-wide screen, screenWidth / 4 is 270 in integer
                        // division, so a 300-pixel swipe enters MainActivity and a 200-pixel one
                        // does not.
                        if (currentPage == imageViews.size() - 1) {
                            float slideLeftAccumulateDis = downX - upX;
                            if (slideLeftAccumulateDis > 0) {
                                if (slideLeftAccumulateDis >= screenWidth / 4) {
                                    enterMain();
                                }
                            }
                        }
                        break;
                }
                // Returning false leaves the touch to the ViewPager as well, so paging still
                // works.
                return false;
            }
        });

    }

    public final void enterMain() {
        // Stores false under AdConfig.guideKey before leaving.
        SettingsStore.getInstance().putBoolean(AdConfig.guideKey, false);
        startActivity(new Intent(GuideActivity.this, MainActivity.class));
        finish();
    }
}
