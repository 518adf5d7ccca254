/*
 * A settings screen with rows for withdrawing consent or logging out, opening the user and privacy
 * agreements, and toggling personalised ads. Builder puts the PageConfig into the intent and
 * replaces the static sPerManagerListener. onCreate applies the config to the views and wires up
 * the rows. The withdraw row asks for confirmation in a CustomDialog built from the config's
 * DialogConfig, then calls the listener's onWithdraw. The agreement rows may first offer an update
 * dialog when AD reports newer agreement text, then open AgreementActivity. onResume refreshes the
 * checkbox and the update markers from AD each time the screen is shown.
 */
package com.by.zhangying.adhelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.application.RequestApplication;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.config.DialogConfig;
import com.by.zhangying.adhelper.config.PageConfig;
import com.by.zhangying.adhelper.util.ADUtil;
import com.by.zhangying.adhelper.view.CustomDialog;

public class PerManageActivity extends AppCompatActivity {

    public PageConfig mPageConfig;

    /**
     * Delegates to the interface defaults. isUserLogin reports false, so onWithdraw always takes
     * the regLogin branch.
     */
    public static PerManagerListener DEFAULT_AUTO_LISTENER = new PerManagerListener() {
        @Override
        public boolean isUserLogin() {
            return PerManagerListener.super.isUserLogin();
        }

        @Override
        public void onWithdraw(Context context) {
            PerManagerListener.super.onWithdraw(context);
        }
    };
    /**
     * Static, so it is shared by every instance and persists across launches until
     * Builder.setPerManagerListener replaces it.
     */
    public static PerManagerListener sPerManagerListener = DEFAULT_AUTO_LISTENER;

    /**
     * isUserLogin drives both the withdraw dialog message and the branch that onWithdraw takes.
     */
    public interface PerManagerListener {
        default boolean isUserLogin() {
            return false;
        }

        // Logged-in users are logged out, others are sent to login.
        default void onWithdraw(Context context) {
            if (isUserLogin()) {
                // A config is only found when the context is a PerManageActivity; any other
                // context falls through to the toast branch.
                PageConfig config = context instanceof PerManageActivity ? ((PerManageActivity) context).mPageConfig : null;
                if (config != null && config.getDialogConfig() != null && config.getDialogConfig().getDialogListener() != null) {
                    RequestApplication.getRequestApplication().doLogout(config.getDialogConfig().getDialogListener(), true);
                } else {
                    ADUtil.toast("未设置DialogListener");
                }
            } else {
                RequestApplication.getRequestApplication().regLogin(true);
            }

        }
    }

    public LinearLayout mWithdrawLayout;
    public ImageView mWithdrawRight;
    public TextView mWithdrawTitle;
    public LinearLayout mAgreementLayout;
    public ImageView mAgreementUpdate;
    public TextView mAgreementTitle;
    public ImageView mAgreementRight;
    public LinearLayout mPrivacyLayout;
    public ImageView mPrivacyUpdate;
    public TextView mPrivacyTitle;
    public ImageView mPrivacyRight;
    public LinearLayout mADPersonalLayout;
    public CheckBox mADPersonalCB;
    public CustomDialog mWithdrawDialog, mAgrtsUpdateDialog;
    public int mType;
    public TextView mTitleView;
    public FrameLayout mContainer;
    public FrameLayout mHold;
    public ImageView mBack;

    public PerManageActivity() {
    }

    public static Builder Builder() {
        return new Builder();
    }

    /**
     * mType is stored first because the dialog callback runs later and agrtsOpen reads mType. The
     * update dialog is created once and then reused, so a later tap on the other row opens that
     * row's type. Event 0 opens the current text; event 1 calls AD.agrtsUpdate first and then
     * opens it.
     */
    private void agrtsCheckOpen(int type) {
        this.mType = type;
        if (AD.AGRTS_AUTO_UPDATE && AD.isAgrtsHasUpdate()) {
            if (this.mAgrtsUpdateDialog == null) {
                this.mAgrtsUpdateDialog = new CustomDialog(this, DialogConfig.FBUpdate().build());
                this.mAgrtsUpdateDialog.setOnDialogEvent((view, event) -> {
                    switch (event) {
                        case 0:
                            this.mAgrtsUpdateDialog.cancel();
                            this.agrtsOpen();
                            break;
                        case 1:
                            this.mAgrtsUpdateDialog.cancel();
                            AD.agrtsUpdate();
                            this.agrtsOpen();
                    }

                });
            }

            this.mAgrtsUpdateDialog.show();
        } else {
            this.agrtsOpen();
            if (AD.AGRTS_AUTO_UPDATE) {
                // When no update is pending, the agreement opens directly and AD is asked to
                // reload from the network, so a later visit can find an update.
                AD.reloadNetworkAgrts(true);
            }
        }

    }

    private void agrtsOpen() {
        AgreementActivity.start(this, this.mType, this.mPageConfig);
    }

    private void withdraw() {
        // The message is set on the shared DialogConfig before the dialog is built, so it matches
        // the login state at tap time. onCreate guarantees that getDialogConfig is non-null.
        this.mPageConfig.getDialogConfig().setMsgStrRes(sPerManagerListener.isUserLogin() ? R.string.per_withdraw_desc_logout : R.string.per_withdraw_desc);
        // Unlike the update dialog, a new withdraw dialog is created on every tap.
        this.mWithdrawDialog = new CustomDialog(this, this.mPageConfig.getDialogConfig());
        this.mWithdrawDialog.setOnDialogEvent((view, event) -> {
            switch (event) {
                case 0:
                    this.mWithdrawDialog.cancel();
                    break;
                case 1:
                    this.mWithdrawDialog.cancel();
                    sPerManagerListener.onWithdraw(this);
            }

        });
        this.mWithdrawDialog.show();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is null when Builder.start ran without setPageConfig, which leads to the same
        // defaults that AgreementActivity uses.
        this.mPageConfig = (PageConfig)this.getIntent().getSerializableExtra("bean");
        if (this.mPageConfig == null) {
            this.mPageConfig = PageConfig.PerManage().build();
        }

        if (this.mPageConfig.getDialogConfig() == null) {
            this.mPageConfig.setDialogConfig(DialogConfig.Withdraw().build());
        }

        // Requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.zy_activity_per_manage);
        ADUtil.View.multiComplete(this,this.mPageConfig.getStatusBarColor() != PageConfig.EMPTY ? this.mPageConfig.getStatusBarColor() : ContextCompat.getColor(this, R.color.per_manage_statbar_bg), this.mPageConfig.isFullScreen(), false, true, true);
        this.mHold = this.findViewById(R.id.holder);
        this.mBack = this.findViewById(R.id.back);
        this.mTitleView = this.findViewById(R.id.title);
        this.mContainer = this.findViewById(R.id.container);
        this.mWithdrawLayout = this.findViewById(R.id.withdraw_layout);
        this.mWithdrawTitle = this.findViewById(R.id.withdraw);
        this.mWithdrawRight = this.findViewById(R.id.withdraw_right);
        this.mAgreementLayout = this.findViewById(R.id.agreement_layout);
        this.mAgreementTitle = this.findViewById(R.id.agreement);
        this.mAgreementUpdate = this.findViewById(R.id.agreement_update);
        this.mAgreementRight = this.findViewById(R.id.agreement_right);
        this.mPrivacyLayout = this.findViewById(R.id.privacy_layout);
        this.mPrivacyTitle = this.findViewById(R.id.privacy);
        this.mPrivacyUpdate = this.findViewById(R.id.privacy_update);
        this.mPrivacyRight = this.findViewById(R.id.privacy_right);
        this.mADPersonalLayout = this.findViewById(R.id.ad_personal_layout);
        this.mADPersonalCB = this.findViewById(R.id.ad_personal_right);
        // The personalised-ad row appears only when AD.AD_PERSONAL_SWITCH_SHOW is true.
        this.mADPersonalLayout.setVisibility(AD.AD_PERSONAL_SWITCH_SHOW ? View.VISIBLE : View.GONE);
        if (this.mPageConfig.getStatusBarColor() != PageConfig.EMPTY) {
            this.mHold.setBackgroundColor(this.mPageConfig.getStatusBarColor());
        } else if (this.mPageConfig.getStatusBarImgRes() >= 0) {
            this.mHold.setBackgroundResource(this.mPageConfig.getStatusBarImgRes());
        }

        // A string resource is preferred over a plain string. If neither is set, the title keeps
        // the layout's text.
        if (this.mPageConfig.getTitleStrRes() > 0) {
            this.mTitleView.setText(this.mPageConfig.getTitleStrRes());
        } else if (!TextUtils.isEmpty(this.mPageConfig.getTitleStr())) {
            this.mTitleView.setText(this.mPageConfig.getTitleStr());
        }

        if (this.mPageConfig.getTitleColor() != PageConfig.EMPTY) {
            this.mTitleView.setTextColor(this.mPageConfig.getTitleColor());
        }

        if (this.mPageConfig.getBackImgRes() > 0) {
            this.mBack.setImageResource(this.mPageConfig.getBackImgRes());
        }

        if (this.mPageConfig.getBgImgRes() > 0) {
            this.mContainer.setBackgroundResource(this.mPageConfig.getBgImgRes());
        }

        if (this.mPageConfig.isFullScreen()) {
            this.mHold.setPadding(0, (int)ADUtil.Spec.getStatusBarHeight(), 0, 0);
        }

        // The same icon is applied to all three row arrows.
        if (this.mPageConfig.getRightImgRes() > 0) {
            this.mWithdrawRight.setImageResource(this.mPageConfig.getRightImgRes());
            this.mAgreementRight.setImageResource(this.mPageConfig.getRightImgRes());
            this.mPrivacyRight.setImageResource(this.mPageConfig.getRightImgRes());
        }

        this.mBack.setOnClickListener((v) -> {
            this.finish();
        });
        this.mWithdrawLayout.setOnClickListener((v) -> {
            this.withdraw();
        });
        this.mAgreementLayout.setOnClickListener((v) -> {
            this.agrtsCheckOpen(AgreementActivity.TYPE_USER);
        });
        this.mPrivacyLayout.setOnClickListener((v) -> {
            this.agrtsCheckOpen(AgreementActivity.TYPE_PRIVACY);
        });
        if (this.mADPersonalCB != null) {
            // setChecked in onResume also fires this listener when the value changes, passing the
            // stored value back to ADHelper.changeADPersonal.
            this.mADPersonalCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ADHelper.changeADPersonal(isChecked);
                }
            });
        }

    }

    public void onResume() {
        super.onResume();
        if (this.mADPersonalCB != null) {
            this.mADPersonalCB.setChecked(AD.isADPersonalOpen());
        }

        // Both rows share one flag, so their update markers always show or hide together.
        // INVISIBLE keeps their space in the layout.
        boolean isUpd = AD.AGRTS_AUTO_UPDATE && AD.isAgrtsHasUpdate();
        if (this.mAgreementUpdate != null) {
            this.mAgreementUpdate.setVisibility(isUpd ? View.VISIBLE : View.INVISIBLE);
        }

        if (this.mPrivacyUpdate != null) {
            this.mPrivacyUpdate.setVisibility(isUpd ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Configures and launches PerManageActivity. setPerManagerListener writes the static field
     * immediately, not at start. start passes mPageConfig as it is, so null is allowed and
     * onCreate replaces it.
     */
    public static class Builder {
        public PageConfig mPageConfig;

        public Builder() {
        }

        public PerManageActivity.Builder setPageConfig(PageConfig config) {
            this.mPageConfig = config;
            return this;
        }

        public PerManageActivity.Builder setPerManagerListener(PerManageActivity.PerManagerListener listener) {
            // Null restores DEFAULT_AUTO_LISTENER, so sPerManagerListener is never null when set
            // through this method.
            PerManageActivity.sPerManagerListener = listener == null ? PerManageActivity.DEFAULT_AUTO_LISTENER : listener;
            return this;
        }

        public void start(Context context) {
            context.startActivity((new Intent(context, PerManageActivity.class)).putExtra("bean", this.mPageConfig));
        }
    }
}
