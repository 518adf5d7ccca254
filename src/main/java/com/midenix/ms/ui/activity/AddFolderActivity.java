/*
 * Creates a named folder, optionally with a cover picture and a first password, then hands the
 * folder to the video chooser. onCreate registers the activity with AppManager, inflates the
 * layout and wires the title bar and the two tappable views. A cover picked in
 * ChoosePictureActivity comes back through onActivityResult and is kept in coverPath until the
 * folder exists. onClick then saves the cover under the folder path as key, saves the password
 * only while its input row is shown, and opens ChooseVideoActivity with that path while this
 * screen finishes.
 */
package com.midenix.ms.ui.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ttttttt.R;

import app.util.AdConfig;
import app.util.StoragePath;
import app.util.SettingsStore;
import app.util.AppManager;

import com.midenix.ms.databinding.ActivityAddFolderBinding;

public class AddFolderActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each tap refreshes folderName and inputPwd from the inputs; folderPath stays null until a
     * folder is created, and coverPath stays null until a cover comes back.
     */
    public String folderName, inputPwd, folderPath, coverPath, savedPwd;
    public ActivityAddFolderBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTransitions();
        binding = ActivityAddFolderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getLayoutId();
        initData();
    }

    public final void initData() {
        binding.titleBar.setTitle(getString(R.string.odhvcr));
        binding.titleBar.setLeftIconOnClickListener(view -> finish());
        binding.ivSetCover.setOnClickListener(this);
        binding.ivImport.setOnClickListener(this);
        Toast.makeText(AddFolderActivity.this, "密码若不输入，则无密码！", Toast.LENGTH_SHORT).show();
        // The password is stored under the key AdConfig.passwordKey. When it is non-empty, the
        // input row is hidden, which also stops the save in onClick from overwriting it.
        savedPwd = SettingsStore.getInstance().getString(AdConfig.passwordKey);//保存的密码
        if (!TextUtils.isEmpty(savedPwd)) {
            //有密码就不需要再输入了
            binding.rlInputPwd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 500 is the one openPictureChooser uses, and 501 is the result
        // ChoosePictureActivity sets when a picture is confirmed; any other pair, or a cancel with
        // no data, leaves the cover unchanged.
        if (requestCode == 500 && resultCode == 501 && data != null) {
            coverPath = data.getStringExtra("coverPath");
            Log.e("ling", "path:=" + coverPath);
            binding.ivCover.setImageURI(Uri.parse(coverPath));
        }
    }

    @Override
    public void onClick(View v) {
        folderName = binding.etInputName.getText().toString();
        inputPwd = binding.etInputPwd.getText().toString();
        // Both listeners share this method, so the tapped view's id decides the action: erqnfw
        // creates the folder and zyoagd opens the picture chooser.
        if (v.getId() == R.id.erqnfw) {
            if (TextUtils.isEmpty(folderName)) {
                Toast.makeText(AddFolderActivity.this, "文件名不能为空！", Toast.LENGTH_SHORT).show();
            } else {
                // The returned path becomes the key for the cover entry below and the "path" extra
                // handed to the video chooser.
                folderPath = StoragePath.createFolder(AddFolderActivity.this, folderName);
                //设置视频文件夹封面
                if (coverPath != null) {
                    SettingsStore.getInstance().putString(folderPath, coverPath);
                }
                //保存密码
                if (binding.rlInputPwd.getVisibility() == View.VISIBLE) {
                    SettingsStore.getInstance().putString(AdConfig.passwordKey, inputPwd);
                }
                Toast.makeText(AddFolderActivity.this, "创建成功！", Toast.LENGTH_SHORT).show();
                openVideoChooser(folderPath);
            }
        } else if (v.getId() == R.id.zyoagd) {
            //选择封面
            openPictureChooser(folderPath);
        }
    }


    public final void setupTransitions() {
        AppManager.getInstance().setTransition(this, new Fade());
        AppManager.getInstance().addActivity(this);
    }

    /**
     * The chooser is started plainly, not for a result, and this activity finishes on both
     * branches, so the flow goes on in ChooseVideoActivity alone; from API 24 the start also
     * carries a scene transition.
     */
    public final void openVideoChooser(String path) {
        Intent intent = new Intent(AddFolderActivity.this, ChooseVideoActivity.class);
        intent.putExtra("path", path);
        if (Build.VERSION.SDK_INT >= 24) {
            ActivityOptions opts = ActivityOptions.makeSceneTransitionAnimation(AddFolderActivity.this);
            startActivity(intent, opts.toBundle());
            finish();
        } else {
            startActivity(intent);
            finish();
        }
    }

    public final void openPictureChooser(String path) {
        Intent intent = new Intent(AddFolderActivity.this, ChoosePictureActivity.class);
        intent.putExtra("path", path);
        if (Build.VERSION.SDK_INT >= 24) {
            ActivityOptions opts = ActivityOptions.makeSceneTransitionAnimation(AddFolderActivity.this);
            startActivityForResult(intent, 500, opts.toBundle());
        } else {
            startActivityForResult(intent, 500);
        }
    }

    public int getLayoutId() {
        return R.layout.illfa;
    }
}
