/*
 * Full-screen confirm dialog with an ad: one button only closes it, and the other runs the
 * caller's callback and then closes it. Creating the dialog also registers the owning Activity
 * with AppManager.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ttttttt.R;

import app.util.AppManager;

import com.by.zhangying.adhelper.ADHelper;
import com.midenix.ms.databinding.DialogExitBinding;

public class ExitDialog extends Dialog implements View.OnClickListener {

    public DialogExitBinding binding;
    public final OnConfirmListener callback;
    public final Context context;
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callback != null) {
                callback.onClick();
            }
            handler.removeCallbacksAndMessages(null);
        }
    };

    public ExitDialog(@NonNull Context context, OnConfirmListener callback) {
        super(context);
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This runs in onCreate, so the Activity is registered once per dialog instance, on its
        // first show; the context must be an Activity or the cast throws.
        AppManager.getInstance().addActivity((Activity) context);
        setCanceledOnTouchOutside(true);
        // Following setCanceledOnTouchOutside(true), this switches cancelling off again, so the
        // user closes the dialog only through the buttons.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.rtvkdi)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
        getLayoutId();
    }

    public final void initViews() {
        binding.ivNo.setOnClickListener(this);
        binding.ivYes.setOnClickListener(this);
        ADHelper.getInstance().showInfoAD((Activity) context, binding.flAd, 0);
    }

    public int getLayoutId() {
        return R.layout.oksvy;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A click whose id matches neither case is ignored.
            case R.id.ecpog4:
                dismiss();
                break;
            case R.id.pddbgh:
                // The callback runs before dismiss, so it executes while the dialog is still
                // showing; a null callback just closes the dialog.
                if (callback != null) {
                    callback.onClick();
                }
                dismiss();
                break;
        }
    }

    public interface OnConfirmListener {
        void onClick();
    }
}
