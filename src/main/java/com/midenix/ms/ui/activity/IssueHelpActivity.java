/*
 * Collects a feedback text and a contact, then sends both through ZYHttpUtil's feedback call. A
 * text watcher shows the current length out of 150. The submit button is disabled during a request
 * and enabled again after a validation failure, an error or a success. On success, both fields are
 * cleared.
 */
package com.midenix.ms.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ttttttt.R;

import app.util.AppManager;

import com.by.zhangying.adhelper.https.ZYHttpUtil;
import com.by.zhangying.adhelper.https.cb.FeedbackCallback;
import com.midenix.ms.databinding.ActivityIssueHelpBinding;

public class IssueHelpActivity extends AppCompatActivity implements View.OnClickListener {

    public ActivityIssueHelpBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTransition();
        binding = ActivityIssueHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        bindViews();
        getLayoutId();
    }

    public final void setupTransition() {
        // 设置 Activity 切换的动画
        AppManager.getInstance().setTransition(this, new Fade());
        AppManager.getInstance().addActivity(this);
    }

    public final void initData() {

    }

    public void bindViews() {
        binding.ivCommit.setOnClickListener(this);
        binding.titleBar.setTitle(getString(R.string.cfkoc4));
        binding.titleBar.setLeftIconOnClickListener(v -> finish());
        binding.etInputSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text over 150 characters is not cut. Each change only shows a toast and leaves
                // the counter at its previous value, so at 151 characters the counter keeps the
                // last value it showed.
                int length = s.toString().length();
                if (length <= 150) {
                    binding.tvCount.setText(String.valueOf(length) + "/150");
                } else {
                    Toast.makeText(IssueHelpActivity.this, "150字以内", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edydfg:
                String desc = binding.etInputSuggestion.getText().toString();
                String contact = binding.etInputContact.getText().toString();
                // Disabled first so a second tap cannot send again; each path below enables it
                // again.
                binding.ivCommit.setEnabled(false);
                // The description is checked before the contact, so when both are empty only the
                // description toast shows.
                if (TextUtils.isEmpty(desc)) {
                    binding.ivCommit.setEnabled(true);
                    Toast.makeText(IssueHelpActivity.this, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(contact)) {
                    binding.ivCommit.setEnabled(true);
                    Toast.makeText(IssueHelpActivity.this, "请输入您的联系方式", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // 网络请求传送数据
                    ZYHttpUtil.getInstance().feedback(desc, contact, new FeedbackCallback() {
                        @Override
                        public void onError(int code, Throwable e) {
                            Log.e("FeedbackLog", ":=" + e.getMessage());
                            binding.ivCommit.setEnabled(true);
                            // The error code is shown in front of the failure text.
                            Toast.makeText(IssueHelpActivity.this,  code+ "提交失败！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(String msg) {
                            // 提交成功
                            binding.ivCommit.setEnabled(true);
                            binding.etInputSuggestion.getText().clear();
                            binding.etInputContact.getText().clear();
                            Toast.makeText(IssueHelpActivity.this, "提交成功，我们将尽快处理！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
        }
    }
    public int getLayoutId() {
        return R.layout.whgxi;
    }
}
