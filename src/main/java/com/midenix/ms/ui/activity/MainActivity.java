/*
 * Hosts four fragments in a ViewPager tied to a bottom navigation view, and handles back presses
 * for the video player and the exit flow. onCreate runs setupTransition, binds the layout, then
 * calls setupNavigation, initFragments, initAdapter and initTracker in that order; initAdapter
 * needs the list that initFragments builds. Swiping updates the navigation check mark through
 * onPageSelected, and tapping an item moves the pager, which keeps the two in step. The activity
 * registers with EventBus in setupNavigation and unregisters in onDestroy. Back key-ups go through
 * a two-press time window in onKeyUp that ends in ExitDialog.
 */
package com.midenix.ms.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.transition.Fade;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ttttttt.R;

import app.model.RefreshEvent;
import app.adapter.TabPagerAdapter;
import app.transform.RotatePageTransformer;
import app.dialog.ExitDialog;
import app.util.ActivityHelper;
import app.util.TransformerFactory;
import app.util.AppManager;

import cn.jzvd.Jzvd;

import com.midenix.ms.databinding.ActivityMainBinding;
import com.midenix.ms.ui.fragment.AboutFragment;
import com.midenix.ms.ui.fragment.LocalVideoFragment;
import com.midenix.ms.ui.fragment.OnlineVideoFragment;
import com.midenix.ms.ui.fragment.PrivateVideoFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity {

    public ActivityMainBinding binding;
    public ArrayList<Fragment> fragments;
    /**
     * Time in ms of the back press that opened the current exit window. Starting at 0 makes the
     * first press always open a new window.
     */
    public long firstPress = 0;

    public final void setupTransition() {
        AppManager.getInstance().setTransition(this, new Fade());
        AppManager.getInstance().addActivity(this);
    }

    public final void setupNavigation() {
        // EventBus rejects a subscriber class that has no @Subscribe method; onGetMessage fills
        // that role.
        EventBus.getDefault().register(this);
        // A null tint list keeps the icons' own colors.
        binding.navigation.setItemIconTintList(null);
        binding.navigation.setItemIconSize(110);
        // The item listener is attached later, in initAdapter, so selecting the first item here
        // neither moves the pager nor posts a RefreshEvent.
        binding.navigation.setSelectedItemId(binding.navigation.getMenu().getItem(0).getItemId());
    }

    public final void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new LocalVideoFragment());
        fragments.add(new PrivateVideoFragment());
        fragments.add(new OnlineVideoFragment());
        fragments.add(new AboutFragment());
    }

    public final void initTracker() {
        ActivityHelper.getInstance().register(this);
    }

    public final void initAdapter() {
        // The true argument reverses the drawing order of pages, and the transformer gets a pivot
        // computed for this activity.
        binding.viewPager.setPageTransformer(true,
                new RotatePageTransformer(TransformerFactory.getInstance().getPivotX(this)));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentList(fragments);
        binding.viewPager.setAdapter(adapter);
        // The limit counts pages on each side of the current one, so 4 keeps all four fragments
        // alive across tab switches.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        //设置当前第一个启动的页面
        binding.viewPager.setCurrentItem(0);
        //用户左右滑动后bottomNavigation选项对应改变
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page position is used as the menu index, so this relies on the menu order
                // matching the fragment order.
                binding.navigation.getMenu().getItem(position).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Returning false leaves the check mark to onPageSelected, which runs when setCurrentItem
        // changes the page.
        binding.navigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                // Only the first tab posts a RefreshEvent, on every tap, before the pager moves to
                // page 0.
                case R.id.hcynin:
                    //点击时通过EventBus发送事件
                    EventBus.getDefault().post(new RefreshEvent());
                    binding.viewPager.setCurrentItem(0);
                    break;
                case R.id.gobmip:
                    binding.viewPager.setCurrentItem(1);
                    break;
                case R.id.jfzzio:
                    binding.viewPager.setCurrentItem(2);
                    break;
                case R.id.zuxiim:
                    binding.viewPager.setCurrentItem(3);
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    @Override
    public void onBackPressed() {
        // If Jzvd.backPress() returns true, the back press is consumed and the activity stays.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTransition();
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupNavigation();
        initFragments();
        initAdapter();
        initTracker();
        getLayoutId();
    }

    public int getLayoutId() {
        return R.layout.ggzjk;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshEvent event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back key-ups are consumed here and never reach super. For example, a first press at
        // 10000 ms with firstPress 0 gives a gap of 10000 > 2000, so the toast shows and 10000 is
        // stored. A second press at 11500 gives 1500 and opens ExitDialog, while a press at 13000
        // (gap 3000) would instead restart the window.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long nextPress = System.currentTimeMillis();
            if ((nextPress - firstPress) > 2000) {
                // In sensor landscape the first press calls Jzvd.backPress() instead of showing the
                // toast, but it still opens the 2000 ms window.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                    Jzvd.backPress();
                    AppManager.getInstance().addActivity(MainActivity.this);
                } else {
                    Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                }
                firstPress = nextPress;
                return true;
            } else {
                // finish runs only through the dialog's callback. firstPress is not reset, so
                // another press within the window shows another dialog.
                ExitDialog exitDialog = new ExitDialog(MainActivity.this, () -> finish());
                exitDialog.show();
                AppManager.getInstance().addActivity(MainActivity.this);
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }


}
