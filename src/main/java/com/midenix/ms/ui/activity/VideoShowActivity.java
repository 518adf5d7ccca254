/*
 * Plays one video from a path and display name passed as intent extras. Callers start it through
 * launch, which sets the "path" and "name" extras. initData reads those extras, sets up the Jzvd
 * player and starts playback. Back presses go to Jzvd first, and onDestroy releases the players
 * through Jzvd.
 */
package com.midenix.ms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;

import androidx.appcompat.app.AppCompatActivity;

import app.ttttttt.R;

import app.util.AppManager;

import cn.jzvd.Jzvd;

import com.midenix.ms.databinding.ActivityVideoShowBinding;

public class VideoShowActivity extends AppCompatActivity {
    public ActivityVideoShowBinding binding;
    public String path, videoName;
    public final void setupTransition() {
        AppManager.getInstance().setTransition(this, new Fade());
        AppManager.getInstance().addActivity(this);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTransition();
        binding = ActivityVideoShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getLayoutId();
        initData();
    }

    public int getLayoutId(){
        return R.layout.bvbtr;
    }

    public final void initData(){
        binding.titleBar.setTitle(getString(R.string.xnlcd7));
        binding.titleBar.setLeftIconOnClickListener(v -> finish());
        path = getIntent().getStringExtra("path");
        // The name extra must be present, because endsWith below is called on it without a null
        // check.
        videoName = getIntent().getStringExtra("name");

        //去掉名称末尾多余的三个字符
        if (videoName.endsWith(".mp4jpx")) {
            // For "clip.mp4jpx" (11 chars), this keeps the first 8 chars and gives "clip.mp4".
            videoName = videoName.substring(0, videoName.length() - 3);
        }

        binding.jzVideo.setUp(path, videoName);
        binding.jzVideo.startVideo();
        // SAVE_PROGRESS is a static field on Jzvd, so this value also holds for players created
        // later in the process.
        Jzvd.SAVE_PROGRESS = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // If Jzvd.backPress() returns true, the back press is consumed and the screen stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The extra keys set here must match the ones read in initData.
     */
    public static void launch(Context context, String path, String name) {
        Intent intent = new Intent(context, VideoShowActivity.class);
        intent.putExtra("path", path)
                .putExtra("name", name);
        context.startActivity(intent);
    }
}
