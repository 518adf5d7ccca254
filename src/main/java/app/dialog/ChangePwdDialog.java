/*
 * Full-screen dialog that replaces the stored password after checking the old one. The expected
 * value is read from SettingsStore when the views are set up and again on each show, so a value
 * changed elsewhere is used next time. Confirm compares the typed old password with it and, on a
 * match, saves the new one and closes; otherwise it shows the mistake icon, which the next edit of
 * the old-password field hides.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.ttttttt.R;

import app.util.AdConfig;
import app.util.SettingsStore;

import com.by.zhangying.adhelper.ADHelper;
import com.midenix.ms.databinding.DialogChangePwdBinding;

public class ChangePwdDialog extends Dialog implements View.OnClickListener {

    public final Context context;
    public DialogChangePwdBinding binding;

    public String oldPwd;
    public String newPwd;
    public String correctPwd;

    public ChangePwdDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogChangePwdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        // Following setCanceledOnTouchOutside(true), which itself turns cancelable on, this turns
        // it off again, so neither the back key nor an outside tap closes the dialog; only dismiss
        // calls do.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.rtvkdi)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
        getLayoutId();
    }

    public final void initViews() {
        binding.ivNo.setOnClickListener(this);
        binding.ivYes.setOnClickListener(this);
        correctPwd = SettingsStore.getInstance().getString(AdConfig.passwordKey);
        // The context must be an Activity, or this cast throws when the dialog is created.
        ADHelper.getInstance().showInfoAD((Activity) context, binding.flAd, 0);

        binding.etOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.ivMistake.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public int getLayoutId() {
        return R.layout.deqfw;
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs onCreate on the first show, so the value read here overwrites the one
        // from initViews; on later shows this is the only read.
        correctPwd = SettingsStore.getInstance().getString(AdConfig.passwordKey);
    }

    @Override
    public void onClick(View v) {
        // Both fields are read on every click, including the one that only closes.
        oldPwd = binding.etOldPwd.getText().toString();
        newPwd = binding.etNewPwd.getText().toString();

        switch (v.getId()) {
            case R.id.ecpog4:
                dismiss();
                break;
            case R.id.pddbgh:
                // If the stored value is null, equals returns false and every attempt fails.
                if (oldPwd.equals(correctPwd)) {
                    SettingsStore.getInstance().putString(AdConfig.passwordKey, newPwd);
                    Toast.makeText(getContext(), "密码修改成功！", Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    binding.ivMistake.setVisibility(View.VISIBLE);
                    Toast.makeText(getContext(), "密码错误，请重试！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
