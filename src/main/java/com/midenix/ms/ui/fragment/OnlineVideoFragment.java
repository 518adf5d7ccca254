/*
 * Lets the user type a video link and either play it in an embedded player or cast it to a
 * connected device, and stop a running cast. onCreateView inflates the binding, registers with
 * EventBus and wires the three buttons to onClick, which validates the text field and branches by
 * view id. Casting and stopping both go through the shared AdConfig.castController and run only
 * when it and AdConfig.deviceInfo are set. Their listeners report back by posting result codes to
 * handler, which shows a toast and, on success, swaps the project and cancel buttons.
 */
package com.midenix.ms.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ttttttt.R;

import app.model.ProjectionEvent;
import app.util.AdConfig;

import com.by.zhangying.adhelper.ADHelper;
import com.midenix.ms.databinding.FragmentOnlineVideoBinding;

import upnp.control.core.model.action.CastException;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cast.callback.CastMediaListener;

import org.greenrobot.eventbus.ThreadMode;

import screen.bean.MediaInfo;

/**
 * 在线视频fragment
 */
public class OnlineVideoFragment extends Fragment implements View.OnClickListener {
    /**
     * Null until onCreateView runs, which is what the null check in setUserVisibleHint relies on.
     */
    public FragmentOnlineVideoBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentOnlineVideoBinding.inflate(inflater, container, false);
        getLayoutId();
        // Paired with the unregister in onDestroyView; EventBus throws if the same object is
        // registered twice without unregistering in between.
        registerEventBus();
        bindListeners();
        return binding.getRoot();
    }

    /**
     * 判断是否显示给用户
     *
     * @param isVisibleToUser fragment是否显示
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The ad is requested again each time the hint turns visible; a hidden fragment requests
        // none, nor does one that a pager marks visible before onCreateView has made its view.
        if (getUserVisibleHint() && binding != null) {
            ADHelper.getInstance()
                    .showInfoAD(getActivity(), binding.flAd, 12);
        }
    }

    public void bindListeners() {
        binding.ivPlay.setOnClickListener(this);
        binding.ivProjectionScreen.setOnClickListener(this);
        binding.ivCancel.setOnClickListener(this);
    }

    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The counterpart of registerEventBus, which runs each time the view is created.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ProjectionEvent event) {
    }

    // 处理投屏
    public Handler handler = new Handler(message -> {
        // This handler runs on the looper of the thread that built the fragment, so the callbacks
        // post a code here rather than touching views. Codes 1 and 2 end a cancel and codes 4 and
        // 5 end a projection. Only a success swaps which of the project and cancel buttons is
        // visible. A result that arrives after the fragment has left its activity has no context
        // to show a toast with and is dropped.
        if (getContext() == null) {
            return false;
        }
        switch (message.what) {
            case 1:
                Toast.makeText(getContext(), "取消投屏成功!", Toast.LENGTH_SHORT).show();
                binding.ivCancel.setVisibility(View.GONE);
                binding.ivProjectionScreen.setVisibility(View.VISIBLE);
                break;
            case 2:
                Toast.makeText(getContext(), "取消投屏失敗！", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(getContext(), "投屏成功！", Toast.LENGTH_SHORT).show();
                binding.ivProjectionScreen.setVisibility(View.GONE);
                binding.ivCancel.setVisibility(View.VISIBLE);
                break;
            case 5:
                Toast.makeText(getContext(), "投屏失败!", Toast.LENGTH_SHORT).show();
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well; codes other than 1, 2,
        // 4 and 5 fall through the switch with no effect.
        return false;
    });

    @Override
    public void onClick(View view) {
        String url = binding.etInputUrl.getText().toString();
        switch (view.getId()) {
            case R.id.ugcrg9:
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(getContext(), "视频链接不能为空", Toast.LENGTH_SHORT).show();
                } else if (url.startsWith(" ")) {
                    Toast.makeText(getContext(), "视频链接开头不能带空格！", Toast.LENGTH_SHORT).show();
                } else {
                    if (url.startsWith("http:") ||
                            url.startsWith("https:")) {
                        projectUrl(url);
                    } else {
                        // A rejected link is wiped from the field so the user starts over rather
                        // than editing it.
                        binding.etInputUrl.getText().clear();
                        Toast.makeText(getContext(), "目前只支持http/https开头的视频链接！",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.txifg6:
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(getContext(), "视频链接不能为空", Toast.LENGTH_SHORT).show();
                } else if (url.startsWith(" ")) {
                    Toast.makeText(getContext(), "视频链接开头不能带空格！", Toast.LENGTH_SHORT).show();
                } else {
                    if ((url.startsWith("http:") &&
                            url.endsWith(".mp4")) || (url.startsWith(
                            "https:") && url.endsWith(".mp4"))) {
                        // The player is made visible before playVideo starts it.
                        binding.jzVideo.setVisibility(View.VISIBLE);
                        playVideo(url);
                    } else {
                        binding.etInputUrl.getText().clear();
                        Toast.makeText(getContext(), "暂时只支持以http或https开头.mp4结尾的视频链接！",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.invvfc:
                // This case stops a cast; without a controller and a device it only shows the
                // no-device toast.
                if (AdConfig.castController != null && AdConfig.deviceInfo != null) {
                    // Runs only when both castController and deviceInfo are set. The one-argument
                    // callback posts 1 (success) and the three-argument one posts 2 (failure).
                    AdConfig.castController.stopCast(new CastMediaListener() {
                        @Override
                        public void onSuccess(@Nullable CastException e) {
                            handler.sendEmptyMessage(1);
                        }

                        @Override
                        public void onFailure(@Nullable CastException e,
                                      int code, @Nullable String message) {
                            handler.sendEmptyMessage(2);
                        }
                    });
                } else {
                    Toast.makeText(getContext(), "无设备连接！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    // 视频投屏
    public final void projectUrl(String url) {
        // Without both a controller and a device nothing is sent and only the no-device toast
        // appears.
        if (AdConfig.castController != null && AdConfig.deviceInfo != null) {
            MediaInfo mediaInfo = new MediaInfo();
            // The media id is the Base64 text of the link's bytes with no line breaks, so the same
            // link always yields the same id; an empty link leaves both id and uri unset, although
            // onClick never passes one.
            if (!TextUtils.isEmpty(url)) {
                mediaInfo.setMediaId(
                        Base64.encodeToString(url.getBytes(),
                                Base64.NO_WRAP));
                mediaInfo.setUri(url);
            }
            mediaInfo.setMediaType(2);
            // play takes only a listener, so the media to cast reaches the controller solely
            // through this earlier setMediaInfo call.
            AdConfig.castController.setMediaInfo(mediaInfo);
            AdConfig.castController.play(new CastMediaListener() {
                @Override
                public void onSuccess(@Nullable CastException e) {
                    handler.sendEmptyMessage(4);
                }

                @Override
                public void onFailure(@Nullable CastException e,
                              int code, @Nullable String message) {
                    handler.sendEmptyMessage(5);
                }
            });
        } else {
            Toast.makeText(getContext(), "无设备连接！", Toast.LENGTH_SHORT).show();
        }
    }

    // 播放在线视频
    public final void playVideo(String url) {
        // The app name is passed as the player's title; startVideo then starts playback of the
        // link just set.
        binding.jzVideo.setUp(url,
                getString(R.string.app_name));
        binding.jzVideo.startVideo();
    }

    /**
     * Returns the layout resource; the view itself comes from the binding's inflate in
     * onCreateView.
     */
    public int getLayoutId() {
        return R.layout.xrdfah;
    }
}
