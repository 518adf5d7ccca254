/*
 * Collects the options for a custom alert dialog: background, title, message, OK and cancel
 * buttons, an optional custom layout with its view ids, size, button order and cancel behavior.
 * Instances come only from the nested Builder, whose constructor seeds colors from resources, left
 * title gravity, four fifths of screen width and wrap-content height. Each Builder setter returns
 * the Builder, and build() hands back that same config object. FBUpdate, Logout and Withdraw
 * return pre-filled Builders that callers can still adjust. Setters for competing content sources
 * clear the alternatives, using EMPTY or null to mark unset, and creating a Builder depends on
 * ADHelper.getContext() returning a usable context.
 */
package com.by.zhangying.adhelper.config;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.activity.AgreementActivity;
import com.by.zhangying.adhelper.application.RequestApplication;
import com.by.zhangying.adhelper.util.ADUtil;

import java.io.Serializable;

/*****************************************
 * Dialog的配置类
 * 1、控制显示自定义AlertDialog
 ****************************************/
public class DialogConfig implements Serializable {
    /**
     * -1 marks an unset resource, view id or color. As a ColorInt, -1 is also opaque white
     * (0xFFFFFFFF), so storing white in a color field gives the same value as EMPTY.
     */
    public static final int EMPTY = -1;//res空白状态

    public int bgImgRes = EMPTY;       //背景图片

    public String titleStr = null;
    public int titleStrRes = EMPTY;
    public int titleColor = EMPTY;
    /**
     * Stays EMPTY only until a Builder sets it; the Builder constructor sets Gravity.LEFT and the
     * factories switch to Gravity.CENTER.
     */
    public int titleGravity = EMPTY;//TextView Gravity

    public CharSequence msgStr = null;
    public int msgStrRes = EMPTY;
    public int msgColor = EMPTY;
    /**
     * For a message with ClickableSpans, this must be a LinkMovementMethod, or taps on the spans
     * do nothing; FBUpdate sets one for this reason.
     */
    public MovementMethod mMsgMovementMethod;

    public String okStr = null;        //ok按钮文字
    public int okStrRes = EMPTY;       //ok按钮文字res
    public int okColor = EMPTY;
    public int okImgRes = EMPTY;       //ok按钮图片res

    public String cancelStr = null;    //cancel按钮文字
    public int cancelStrRes = EMPTY;   //cancel按钮文字res
    public int cancelColor = EMPTY;
    public int cancelImgRes = EMPTY;   //cancel按钮图片res

    public int layoutRes = EMPTY;      //Dialog自定义布局资源id
    public int titleId = EMPTY;        //自定义布局Title的id
    public int msgId = EMPTY;          //自定义布局Message的id
    public int okId = EMPTY;           //自定义布局ok的id
    public int cancelId = EMPTY;       //自定义布局cancel的id

    public int width = EMPTY;
    /**
     * Height starts as WRAP_CONTENT, which is -2, while width starts as EMPTY until the Builder
     * constructor sets it to four fifths of screen width.
     */
    public int height = WindowManager.LayoutParams.WRAP_CONTENT;

    public boolean btnReverse;

    public boolean cancelable;
    public boolean canceledOnTouchOutside;

    public DialogListener mDialogListener; //弹窗按钮事件监听（注销等）

    /**
     * 弹窗按钮事件：event 0=cancel按钮，1=ok按钮
     */
    public interface DialogListener extends Serializable {
        void onDialogEvent(View view, int event);
    }

    /**
     * A static method may share its name with the nested class because Java keeps method and type
     * names apart: DialogConfig.Builder() calls this method, and DialogConfig.Builder names the
     * class.
     */
    public static Builder Builder() {
        return new Builder();
    }
    /**
     * 显示多个clickable button
     * @return builder
     */
    public static Builder FBUpdate() {
        // Reads three strings, finds the user agreement and privacy phrases inside the message,
        // and gives each one a highlight color and a click handler that opens AgreementActivity
        // for the new version of that document.
        String msg = ADHelper.getContext().getString(R.string.agrts_update_d_msg);
        //用户服务协议
        String user = ADHelper.getContext().getString(R.string.agrts_update_d_user);
        //隐私政策
        String privacy = ADHelper.getContext().getString(R.string.agrts_update_d_private);


        // indexOf finds only the first occurrence. For the message "Please read User Agreement"
        // and the phrase "User Agreement", start is 12 and end is 12 + 14 = 26. If a phrase is
        // missing, start is -1 and setSpan throws IndexOutOfBoundsException, so the message
        // resource must contain both phrases.
        int privacyStart = msg.indexOf(privacy);
        int privacyEnd = msg.indexOf(privacy) + privacy.length();
        int userStart = msg.indexOf(user);
        int userEnd = msg.indexOf(user) + user.length();
        // Both span pairs below are attached to this one SpannableString, which is then passed to
        // setMsg as a CharSequence.
        SpannableString spanableInfo = new SpannableString(msg);
        //用户服务协议
        spanableInfo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ADHelper.getContext(), R.color.agrts_update_dialog_light)), userStart
                , userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This click span covers the same range as the color span above. It opens the new user
        // agreement from the activity returned by RequestApplication.getCurrentActivity().
        spanableInfo.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                AgreementActivity.start(RequestApplication.getCurrentActivity(), AgreementActivity.TYPE_USER_NEW);
            }


            // Overrides ClickableSpan.updateDrawState without calling super, so the default link
            // color and underline are never applied. The ForegroundColorSpan color stays visible,
            // and only underline is turned off.
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);    //去除下划线
            }


        }, userStart, userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私政策
        spanableInfo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ADHelper.getContext(), R.color.agrts_update_dialog_light))
                , privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same pattern as the user agreement span, but it opens AgreementActivity with
        // TYPE_PRIVACY_NEW over the privacy phrase range.
        spanableInfo.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                AgreementActivity.start(RequestApplication.getCurrentActivity(), AgreementActivity.TYPE_PRIVACY_NEW);
            }


            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);    //去除下划线
            }


        }, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Width is computed as multiply-then-divide on ints, so a 1080-pixel-wide screen gives
        // 1080 * 4 / 5 = 864, and a 1081-wide screen gives 4324 / 5 = 864 after truncation.
        return DialogConfig
                .Builder()
                .setBgImgRes(R.drawable.per_withdraw_dialog_bg)//背景图片
                .setTitle(R.string.agrts_update_d_title, ContextCompat.getColor(ADHelper.getContext(), R.color.per_withdraw_dialog_title))//标题文字及颜色
                .setTitleGravity(Gravity.CENTER)
                .setMsg(spanableInfo, ContextCompat.getColor(ADHelper.getContext(), R.color.per_withdraw_dialog_msg))//内容描述文字及颜色

                .setMsgMovementMethod(LinkMovementMethod.getInstance())//多个clickable的关键方法 <=这个

                .setOkImgRes(R.drawable.agrts_update_dialog_ok)//OK图片
                .setCancelImgRes(R.drawable.agrts_update_dialog_cancel)//Cancel图片
                .setWidth(ADUtil.Spec.getScreenWidth() * 4 / 5).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)//弹窗的宽度
                .setCancelable(true).setCanceledOnTouchOutside(true);//是否可以在外部触摸取消
    }
    /**
     * 自定义布局
     */
    public static Builder Logout() {
        // The three-argument setCustomView sets only the layout and the OK and cancel view ids, so
        // titleId and msgId stay EMPTY. Title and message are not set here, and the colors keep
        // the Builder defaults.
        return DialogConfig
                .Builder()
                .setCustomView(R.layout.zy_pm_logout_dialog, R.id.ok, R.id.cancel)
                .setBgImgRes(R.drawable.per_withdraw_dialog_bg)
                .setWidth(ADUtil.Spec.getScreenWidth() * 4 / 5)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    /**
     * 提现Dialog
     */
    public static Builder Withdraw() {
        // Unlike FBUpdate, the message here is a string resource, so msgStr stays null; it is also
        // the only factory here that sets btnReverse to true.
        return DialogConfig
                .Builder()
                .setBgImgRes(R.drawable.per_withdraw_dialog_bg)                 //背景图片
                .setTitle(R.string.per_withdraw_title, ContextCompat.getColor(ADHelper.getContext(), R.color.per_withdraw_dialog_title))    //标题文字及颜色
                .setTitleGravity(Gravity.CENTER)
                .setMsg(R.string.per_withdraw_desc, ContextCompat.getColor(ADHelper.getContext(), R.color.per_withdraw_dialog_msg))     //内容描述文字及颜色

                .setOkImgRes(R.drawable.per_withdraw_dialog_ok)                 //OK图片
                .setCancelImgRes(R.drawable.per_withdraw_dialog_cancel)         //Cancel图片

                .setWidth(ADUtil.Spec.getScreenWidth() * 4 / 5)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBtnReverse(true)
                .setCancelable(true)                                            //是否可以SYSTEM—BACK取消
                .setCanceledOnTouchOutside(true);                               //是否可以在外部触摸取消
    }

    public int getBgImgRes() {
        return bgImgRes;
    }

    public void setBgImgRes(int bgImgRes) {
        this.bgImgRes = bgImgRes;
    }

    public String getTitleStr() {
        return titleStr;
    }

    /**
     * Clearing titleStrRes keeps at most one title source set, and setTitleStrRes clears titleStr
     * in the same way; whichever setter runs last wins.
     */
    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
        titleStrRes = EMPTY;
    }

    public int getTitleStrRes() {
        return titleStrRes;
    }

    public void setTitleStrRes(int titleStrRes) {
        this.titleStrRes = titleStrRes;
        titleStr = null;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleGravity() {
        return titleGravity;
    }

    public void setTitleGravity(int titleGravity) {
        this.titleGravity = titleGravity;
    }

    public CharSequence getMsgStr() {
        return msgStr;
    }

    /**
     * Accepts any CharSequence, so spans such as FBUpdate's clickable links survive; it clears
     * msgStrRes so that only one message source remains.
     */
    public void setMsgStr(CharSequence msgStr) {
        this.msgStr = msgStr;
        msgStrRes = EMPTY;
    }

    public int getMsgStrRes() {
        return msgStrRes;
    }

    public void setMsgStrRes(int msgStrRes) {
        this.msgStrRes = msgStrRes;
        msgStr = null;
    }

    public MovementMethod getMsgMovementMethod() {
        return mMsgMovementMethod;
    }

    public void setMsgMovementMethod(MovementMethod movementMethod) {
        mMsgMovementMethod = movementMethod;
    }


    public int getMsgColor() {
        return msgColor;
    }

    public void setMsgColor(int msgColor) {
        this.msgColor = msgColor;
    }

    public String getOkStr() {
        return okStr;
    }

    /**
     * OK text, OK text resource and OK image exclude each other: each of the three setters stores
     * its value and resets the other two. okColor is left as it is.
     */
    public void setOkStr(String okStr) {
        this.okStr = okStr;
        okStrRes = EMPTY;
        okImgRes = EMPTY;

    }

    public int getOkStrRes() {
        return okStrRes;
    }

    public void setOkStrRes(int okStrRes) {
        this.okStrRes = okStrRes;
        okStr = null;
        okImgRes = EMPTY;

    }

    public int getOkColor() {
        return okColor;
    }

    public void setOkColor(int okColor) {
        this.okColor = okColor;
    }

    public int getOkImgRes() {
        return okImgRes;
    }

    /**
     * Setting an image discards any OK text set earlier. For example, setOk("Yes") followed by
     * setOkImgRes(x) leaves okStr null and okStrRes EMPTY.
     */
    public void setOkImgRes(int okImgRes) {
        this.okImgRes = okImgRes;
        okStr = null;
        okStrRes = EMPTY;

    }

    public String getCancelStr() {
        return cancelStr;
    }

    /**
     * The cancel button follows the same rule as OK: string, string resource and image replace one
     * another, and cancelColor is not touched.
     */
    public void setCancelStr(String cancelStr) {
        this.cancelStr = cancelStr;
        cancelImgRes = EMPTY;
        cancelStrRes = EMPTY;

    }

    public int getCancelStrRes() {
        return cancelStrRes;
    }

    public void setCancelStrRes(int cancelStrRes) {
        this.cancelStrRes = cancelStrRes;
        cancelStr = null;
        cancelImgRes = EMPTY;

    }

    public int getCancelColor() {
        return cancelColor;
    }

    public void setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
    }

    public int getCancelImgRes() {
        return cancelImgRes;
    }

    public void setCancelImgRes(int cancelImgRes) {
        this.cancelImgRes = cancelImgRes;
        cancelStr = null;
        cancelStrRes = EMPTY;

    }


    public int getLayoutRes() {
        return layoutRes;
    }

    /**
     * Unlike the content setters, the custom layout fields clear nothing, so title, message and
     * button values set earlier remain stored next to layoutRes.
     */
    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getOkId() {
        return okId;
    }

    public void setOkId(int okId) {
        this.okId = okId;
    }

    public int getCancelId() {
        return cancelId;
    }

    public void setCancelId(int cancelId) {
        this.cancelId = cancelId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isBtnReverse() {
        return btnReverse;
    }

    public void setBtnReverse(boolean btnReverse) {
        this.btnReverse = btnReverse;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public DialogListener getDialogListener() {
        return mDialogListener;
    }

    /**
     * Private, so instances come only from Builder. Its fields are still public and mutable after
     * build().
     */
    private DialogConfig() {
    }

    public static class Builder {
        /**
         * Created once per Builder and returned by build() without copying.
         */
        public DialogConfig mDialogConfig;

        /**
         * The defaults are set through the config's setters. Any Builder setter called later
         * overrides them, including the width, which is four fifths of
         * ADUtil.Spec.getScreenWidth().
         */
        public Builder() {
            mDialogConfig = new DialogConfig();
            mDialogConfig.setTitleColor(ContextCompat.getColor(ADHelper.getContext(), R.color.permission_dialog_title));
            mDialogConfig.setTitleGravity(Gravity.LEFT);
            mDialogConfig.setMsgColor(ContextCompat.getColor(ADHelper.getContext(), R.color.permission_dialog_msg));
            mDialogConfig.setOkColor(ContextCompat.getColor(ADHelper.getContext(), R.color.permission_dialog_ok));
            mDialogConfig.setCancelColor(ContextCompat.getColor(ADHelper.getContext(), R.color.permission_dialog_cancel));
            mDialogConfig.setWidth(ADUtil.Spec.getScreenWidth() * 4 / 5);
            mDialogConfig.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        }

        public Builder setBgImgRes(@DrawableRes int imgRes) {
            mDialogConfig.setBgImgRes(imgRes);
            return this;
        }

        public Builder setTitle(String title) {
            mDialogConfig.setTitleStr(title);
            return this;
        }

        /**
         * The int overload takes a string resource id. Both setTitle overloads go through the
         * exclusive setters, so the most recent call decides the title source.
         */
        public Builder setTitle(@StringRes int titleRes) {
            mDialogConfig.setTitleStrRes(titleRes);
            return this;
        }

        public Builder setTitleGravity(int gravity) {
            mDialogConfig.setTitleGravity(gravity);
            return this;
        }

        /**
         * The color is stored separately from the text, so it applies whether the title later
         * comes from a string or a resource.
         */
        public Builder setTitle(String title, @ColorInt int color) {
            mDialogConfig.setTitleStr(title);
            mDialogConfig.setTitleColor(color);
            return this;
        }

        public Builder setTitle(@StringRes int titleRes, @ColorInt int color) {
            mDialogConfig.setTitleStrRes(titleRes);
            mDialogConfig.setTitleColor(color);
            return this;
        }

        public Builder setMsg(CharSequence message) {
            mDialogConfig.setMsgStr(message);
            return this;
        }

        public Builder setMsg(@StringRes int messageRes) {
            mDialogConfig.setMsgStrRes(messageRes);
            return this;
        }

        public Builder setMsg(CharSequence message, @ColorInt int color) {
            mDialogConfig.setMsgStr(message);
            mDialogConfig.setMsgColor(color);
            return this;
        }

        public Builder setMsg(@StringRes int messageRes, @ColorInt int color) {
            mDialogConfig.setMsgStrRes(messageRes);
            mDialogConfig.setMsgColor(color);
            return this;
        }
        public Builder setMsgMovementMethod(MovementMethod movementMethod) {
            mDialogConfig.setMsgMovementMethod(movementMethod);
            return this;
        }

        /**
         * setOk and setOkImgRes replace each other, because each calls a config setter that clears
         * the other sources.
         */
        public Builder setOk(String okBtn) {
            mDialogConfig.setOkStr(okBtn);
            return this;
        }

        public Builder setOk(@StringRes int okRes) {
            mDialogConfig.setOkStrRes(okRes);
            return this;
        }

        public Builder setOk(String okBtn, @ColorInt int color) {
            mDialogConfig.setOkStr(okBtn);
            mDialogConfig.setOkColor(color);
            return this;
        }

        public Builder setOk(@StringRes int okRes, @ColorInt int color) {
            mDialogConfig.setOkStrRes(okRes);
            mDialogConfig.setOkColor(color);
            return this;
        }

        public Builder setOkImgRes(@DrawableRes int imgRes) {
            mDialogConfig.setOkImgRes(imgRes);
            return this;
        }

        public Builder setCancel(String cancelBtn) {
            mDialogConfig.setCancelStr(cancelBtn);
            return this;
        }

        public Builder setCancel(@StringRes int cancelRes) {
            mDialogConfig.setCancelStrRes(cancelRes);
            return this;
        }

        public Builder setCancel(String cancelBtn, @ColorInt int color) {
            mDialogConfig.setCancelStr(cancelBtn);
            mDialogConfig.setCancelColor(color);
            return this;
        }

        public Builder setCancel(@StringRes int cancelRes, @ColorInt int color) {
            mDialogConfig.setCancelStrRes(cancelRes);
            mDialogConfig.setCancelColor(color);
            return this;
        }

        public Builder setCancelImgRes(@DrawableRes int imgRes) {
            mDialogConfig.setCancelImgRes(imgRes);
            return this;
        }

        /**
         * Only the layout and the OK and cancel ids change; titleId and msgId keep their earlier
         * values, which are EMPTY unless set before.
         */
        public Builder setCustomView(@LayoutRes int layoutId, @IdRes int okId, @IdRes int cancelId) {
            mDialogConfig.setLayoutRes(layoutId);
            mDialogConfig.setOkId(okId);
            mDialogConfig.setCancelId(cancelId);
            return this;
        }

        /**
         * The five-argument form also sets the title and message view ids, so the dialog can fill
         * those views inside the custom layout.
         */
        public Builder setCustomView(@LayoutRes int layoutId, @IdRes int titleId, @IdRes int messageId
                , @IdRes int okId, @IdRes int cancelId) {
            mDialogConfig.setLayoutRes(layoutId);
            mDialogConfig.setTitleId(titleId);
            mDialogConfig.setMsgId(messageId);
            mDialogConfig.setOkId(okId);
            mDialogConfig.setCancelId(cancelId);
            return this;
        }

        public Builder setBtnReverse(boolean btnReverse) {
            mDialogConfig.setBtnReverse(btnReverse);
            return this;
        }

        public Builder setWidth(int width) {
            mDialogConfig.setWidth(width);
            return this;
        }

        public Builder setHeight(int height) {
            mDialogConfig.setHeight(height);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mDialogConfig.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouch) {
            mDialogConfig.setCanceledOnTouchOutside(canceledOnTouch);
            return this;
        }

        /**
         * Returns the Builder's own instance, so Builder calls made after build() still change the
         * config already handed out, and calling build() twice returns the same object.
         */
        public DialogConfig build() {
            return mDialogConfig;
        }
    }


}
