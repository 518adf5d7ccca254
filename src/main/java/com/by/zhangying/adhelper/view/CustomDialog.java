/*
 * Builds the whole dialog in the constructor from a DialogConfig. It chooses the layout, looks up
 * the title, message and two buttons by id, fills in whatever the config sets, then applies the
 * cancel rules and the window size. Every optional setting is compared against DialogConfig.EMPTY,
 * and a field left at EMPTY keeps what the layout already shows. Views are found only through
 * find, which returns null for an EMPTY id, and each later step skips null views, so a custom
 * layout may leave any of them out.
 */
package com.by.zhangying.adhelper.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.config.DialogConfig;

/**
 * 按DialogConfig显示的弹窗：默认布局（标题、内容、cancel/ok按钮）或DialogConfig的自定义布局。
 * 按钮事件交给setOnDialogEvent的监听：0=cancel，1=ok；没有监听时按钮直接关闭弹窗。
 */
public class CustomDialog extends Dialog {
    public DialogConfig mDialogConfig;
    public DialogConfig.DialogListener mListener;
    public View mRoot;
    public TextView mTitle;
    public TextView mMsg;
    public View mOk;
    public View mCancel;

    public CustomDialog(Context context, DialogConfig config) {
        super(context);
        this.mDialogConfig = config;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A layout resource other than EMPTY switches every id lookup below to the ids supplied by
        // the config.
        boolean custom = config.getLayoutRes() != DialogConfig.EMPTY;
        // Because the parent is null, the root's own layout_width and layout_height attributes are
        // not applied; the window size set at the end decides the size instead.
        mRoot = LayoutInflater.from(context).inflate(custom ? config.getLayoutRes() : R.layout.zy_custom_dialog, null);
        setContentView(mRoot);
        mTitle = find(custom ? config.getTitleId() : R.id.zy_dialog_title);
        mMsg = find(custom ? config.getMsgId() : R.id.zy_dialog_msg);
        mOk = find(custom ? config.getOkId() : R.id.zy_dialog_ok);
        mCancel = find(custom ? config.getCancelId() : R.id.zy_dialog_cancel);

        if (config.getBgImgRes() != DialogConfig.EMPTY) {
            mRoot.setBackgroundResource(config.getBgImgRes());
        }
        if (mTitle != null) {
            // A string wins over a string resource. With neither set, only the default layout
            // hides the title; a custom layout keeps whatever text it defines.
            if (config.getTitleStr() != null) {
                mTitle.setText(config.getTitleStr());
            } else if (config.getTitleStrRes() != DialogConfig.EMPTY) {
                mTitle.setText(config.getTitleStrRes());
            } else if (!custom) {
                mTitle.setVisibility(View.GONE);
            }
            // Colour and gravity are applied even when no text was set, so they can restyle a
            // custom layout's built-in title.
            if (config.getTitleColor() != DialogConfig.EMPTY) mTitle.setTextColor(config.getTitleColor());
            if (config.getTitleGravity() != DialogConfig.EMPTY) mTitle.setGravity(config.getTitleGravity());
        }
        if (mMsg != null) {
            if (config.getMsgStr() != null) {
                mMsg.setText(config.getMsgStr());
            } else if (config.getMsgStrRes() != DialogConfig.EMPTY) {
                mMsg.setText(config.getMsgStrRes());
            } else if (!custom) {
                mMsg.setVisibility(View.GONE);
            }
            if (config.getMsgColor() != DialogConfig.EMPTY) mMsg.setTextColor(config.getMsgColor());
            // A movement method such as LinkMovementMethod lets clickable spans in the message
            // respond to taps.
            if (config.getMsgMovementMethod() != null) mMsg.setMovementMethod(config.getMsgMovementMethod());
        }
        // The last argument is the event code the listener receives when that button is clicked.
        button(mOk, config.getOkStr(), config.getOkStrRes(), config.getOkColor(), config.getOkImgRes(), 1);
        button(mCancel, config.getCancelStr(), config.getCancelStrRes(), config.getCancelColor(), config.getCancelImgRes(), 0);
        // 按钮翻转：ok移到cancel的位置之前
        if (config.isBtnReverse() && mOk != null && mCancel != null && mOk.getParent() == mCancel.getParent()
                && mOk.getParent() instanceof LinearLayout) {
            // Example: children [cancel, spacer, ok]. Removing ok leaves [cancel, spacer], cancel
            // is at index 0, so ok is added at 0, giving [ok, cancel, spacer].
            LinearLayout parent = (LinearLayout) mOk.getParent();
            parent.removeView(mOk);
            parent.addView(mOk, parent.indexOfChild(mCancel));
        }

        // The order matters because Dialog.setCanceledOnTouchOutside(true) turns cancelable back
        // on, so a config with cancelable false and outside-touch true still ends up cancelable.
        setCancelable(config.isCancelable());
        setCanceledOnTouchOutside(config.isCanceledOnTouchOutside());
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background or shape show
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width falls back to WRAP_CONTENT when EMPTY; height has no EMPTY check and goes to
            // setLayout exactly as stored.
            window.setLayout(config.getWidth() == DialogConfig.EMPTY ? ViewGroup.LayoutParams.WRAP_CONTENT : config.getWidth(),
                    config.getHeight());
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(int id) {
        // The cast is checked only at the caller's assignment, so an id of the wrong view type
        // fails there with ClassCastException. An id not present in the layout gives null.
        return id == DialogConfig.EMPTY ? null : (T) mRoot.findViewById(id);
    }

    /**
     * 文字、文字res、图片三者互斥（DialogConfig保证只有一个生效），都未设置时保留布局里的默认文字
     */
    private void button(View view, String str, int strRes, int color, int imgRes, final int event) {
        if (view == null) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (str != null) {
                textView.setText(str);
            } else if (strRes != DialogConfig.EMPTY) {
                textView.setText(strRes);
            } else if (imgRes != DialogConfig.EMPTY) {
                // An image-only button clears the layout's default text so that no label is drawn
                // over the image.
                textView.setText("");
            }
            if (color != DialogConfig.EMPTY) textView.setTextColor(color);
        }
        if (imgRes != DialogConfig.EMPTY) {
            view.setBackgroundResource(imgRes);
        }
        view.setOnClickListener(v -> {
            if (mListener == null) {
                // cancel() also runs any cancel listener attached to the dialog, which dismiss()
                // would not do.
                cancel();
            } else {
                mListener.onDialogEvent(v, event);
            }
        });
    }

    /**
     * Passing null brings back the default behaviour of either button simply cancelling the
     * dialog.
     */
    public void setOnDialogEvent(DialogConfig.DialogListener listener) {
        this.mListener = listener;
    }
}
