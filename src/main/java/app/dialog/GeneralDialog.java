/*
 * Full-screen yes/no dialog that shows the caller's message as its title above an ad. The confirm
 * button runs the callback and then closes, and the other button only closes. The message is
 * applied once, when the views are first built.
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

import com.by.zhangying.adhelper.ADHelper;
import com.midenix.ms.databinding.DialogGeneralBinding;

public class GeneralDialog extends Dialog implements View.OnClickListener {

    public final Context context;
    public DialogGeneralBinding binding;

    public String message;
    public final OnConfirmListener callback;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callback != null) {
                callback.onClick();
            }
            handler.removeCallbacksAndMessages(null);
        }
    };

    public GeneralDialog(@NonNull Context context, String message, OnConfirmListener callback) {
        super(context);
        this.callback = callback;
        this.context = context;
        // message is read only in initViews, so setting it after the first show does not update
        // the title.
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogGeneralBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        // Coming after setCanceledOnTouchOutside(true), which enables cancelling, this disables it
        // again, so back presses and outside taps are ignored.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.rtvkdi)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
        getLayoutId();
    }

    public final void initViews() {
        binding.tvTitle.setText(message);
        binding.ivNo.setOnClickListener(this);
        binding.ivYes.setOnClickListener(this);
        // The cast makes an Activity context a precondition.
        ADHelper.getInstance().showInfoAD((Activity) context, binding.flAd, 0);
    }

    public int getLayoutId() {
        return R.layout.dhupz;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons share this handler; the view id picks the branch.
            case R.id.ecpog4:
                dismiss();
                break;
            case R.id.pddbgh:
                // With a null callback the confirm button acts like the other one and just closes.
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
