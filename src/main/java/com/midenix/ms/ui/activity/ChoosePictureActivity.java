/*
 * Lets the user pick one picture from the device as a folder cover and returns it to the caller.
 * MediaScanner reads the pictures on a worker thread, and handler message 0 hands them to the main
 * thread, which builds a three-column grid. Taps on the grid only record a position, and the title
 * bar's right text confirms it. Confirming stores the cover under the folder path received in the
 * "path" extra and finishes with result 501 carrying "coverPath".
 */
package com.midenix.ms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Fade;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ttttttt.R;

import app.model.ProjectionEvent;
import app.adapter.PictureAdapter;
import app.util.MediaScanner;
import app.util.SettingsStore;
import app.util.AppManager;

import com.midenix.ms.databinding.ActivityChoosePictureBinding;
import com.midenix.ms.entity.Picture;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChoosePictureActivity extends AppCompatActivity {

    public ActivityChoosePictureBinding binding;
    public List<Picture> pictures = new ArrayList<>();
    public PictureAdapter pictureAdapter;
    public boolean destroyed = false;
    /**
     * Index into pictures of the last tapped item; -1 means none yet, which blocks confirming.
     */
    public int pos = -1;
    /**
     * Created with the activity on the main thread, so initAdapter runs there after the worker
     * posts message 0.
     */
    public Handler handler = new Handler(msg -> {
        if (msg.what == 0) {
            initAdapter();
        }
        return false;
    });
    public String folderPath, path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTransitions();
        binding = ActivityChoosePictureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getLayoutId();
        initData();
    }


    public final void initData() {
        folderPath = getIntent().getStringExtra("path");
        EventBus.getDefault().register(this);
        binding.titleBar.setTitle(getString(R.string.ohgvd4));
        binding.titleBar.setLeftIconOnClickListener(view -> finish());
        binding.titleBar.setRightText(getString(R.string.qllbd3));
        binding.titleBar.setRightTextOnClickListener(view -> {
            if (pos == -1) {
                Toast.makeText(ChoosePictureActivity.this, "请选择一张图片作为封面！", Toast.LENGTH_SHORT).show();
            } else {
                path = pictures.get(pos).getPath();
                if (!TextUtils.isEmpty(path)) {
                    finishWithCover(path);
                } else {
                    Toast.makeText(ChoosePictureActivity.this, "出现错误，请重新选择图片！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        loadPictures();
    }

    public final void finishWithCover(String path) {
        if (folderPath != null) {
            SettingsStore.getInstance().putString(folderPath, path);
        }
        // Reusing the launching intent returns its "path" extra as well; AddFolderActivity reads
        // only "coverPath" for request 500.
        Intent intent = getIntent();
        intent.putExtra("coverPath", path);
        setResult(501, intent);
        finish();
    }

    public final void loadPictures() {
        pictures.clear();
        if (!destroyed) {
            // The worker replaces the whole list reference instead of filling the cleared one, and
            // the adapter is built only after that, so the grid is never given a half-read list;
            // the destroyed flag is checked once, before the thread starts.
            new Thread(() -> {
                pictures = MediaScanner.getInstance(ChoosePictureActivity.this).getPictures();
                handler.sendEmptyMessage(0);
            }).start();
        }
    }

    public final void initAdapter() {
        LinearLayoutManager layoutManager = new GridLayoutManager(ChoosePictureActivity.this, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvView.setLayoutManager(layoutManager);
        pictureAdapter = new PictureAdapter(ChoosePictureActivity.this, pictures);
        binding.rvView.setAdapter(pictureAdapter);
        // Sizes the view cache to the picture count, so cells scrolled out of sight are kept
        // rather than rebound.
        binding.rvView.setItemViewCacheSize(pictures.size());
        pictureAdapter.setOnItemClickListener(position -> pos = position);
    }

    public final void setupTransitions() {
        AppManager.getInstance().setTransition(this, new Fade());
        AppManager.getInstance().addActivity(this);
    }

    public int getLayoutId() {
        return R.layout.ucztb;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the flag set, a later loadPictures call starts no worker thread.
        destroyed = true;
        EventBus.getDefault().unregister(this);
    }

    // Nothing to handle; EventBus registration needs a subscriber method.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ProjectionEvent event) {

    }
}
