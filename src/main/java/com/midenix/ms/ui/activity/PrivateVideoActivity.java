/*
 * Shows a screen with a fixed title from string resources and a back icon that finishes it.
 * setupTransition applies a fade and registers the activity with AppManager before the layout is
 * inflated.
 */
package com.midenix.ms.ui.activity;

import android.os.Bundle;
import android.transition.Fade;

import androidx.appcompat.app.AppCompatActivity;

import app.ttttttt.R;

import app.util.AppManager;

import com.midenix.ms.databinding.ActivityPrivateVideoBinding;

public class PrivateVideoActivity extends AppCompatActivity {

    public ActivityPrivateVideoBinding binding;

    public final void setupTransition() {
        AppManager.getInstance().setTransition(this, new Fade());
        AppManager.getInstance().addActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTransition();
        binding = ActivityPrivateVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getLayoutId();
        initData();
    }

    public int getLayoutId(){
        return R.layout.yhrrm;
    }

    public final void initData(){
        binding.titleBar.setTitle(getString(R.string.tvgcct));
        // The left icon only closes this screen; no result is returned to the caller.
        binding.titleBar.setLeftIconOnClickListener(v ->{
            finish();
        });
    }


}
