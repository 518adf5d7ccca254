/*
 * Shows a full-screen consent dialog whose text holds two clickable spans that open the user
 * agreement and the privacy policy screens. onCreate inflates the binding and sizes the window,
 * then calls initPrivacyText, which wires the buttons and builds the spans. Disagree ends the
 * whole process; agree closes the dialog and then calls onAgree.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ttttttt.R;

import com.by.zhangying.adhelper.activity.AgreementActivity;
import com.midenix.ms.databinding.DialogUserPrivacyBinding;
import com.midenix.ms.ui.activity.UserPrivacyActivity;

public class PrivacyDialog extends Dialog implements View.OnClickListener {


    public final Context context;
    public DialogUserPrivacyBinding binding;
    public PrivacyListener listener;
    /**
     * Field initializers run after super(context), so getContext() already returns the dialog's
     * context here.
     */
    public String privacyText = getContext().getResources().getString(R.string.privacy_dialog_content);

    public PrivacyDialog(@NonNull Context context, PrivacyListener listener) {
        super(context);
        this.context = context;

        this.listener = listener;
    }





    public final void initPrivacyText(){
        binding.ivDisagree.setOnClickListener(this);
        binding.ivAgree.setOnClickListener(this);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(privacyText);
        // Each span runs from the opening book-title mark to just past the closing one: in
        // 请阅读《用户协议》, 《用 is at 3 and 议》 at 7, so the span is [3, 9) and covers 《用户协议》. If a marker
        // is absent, indexOf gives -1 and setSpan throws.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent=new Intent(context, UserPrivacyActivity.class);
                intent.putExtra("title","用户协议");
                intent.putExtra("flg",2);
                AgreementActivity.readAgreement(AgreementActivity.TYPE_USER);
                AgreementActivity.start(getContext(),AgreementActivity.TYPE_USER);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Both spans are drawn in the privacy_link colour without an underline.
                ds.setColor(context.getResources().getColor(R.color.privacy_link));
                ds.setUnderlineText(false);

            }
        }, privacyText.indexOf("《用"), privacyText.indexOf("议》") + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Built like the first span, but for the privacy policy marks and the privacy type.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent=new Intent(context, UserPrivacyActivity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("flg",1);
                AgreementActivity.readAgreement(AgreementActivity.TYPE_PRIVACY);
                AgreementActivity.start(getContext(),AgreementActivity.TYPE_PRIVACY);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.privacy_link));
                ds.setUnderlineText(false);

            }
        }, privacyText.indexOf("《隐"), privacyText.indexOf("策》") + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpans.
        binding.tvDialogContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvDialogContent.setText(spannableString);
        // A fully transparent highlight keeps a pressed link from painting a background.
        binding.tvDialogContent.setHighlightColor(Color.parseColor("#00000000"));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ewtkfp) {
            // System.exit ends the whole process, not just this dialog.
            System.exit(0);
        } else if (i == R.id.ntccfa) {
            // The dialog is dismissed before onAgree runs, so the callback can show other UI
            // without this dialog still on top.
            dismiss();
            if (listener != null) {
                listener.onAgree();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogUserPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.dialog_bg)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initPrivacyText();
        getLayoutId();

    }

    public int getLayoutId() {
        return R.layout.vgklab;
    }

    public interface PrivacyListener {
        void onAgree();

    }
}
