/*
 * Shows a static instructions screen. It registers with AppManager and sets a fade transition
 * before inflating its binding, then takes its title from a string resource and makes the left
 * icon finish the activity.
 */
package com.midenix.ms.ui.activity;

import android.os.Bundle;
import android.transition.Fade;

import androidx.appcompat.app.AppCompatActivity;

import app.ttttttt.R;

import app.util.AppManager;

import com.midenix.ms.databinding.ActivityInstructionsBinding;

public class InstructionsActivity extends AppCompatActivity {
    public ActivityInstructionsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTransition();
        binding = ActivityInstructionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getLayoutId();
        initData();
    }

    public final void setupTransition() {
        // 设置 Activity 切换的动画
        AppManager.getInstance().setTransition(this, new Fade());
        AppManager.getInstance().addActivity(this);
    }

    public final void initData() {
        binding.titleBar.setTitle(getString(R.string.dndna7));
        binding.titleBar.setLeftIconOnClickListener(v -> finish());

    }

    public int getLayoutId() {
        return R.layout.rwpvh;
    }
}
