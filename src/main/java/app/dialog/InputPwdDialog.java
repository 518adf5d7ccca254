/*
 * Full-screen dialog that collects one line of text and hands it to the caller. Each click first
 * copies the field into input; confirm passes that string to the callback and closes, and the
 * other button closes without calling back.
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
import com.midenix.ms.databinding.DialogInputPwdBinding;

public class InputPwdDialog extends Dialog implements View.OnClickListener {

    public final Context context;
    public DialogInputPwdBinding binding;

    /**
     * Holds the text from the most recent click; it is null until the first click.
     */
    public String input;
    public final OnInputListener callback;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callback != null) {
                callback.onInput(input);
            }
            handler.removeCallbacksAndMessages(null);
        }
    };

    public InputPwdDialog(@NonNull Context context, OnInputListener callback) {
        super(context);
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogInputPwdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        // Follows setCanceledOnTouchOutside(true), which enables cancelling, and turns it off
        // again, so the user can close the dialog only through the buttons.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.rtvkdi)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
        getLayoutId();
    }

    public final void initViews() {
        binding.ivNo.setOnClickListener(this);
        binding.ivYes.setOnClickListener(this);
        // Needs an Activity context; the cast fails for any other Context.
        ADHelper.getInstance().showInfoAD((Activity) context, binding.flAd, 0);
    }

    public int getLayoutId() {
        return R.layout.yrzya0;
    }

    @Override
    public void onClick(View v) {
        // Read before the switch so both branches see the current text; an empty field gives an
        // empty string, which confirm still passes on.
        input = binding.etInputPwd.getText().toString();
        switch (v.getId()) {
            case R.id.ecpog4:
                dismiss();
                break;
            case R.id.pddbgh:
                if (callback != null) {
                    callback.onInput(input);
                }
                dismiss();
                break;
        }
    }

    public interface OnInputListener {
        void onInput(String input);
    }
}
