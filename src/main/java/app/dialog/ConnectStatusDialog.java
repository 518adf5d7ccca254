/*
 * Full-screen dialog that shows one of two status images beside an ad and closes when the image is
 * tapped. The status passed in is read once, when the views are set up on the first show.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ttttttt.R;

import com.by.zhangying.adhelper.ADHelper;
import com.midenix.ms.databinding.DialogConnectStatusBinding;

public class ConnectStatusDialog extends Dialog implements View.OnClickListener {

    public final Context context;
    public DialogConnectStatusBinding binding;

    public int status;


    public ConnectStatusDialog(Context context, int status) {
        super(context);
        // Changing status after the dialog is created does not change the image.
        this.status = status;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogConnectStatusBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        // After setCanceledOnTouchOutside(true) this turns cancelling back off, so the back key
        // and outside taps leave the dialog open.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.rtvkdi)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
        getLayoutId();
    }

    public final void initViews() {
        binding.ivConnectStatus.setOnClickListener(this);
        // Requires an Activity context; any other Context throws ClassCastException here.
        ADHelper.getInstance().showInfoAD((Activity) context, binding.flAd, 0);

        // Only 0 selects the first image; every other value, negative ones too, selects the
        // second.
        if (status == 0) {
            binding.ivConnectStatus.setImageResource(R.drawable.bdtzfi);
        } else {
            binding.ivConnectStatus.setImageResource(R.drawable.dpuafh);
        }
    }

    public int getLayoutId() {
        return R.layout.eydfx;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fjxjfk:
                dismiss();
                break;
        }
    }
}
