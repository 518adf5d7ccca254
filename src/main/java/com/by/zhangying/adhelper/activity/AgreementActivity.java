/*
 * Shows the user or privacy agreement as text on a full-page screen styled by a PageConfig.
 * Callers launch it through start, which puts the type and an optional PageConfig into the intent.
 * onCreate reads them back and fills in defaults when the config is missing. It then applies the
 * status bar, title, back icon and background settings, and loads the text through readAgreement,
 * which passes the type to AD.readAgrts. The back button finishes the activity.
 */
package com.by.zhangying.adhelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.config.DialogConfig;
import com.by.zhangying.adhelper.config.PageConfig;
import com.by.zhangying.adhelper.util.ADUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AgreementActivity extends AppCompatActivity {

    /**
     * Type codes carried in the "type" extra. Only TYPE_PRIVACY and TYPE_PRIVACY_NEW select the
     * privacy title; every other value gets the user title.
     */
    public static final int TYPE_USER = 0;
    public static final int TYPE_PRIVACY = 1;
    public static final int TYPE_USER_NEW = 3;
    public static final int TYPE_PRIVACY_NEW = 4;
    public int mType;

    public static String USER_FILE = "yhxy.txt";
    public static String PRIVATE_FILE = "ysxy.txt";

    public PageConfig mPageConfig;

    public static String readAgreement(int type) {
        return AD.readAgrts(type);
    }

    /**
     * With no config in the intent, onCreate builds the default PageConfig.PerManage() instead.
     */
    public static void start(Context context, @TYPE_ int type) {
        Intent intent = new Intent(context, AgreementActivity.class).putExtra("type", type);
        context.startActivity(intent);
    }

    public static void start(Context context, @TYPE_ int type, PageConfig pageConfig) {
        Intent intent = new Intent(context, AgreementActivity.class).putExtra("type", type).putExtra("bean", pageConfig);
        context.startActivity(intent);
    }

    public TextView mTitleView;
    public TextView mContent;
    public FrameLayout mContainer, mHold;
    public ImageView mBack;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the extra is absent, the type falls back to TYPE_USER.
        this.mType = getIntent().getIntExtra("type", TYPE_USER);
        // This is null when the activity was started through the two-argument start, because no
        // "bean" extra was put.
        this.mPageConfig = (PageConfig)getIntent().getSerializableExtra("bean");
        if (this.mPageConfig == null) {
            this.mPageConfig = PageConfig.PerManage().build();
        }

        // Fills in a default so any code that reads the dialog config from this PageConfig never
        // sees null.
        if (this.mPageConfig.getDialogConfig() == null) {
            this.mPageConfig.setDialogConfig(DialogConfig.Withdraw().build());
        }

        // Requested before setContentView, which would otherwise throw.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.zy_activity_agreement);
        // The status bar uses the config colour unless it is EMPTY, in which case the library
        // colour resource is used.
        ADUtil.View.multiComplete(this, this.mPageConfig.getStatusBarColor() != PageConfig.EMPTY ? this.mPageConfig.getStatusBarColor() : ContextCompat.getColor(this, R.color.per_manage_statbar_bg), this.mPageConfig.isFullScreen(), false, true, true);
        this.mHold = this.findViewById(R.id.holder);
        this.mBack = this.findViewById(R.id.back);
        this.mTitleView = this.findViewById(R.id.title);
        this.mContainer = this.findViewById(R.id.container);
        this.mContent = this.findViewById(R.id.content);
        // A colour takes precedence; the image resource is only considered when the colour is
        // EMPTY.
        if (this.mPageConfig.getStatusBarColor() != PageConfig.EMPTY) {
            this.mHold.setBackgroundColor(this.mPageConfig.getStatusBarColor());
        } else if (this.mPageConfig.getStatusBarImgRes() >= 0) {
            this.mHold.setBackgroundResource(this.mPageConfig.getStatusBarImgRes());
        }

        if (mType == TYPE_PRIVACY || mType == TYPE_PRIVACY_NEW) {
            this.mTitleView.setText(R.string.pm_agreement_privacy_title);
        } else {
            this.mTitleView.setText(R.string.pm_agreement_user_title);
        }

        if (this.mPageConfig.getTitleColor() != PageConfig.EMPTY) {
            this.mTitleView.setTextColor(this.mPageConfig.getTitleColor());
        }

        // Resource ids use > 0, because 0 is not a valid resource id. Colours are unset when
        // PageConfig.EMPTY.
        if (this.mPageConfig.getBackImgRes() > 0) {
            this.mBack.setImageResource(this.mPageConfig.getBackImgRes());
        }

        if (this.mPageConfig.getBgImgRes() > 0) {
            this.mContainer.setBackgroundResource(this.mPageConfig.getBgImgRes());
        }

        // In full-screen mode, the holder is padded by the status bar height so its content sits
        // below the bar rather than under it.
        if (this.mPageConfig.isFullScreen()) {
            this.mHold.setPadding(0, (int)ADUtil.Spec.getStatusBarHeight(), 0, 0);
        }

        this.mBack.setOnClickListener((v) -> {
            this.finish();
        });

        // The type is passed unchanged, so the NEW variants reach AD.readAgrts as they are, not
        // mapped to TYPE_USER or TYPE_PRIVACY.
        this.mContent.setText(readAgreement(mType));
    }

    /**
     * This is a source-only marker on start's type parameter. It declares no values, so it does
     * not limit which ints can be passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE_ { }
}
