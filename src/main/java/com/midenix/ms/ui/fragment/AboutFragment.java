/*
 * Settings-style page that inflates its view binding, builds a page configuration and a one-entry
 * permission list, then makes itself the click listener for seven rows. onClick switches on the
 * clicked view's id: one case shows a password dialog, and the others open activities directly or
 * through the helper library's permission screens. onCreateView must run first, since it sets
 * binding and pageConfig, which later calls read. When the page becomes visible, an ad is shown in
 * the binding's ad container and a feedback check runs.
 */
package com.midenix.ms.ui.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ttttttt.R;

import app.dialog.ChangePwdDialog;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.activity.PerManageActivity;
import com.by.zhangying.adhelper.activity.PermissionListActivity;
import com.by.zhangying.adhelper.config.DialogConfig;
import com.by.zhangying.adhelper.config.PageConfig;
import com.by.zhangying.adhelper.config.PermissionBean;
import com.by.zhangying.adhelper.https.cb.FeedbackManager;
import com.by.zhangying.adhelper.util.ADUtil;
import com.midenix.ms.databinding.FragmentAboutBinding;
import com.midenix.ms.ui.activity.InstructionsActivity;
import com.midenix.ms.ui.activity.IssueHelpActivity;
import com.midenix.ms.ui.activity.UserPrivacyActivity;

import java.util.ArrayList;
import java.util.List;

public class AboutFragment extends Fragment implements View.OnClickListener {

    /**
     * Null until onCreateView runs; setUserVisibleHint tests it before use because a pager can
     * call that first.
     */
    public FragmentAboutBinding binding;
    /**
     * Sent with pageConfig to PermissionListActivity; entries are added in initPageConfig.
     */
    public List<PermissionBean> permissions = new ArrayList<>();
    /**
     * Null before onCreateView; read only by the PermissionListActivity case in onClick.
     */
    public PageConfig pageConfig;

    public int getLayoutId() {
        return R.layout.xepeaf;
    }

    /**
     * Each row reports to onClick, which acts only on view ids that match a case in its switch.
     */
    public void bindClickListeners() {
        binding.rlChangePwd.setOnClickListener(this);
        binding.rlUser.setOnClickListener(this);
        binding.rlPrivacy.setOnClickListener(this);
        binding.rlInstructions.setOnClickListener(this);
        binding.rlIssue.setOnClickListener(this);
        binding.rlManager.setOnClickListener(this);
        binding.rlYinsi.setOnClickListener(this);
    }

    public void initData() {
        initPageConfig();
    }

    public final void initPageConfig() {
        // Entry holds two display strings and the platform permission name for all-files storage
        // access.
        permissions.add(new PermissionBean(getString(R.string.vzkscm),  getString(R.string.vqnscn), "android.permission.MANAGE_EXTERNAL_STORAGE"));

        // Calls getContext, so it needs an attached fragment; onCreateView runs while attached.
        pageConfig = new PageConfig.Builder()
            .setFullScreen(false)
            .setTitle(R.string.rccjbt, ContextCompat.getColor(this.getContext(), R.color.lnhqc9))
            .setStatusBarColor(ContextCompat.getColor(this.getContext(), R.color.bplbc8))
            .setBackImgRes(R.drawable.mqmniq)
            .setRightImgRes(R.drawable.tqmiit)
            .setDialogConfig(new DialogConfig.Builder()
                .setTitle(R.string.jhytbp, ContextCompat.getColor(this.getContext(), R.color.jferc2))
                .setOk(R.string.lcslbo, ContextCompat.getColor(this.getContext(), R.color.vscac1))
                .setCancel(R.string.jkfrbl, ContextCompat.getColor(this.getContext(), R.color.egdjbz))
                .setBgImgRes(R.drawable.vvaxip)
                .build())
            .setEmptyImg(R.drawable.vvegis)
            .setEmpty(R.string.htvrbs, ContextCompat.getColor(this.getContext(), R.color.qjvcc5))
            .build();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Any id not listed below falls through the switch and nothing happens.
        switch (view.getId()) {
            case R.id.sccmjp:
                new ChangePwdDialog(getContext()).show();
                break;
            case R.id.zgyvjv:
                startActivityWithTransition(new Intent(getActivity(), InstructionsActivity.class));
                break;
            case R.id.sfcujw:
                startActivityWithTransition(new Intent(getActivity(), IssueHelpActivity.class));
                break;
            case R.id.felvjz:
                // Passes the config built in initPageConfig, so this case depends on onCreateView
                // having run.
                PermissionListActivity.start(getContext(), pageConfig, permissions);
                break;
            case R.id.kdowk3:
                // This case and the next open the same activity and differ only in the title extra
                // and the flg value, 1 here and 2 below.
                intent = new Intent(getActivity(), UserPrivacyActivity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("flg",1);
                startActivityWithTransition(intent);
                break;
            case R.id.mnftk7:
                intent = new Intent(getActivity(), UserPrivacyActivity.class);
                intent.putExtra("title","用户协议");
                intent.putExtra("flg",2);
                startActivityWithTransition(intent);
                break;
            case R.id.hvdxk8:
                // Builds a new config on every click and takes colours from ADHelper's context,
                // not from this fragment.
                PerManageActivity.Builder()
                        .setPageConfig(PageConfig.Builder()
                                .setFullScreen(true)
                                .setBackImgRes(R.drawable.kktqij)//返回按钮资源
                                .setRightImgRes(R.drawable.mgizil)
                                .setTitleColor( ContextCompat.getColor(ADHelper.getContext(), R.color.ygxzbw))
                                .setStatusBarColor(ContextCompat.getColor(ADHelper.getContext(), R.color.boiebv))
                                .setDialogConfig(DialogConfig.Builder()
                                        .setBgImgRes(R.drawable.lpxcim)
                                        .setTitle(R.string.kfnnbk, ContextCompat.getColor(ADHelper.getContext(), R.color.zpfvby))
                                        .setTitleGravity(Gravity.CENTER)
                                        .setMsg(R.string.cslfbi, ContextCompat.getColor(ADHelper.getContext(), R.color.ixirbx))
                                        .setOkImgRes(R.drawable.khhvio)
                                        .setCancelImgRes(R.drawable.lkskin)
                                        .setWidth(ADUtil.Spec.getScreenWidth() *  4 / 5)
                                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                        .setBtnReverse(true) //按钮翻转
                                        .setCancelable(true)
                                        .setCanceledOnTouchOutside(true)
                                        .build())
                                .build())
                        .start(this.getContext());
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentAboutBinding.inflate(inflater, container, false);
        getLayoutId();
        // Runs before bindClickListeners, so pageConfig exists before any click can reach onClick.
        initData();
        bindClickListeners();

        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint after the super call, so it sees the value just passed in; the ad and
        // feedback check run only when the page becomes visible. A pager can mark its first page
        // visible before onCreateView; with no view yet there is no ad container, so no ad then.
        if (getUserVisibleHint()) {
            if (binding != null) {
                ADHelper.getInstance().showLeftInfoAD(getActivity(), binding.flAd, 12);
            }

            //意见反馈
            FeedbackManager.checkNextFeedback();
        }
    }

    public final void startActivityWithTransition(Intent intent) {
        // From API N the activity starts with a scene-transition bundle built from the host
        // activity; older versions start it with no options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        } else {
            startActivity(intent);
        }
    }
}
