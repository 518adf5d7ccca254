/*
 * Shows a two-tab screen: a list of cast devices on the local network, and a list of local videos
 * that can be renamed, deleted, cast or stopped. onCreateView builds the binding, registers for
 * EventBus events and sets up the device list, then starts the cast service. When the service
 * reports onConnected, createCastSession creates the CastController and a search listener that
 * fills the device adapter. Background threads and library callbacks report back by sending
 * numbered messages to the fragment's handler (0 rescans, 1 builds the video list, 2 to 8 show
 * connection, cast and search outcomes). The controller and the connected device are also stored
 * in static AdConfig fields, which stopCasting and castMedia read.
 */
package com.midenix.ms.ui.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ttttttt.R;

import app.model.BooleanHolder;
import app.model.IntHolder;
import app.model.RefreshEvent;
import app.adapter.DeviceAdapter;
import app.adapter.VideoAdapter;
import app.dialog.ConnectStatusDialog;
import app.dialog.GeneralDialog;
import app.dialog.RenameDialog;
import app.util.AdConfig;
import app.util.FileUtil;
import app.util.MediaScanner;
import app.util.SettingsStore;
import app.util.ToastUtil;
import app.permission.core.PermissionCallback;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.config.DialogConfig;
import com.by.zhangying.adhelper.util.ADPermission;
import com.midenix.ms.databinding.FragmentLocalVideoBinding;
import com.midenix.ms.entity.Video;
import com.midenix.ms.ui.activity.ConnectElseDeviceActivity;

import upnp.control.core.model.action.CastException;

import cast.CastController;
import cast.CastManager;
import cast.callback.CastInitListener;
import cast.callback.CastMediaListener;
import cast.callback.DeviceConnectListener;
import cast.callback.DeviceSearchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import screen.bean.DeviceInfo;
import screen.bean.MediaInfo;

/**
 * Implements DeviceConnectListener so that createCastSession can register the fragment on the
 * controller; onConnectResult and onConnectError then turn into handler messages 2 and 3.
 */
public class LocalVideoFragment extends Fragment implements View.OnClickListener, DeviceConnectListener {
    /**
     * Set in onCreateView; every view access in the class goes through it.
     */
    public FragmentLocalVideoBinding binding;
    public boolean storageGranted;
    /**
     * loadVideos' background task replaces this reference instead of filling it, so initVideoList
     * builds a new VideoAdapter around the current list each time message 1 arrives.
     */
    public List<Video> videos = new ArrayList();
    public VideoAdapter videoAdapter;
    /**
     * Mirrors AdConfig.searchKey in SettingsStore, which the search-start click writes as true; it
     * is reread from the settings before each use.
     */
    public boolean searchEnabled;
    /**
     * Stays 0 until the first cast, after which castMedia has set it to 2.
     */
    public int mediaType = 0;
    /**
     * Compared by identity with adapter items in message 2, so it must be the same object the
     * adapter holds.
     */
    public DeviceInfo connectedDevice;
    public CastController castController;
    public DeviceSearchListener deviceSearchListener;
    public DeviceAdapter deviceAdapter;
    /**
     * Index into deviceAdapter, set by a row click or by an IntHolder event; message 2 and the
     * IntHolder handler call getItem with it, so it must be a valid row index when they run.
     */
    public int selectedPosition;
    /**
     * Replaced by the list from each search callback; its size decides whether the no-device panel
     * shows.
     */
    public List<DeviceInfo> devices = new ArrayList<>();
    /**
     * Built as brand, model and release joined by single spaces; for example BRAND "abc", MODEL
     * "X1" and RELEASE "11" give "abc X1 11".
     */
    public String deviceModel;
    /**
     * Created on the first click of the local-video tab and shut down in onDestroy. If message 0
     * arrives before that, submit is called on null and the resulting NullPointerException is
     * caught and printed in loadVideos, so no scan runs.
     */
    public ExecutorService executor;
    /**
     * Set only by the delayed service start; the search-start click checks it only for the model
     * that takes the delayed path.
     */
    public boolean serviceReady = false;
    /**
     * A Handler built without a Looper uses the Looper of the thread that constructs the fragment;
     * returning false lets Handler.handleMessage run as well, which does nothing in the base
     * class.
     */
    public Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 0:
                loadVideos();
                break;
            case 1:
                initVideoList();
                break;
            case 2:
                new ConnectStatusDialog(getContext(), 0).show();
                // Only when the connected device is still the object at selectedPosition: every
                // row is cleared and that row alone is marked, so at most one row shows as
                // connecting.
                if (connectedDevice == deviceAdapter.getItem(selectedPosition)) {
                    for (int i = 0; i < deviceAdapter.getCount(); i++) {
                        deviceAdapter.getItem(i).setConnecting(false);
                    }
                    deviceAdapter.getItem(selectedPosition).setConnecting(true);
                    deviceAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                new ConnectStatusDialog(getContext(), 1).show();
                break;
            case 4:
                Toast.makeText(getContext(), "投屏成功！", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(getContext(), "投屏失败", Toast.LENGTH_SHORT).show();
                break;
            case 6:
                // Any search result that came in during the 1500 ms delay cancels the no-device
                // feedback.
                if (devices.size() != 0) {
                    break;
                }
                Toast.makeText(getContext(), "未搜索到投屏设备！", Toast.LENGTH_SHORT).show();
                binding.llNoDevice.setVisibility(View.VISIBLE);
                binding.ivRefresh.setVisibility(View.GONE);
                break;
            case 7:
                Toast.makeText(getContext(), "取消投屏成功!", Toast.LENGTH_SHORT).show();
                break;
            case 8:
                Toast.makeText(getContext(), "取消投屏失败!", Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    });

    /**
     * Scans the local videos in the background and then shows them.
     */
    public final void loadVideos() {
        // The clear runs on the caller's thread; the scan result later replaces the field rather
        // than refilling this cleared list.
        videos.clear();
        try {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    // Runs on the executor thread and only assigns the field; all view work is
                    // deferred to message 1.
                    videos = MediaScanner.getInstance(getContext()).getVideos();
                    handler.sendEmptyMessage(1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the screen for connecting another device.
     */
    public final void openConnectElse() {
        Intent intent = new Intent(getContext(), ConnectElseDeviceActivity.class);
        // On API 24 and above the activity starts with scene-transition options; on older versions
        // it starts plainly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        } else {
            startActivity(intent);
        }
    }

    /**
     * Stops casting on the connected device.
     */
    public final void stopCasting() {
        // Uses the shared AdConfig pair, not the fragment's own fields; if either is null nothing
        // happens and no toast is shown.
        if (AdConfig.castController != null && AdConfig.deviceInfo != null) {
            AdConfig.castController.stopCast(new CastMediaListener() {

                @Override
                public void onSuccess(@Nullable CastException e) {
                    handler.sendEmptyMessage(7);
                }

                @Override
                public void onFailure(@Nullable CastException e, int code, @Nullable String message) {
                    handler.sendEmptyMessage(8);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.daiofj:
                openConnectElse();
                break;
            case R.id.ncljfs:
                requestStoragePermission();
                break;
            case R.id.ilhjg_:
                // Restarts discovery; results arrive later through deviceSearchListener.
                CastManager.getInstance().startSearch();
                Toast.makeText(getContext(), "正在搜索中！", Toast.LENGTH_SHORT).show();
                binding.llNoDevice.setVisibility(View.INVISIBLE);
                // After 1500 ms, if the search found none, message 6 shows the no-device toast and
                // panel and hides ivRefresh. onDestroy removes the message if it is still pending.
                handler.sendEmptyMessageDelayed(6, 1500);
                break;
            case R.id.cxpegc:
                // For the model that takes the delayed path, the search is refused with a wait
                // toast until the delayed service start has set serviceReady.
                if (deviceModel.contains("EVA-AL00") && !serviceReady) {
                    Toast.makeText(getContext(), "正在初始化服务，请稍后！", Toast.LENGTH_SHORT).show();
                    break;
                }
                CastManager.getInstance().startSearch();
                // The panel reflects the devices already known, before this new search reports
                // back.
                if (devices.size() == 0) {
                    binding.llNoDevice.setVisibility(View.VISIBLE);
                } else {
                    binding.llNoDevice.setVisibility(View.GONE);
                }
                binding.lvDevice.setVisibility(View.VISIBLE);
                binding.llSearchDevice.setVisibility(View.GONE);
                // Persisting the flag makes later tab switches and initData show the device list
                // directly instead of the search prompt.
                SettingsStore.getInstance().putBoolean(AdConfig.searchKey, true);
                Toast.makeText(getContext(), "请保持手机和投屏设备连接同一个局域网！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.zseuys:
                // The ad container is emptied before the ad is shown again, so tab switches do not
                // stack ad views.
                binding.flAd.removeAllViews();
                ADHelper.getInstance().showLeftInfoAD(getActivity(), binding.flAd, 12);
                binding.rvData.setVisibility(View.GONE);
                binding.ivEmptyShow.setVisibility(View.GONE);
                binding.llGrantPermission.setVisibility(View.GONE);
                binding.tvDeviceManagement.setSelected(true);
                binding.tvDeviceManagement.setTextSize(16);
                binding.tvLocalVideo.setSelected(false);
                binding.tvLocalVideo.setTextSize(15);
                // Reread from the settings because the search-start click may have set it since
                // initData ran.
                searchEnabled = SettingsStore.getInstance().getBoolean(AdConfig.searchKey, false);
                if (searchEnabled) {
                    if (devices.size() == 0) {
                        binding.llNoDevice.setVisibility(View.VISIBLE);
                    } else {
                        binding.llNoDevice.setVisibility(View.GONE);
                    }
                    binding.lvDevice.setVisibility(View.VISIBLE);
                    binding.tvUsed.setVisibility(View.VISIBLE);
                    binding.llSearchDevice.setVisibility(View.GONE);
                    binding.ivConnectElse.setVisibility(View.VISIBLE);
                } else {
                    binding.llSearchDevice.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.boewyz:
                // Created once and reused on later visits to this tab.
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                }
                binding.flAd.removeAllViews();
                ADHelper.getInstance().showLeftInfoAD(getActivity(), binding.flAd, 12);
                binding.llNoDevice.setVisibility(View.GONE);
                binding.rvData.setVisibility(View.VISIBLE);
                binding.llSearchDevice.setVisibility(View.GONE);
                binding.lvDevice.setVisibility(View.GONE);
                binding.tvUsed.setVisibility(View.GONE);
                binding.ivConnectElse.setVisibility(View.GONE);
                binding.tvLocalVideo.setSelected(true);
                binding.tvLocalVideo.setTextSize(16);
                binding.tvDeviceManagement.setSelected(false);
                binding.tvDeviceManagement.setTextSize(15);
                // The grant flag is written by the permission callback; when it is set, each visit
                // to this tab triggers a fresh scan through message 0.
                storageGranted = SettingsStore.getInstance().getBoolean(AdConfig.grantKey, false);
                if (storageGranted) {
                    handler.sendEmptyMessage(0);
                    binding.llGrantPermission.setVisibility(View.GONE);
                } else {
                    binding.llGrantPermission.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment returns the root view and the framework
        // attaches it.
        binding = FragmentLocalVideoBinding.inflate(inflater, container, false);
        // The return value is discarded; the layout comes from the binding.
        getLayoutId();
        initData();
        bindClickListeners();
        deviceModel = Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
        // On EVA-AL00 devices the casting service is started with a delay
        if (deviceModel.contains("EVA-AL00")) {
            // Posted on the same handler, so onDestroy's removeCallbacksAndMessages cancels the
            // start if the fragment is destroyed within 3000 ms.
            handler.postDelayed(new Runnable() {
                public void run() {
                    connectService();
                    // Set as soon as connectService returns, before the init callback reports
                    // success or failure.
                    serviceReady = true;
                }
            }, 3000);
        } else {
            // Other models start the service at once; serviceReady stays false for them.
            connectService();
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The counterpart of the registration in initData, which runs each time the view is made.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Delayed messages and the delayed service start must not run on a detached fragment.
        handler.removeCallbacksAndMessages(null);
        if (executor != null) {
            // shutdown lets an already submitted scan finish but accepts no new tasks.
            executor.shutdown();
        }
        if (castController != null) {
            // Released before the search listener is removed from the shared CastManager.
            castController.release();
        }
        CastManager.getInstance().removeDeviceListener(deviceSearchListener);
    }

    /**
     * Reloads the ad and refreshes the video list.
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshEvent event) {
        // Both branches show the same ad; only the local-video tab also redraws the video list.
        if (binding.tvDeviceManagement.isSelected()) {
            ADHelper.getInstance().showLeftInfoAD(getActivity(), binding.flAd, 12);
        } else {
            ADHelper.getInstance().showLeftInfoAD(getActivity(), binding.flAd, 12);
            // No adapter yet while storage is not granted or the first scan is still running.
            if (videoAdapter != null) {
                videoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Registers the click listeners of the views.
     */
    public void bindClickListeners() {
        binding.ivSearchDevice.setOnClickListener(this);
        binding.ivGrantPermission.setOnClickListener(this);
        binding.tvDeviceManagement.setOnClickListener(this);
        binding.tvLocalVideo.setOnClickListener(this);
        binding.ivConnectElse.setOnClickListener(this);
        binding.ivRefresh.setOnClickListener(this);
    }

    /**
     * Init  data
     */
    public void initData() {
        // Runs on every onCreateView and is paired with the unregister in onDestroyView; EventBus
        // throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        // The device tab starts selected; onGetMessage(RefreshEvent) uses this selection to decide
        // which tab is showing.
        binding.tvDeviceManagement.setSelected(true);
        storageGranted = SettingsStore.getInstance().getBoolean(AdConfig.grantKey, false);
        searchEnabled = SettingsStore.getInstance().getBoolean(AdConfig.searchKey, false);
        initDeviceList();
        // When no search has ever been started, the layout's defaults stay in place.
        if (searchEnabled) {
            binding.lvDevice.setVisibility(View.VISIBLE);
            binding.llSearchDevice.setVisibility(View.GONE);
            binding.tvUsed.setVisibility(View.VISIBLE);
            binding.ivConnectElse.setVisibility(View.VISIBLE);
        }
        ADHelper.getInstance().showLeftInfoAD(getActivity(), binding.flAd, 12);
    }
    /**
     * Initialize device list
     */
    public final void initDeviceList() {
        // The adapter starts empty and is filled by onDevicesFound.
        deviceAdapter = new DeviceAdapter(getContext());
        binding.lvDevice.setAdapter(deviceAdapter);
        binding.lvDevice.setOnItemClickListener((parent, view, position, id) -> {
            DeviceInfo item = deviceAdapter.getItem(position);
            if (item == null) {
                return;
            }
            selectedPosition = position;
            // Uses the controller made by createCastSession; the outcome arrives in
            // onConnectResult or onConnectError.
            castController.connect(item);
            Toast.makeText(getContext(), "正在连接设备！", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Called from the init listener's onConnected. Publishes the controller to AdConfig before any
     * device is connected and registers the fragment as its connect listener.
     */
    public final void createCastSession() {
        castController = new CastController(getContext());
        AdConfig.castController = castController;
        castController.setConnectListener(this);
        deviceSearchListener = new DeviceSearchListener() {
            @Override
            public void onDevicesFound(List<DeviceInfo> list) {
                // The same list object is kept here, stored in AdConfig.deviceList and copied into
                // the adapter.
                devices = list;
                searchEnabled = SettingsStore.getInstance().getBoolean(AdConfig.searchKey, false);
                if (searchEnabled) {
                    if (devices.size() == 0) {
                        binding.llNoDevice.setVisibility(View.VISIBLE);
                    } else {
                        binding.llNoDevice.setVisibility(View.GONE);
                    }
                }

                AdConfig.deviceList = list;
                // Clear then addAll, so each search result replaces the rows instead of appending
                // to them.
                deviceAdapter.clear();
                deviceAdapter.addAll(list);
                deviceAdapter.notifyDataSetChanged();
            }
        };

        CastManager.getInstance().addDeviceListener(deviceSearchListener);
    }

    /**
     * Initializes the casting service and creates the session once it is connected.
     */
    public void connectService() {
        // Debug mode is set before init so that it applies to the initialization.
        CastManager.setDebugMode(false);
        CastManager.getInstance().init(getContext(), new CastInitListener() {
            @Override
            public void onInitFailed() {
                Toast.makeText(getContext(), "投屏配置初始化失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onConnected() {
                // The session exists only after init succeeds; on failure only a toast is shown
                // and no controller is created.
                createCastSession();
            }
        });
    }

    /**
     * Initialize the Video List
     */
    public final void initVideoList() {
        // An empty scan shows the empty-state image instead of rows.
        if (videos.size() == 0) {
            binding.ivEmptyShow.setVisibility(View.VISIBLE);
        } else {
            binding.ivEmptyShow.setVisibility(View.GONE);
        }

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvData.setLayoutManager(layoutManager);
        videoAdapter = new VideoAdapter(getContext(), videos);
        binding.rvData.setAdapter(videoAdapter);
        // A cache size equal to the video count keeps every row's view; an empty list gives 0.
        binding.rvData.setItemViewCacheSize(videos.size());
        videoAdapter.notifyDataSetChanged();

        videoAdapter.setVideoListener(new VideoAdapter.VideoListener() {
            @Override
            public void onMoreClick(int position) {
                new RenameDialog(getContext(), 1, name -> {
                    // Names containing a slash are rejected before any file operation.
                    if (name.contains("/")) {
                        ToastUtil.getInstance().show(getContext(), "名称不得包含特殊字符/");
                        return;
                    }
                    if (FileUtil.renameFile(getContext(), videos.get(position).getPath(), name)) {
                        // A successful rename schedules a rescan 1000 ms later via message 0,
                        // which rebuilds the list with the new name.
                        handler.sendEmptyMessageDelayed(0, 1000);
                        ToastUtil.getInstance().show(getContext(), "重命名成功！");
                    } else {
                        ToastUtil.getInstance().show(getContext(), "重命名失败！");
                    }
                }).show();
            }

            @Override
            public void onStartProjection(int position) {
                castMedia(videos.get(position).getPath());
            }

            @Override
            public void onDeleteClick(int position) {
                new GeneralDialog(getContext(), getString(R.string.delete_video_tip), () -> {
                    // The video leaves the list only if the file was deleted; the empty-state
                    // check below runs either way.
                    if (FileUtil.deleteFile(videos.get(position).getPath())) {
                        // remove(Object) drops the first element equal to the one at position,
                        // which must still be a valid index when the dialog is confirmed.
                        videos.remove(videos.get(position));
                        videoAdapter.notifyDataSetChanged();
                        ToastUtil.getInstance().show(getContext(), "删除成功！");
                    } else {
                        ToastUtil.getInstance().show(getContext(), "删除失败！");
                    }
                    if (videos.size() == 0) {
                        binding.ivEmptyShow.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivEmptyShow.setVisibility(View.GONE);
                    }
                }).show();
            }

            @Override
            public void onStopProjection(int position) {
                stopCasting();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(IntHolder msg) {
        // The event carries a device row index. The row is marked only if it is the same object as
        // AdConfig.deviceInfo, and unlike message 2 the other rows are not cleared.
        selectedPosition = msg.getValue();
        if (AdConfig.deviceInfo == deviceAdapter.getItem(selectedPosition)) {
            deviceAdapter.getItem(selectedPosition).setConnecting(true);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called with the result of a device connection; code 100000 marks a successful connection.
     *
     * @param deviceInfo
     */
    @Override
    public void onConnectResult(DeviceInfo deviceInfo, int result) {
        // Any other result code is ignored here.
        if (result == 100000) {
            connectedDevice = deviceInfo;
            AdConfig.deviceInfo = deviceInfo;
            AdConfig.castController = castController;
            binding.tvUsed.setVisibility(View.VISIBLE);
            // The success dialog and row marking follow 1500 ms later through message 2.
            handler.sendEmptyMessageDelayed(2, 1500);
        }
    }

    /**
     * Called when connecting to a device fails.
     *
     * @param deviceInfo
     * @param errorType
     * @param code
     */
    @Override
    public void onConnectError(DeviceInfo deviceInfo, int errorType, int code) {
        // The error type and code are not used; dialog variant 1 follows after 1500 ms through
        // message 3.
        handler.sendEmptyMessageDelayed(3, 1500);
    }

    /**
     * Casts the video at the given path to the connected device.
     */
    public final void castMedia(String uri) {
        // Casting goes on if either pair is set, the fragment's controller and device or the
        // shared AdConfig pair. Play uses AdConfig.castController, the player last connected.
        if ((castController == null || connectedDevice == null)
                && (AdConfig.castController == null || AdConfig.deviceInfo == null)) {
            Toast.makeText(getContext(), "无设备连接！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every cast from this screen uses media type 2.
        mediaType = 2;
        MediaInfo mediaInfo = new MediaInfo();
        // A null or empty path leaves the media id and uri unset, but the type is still set and
        // play is still called.
        if (!TextUtils.isEmpty(uri)) {
            // The id is the Base64 form of the path's bytes in the default charset, and NO_WRAP
            // keeps it on one line; for example "/a" becomes "L2E=".
            mediaInfo.setMediaId(Base64.encodeToString(uri.getBytes(), Base64.NO_WRAP));
            mediaInfo.setUri(uri);
        }
        mediaInfo.setMediaType(mediaType);
        AdConfig.castController.setMediaInfo(mediaInfo);
        AdConfig.castController.play(new CastMediaListener() {

            @Override
            public void onSuccess(@Nullable CastException e) {
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onFailure(@Nullable CastException e, int code, @Nullable String message) {
                handler.sendEmptyMessage(5);
            }
        });
    }

    /**
     * Requests the storage permission through ADHelper.
     */
    public void requestStoragePermission() {
        // Requests MANAGE_EXTERNAL_STORAGE behind a dialog built from app resources; only the
        // granted callback is handled, so a denial changes nothing on this screen.
        ADPermission.with(this).permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new DialogConfig.Builder()
                                .setTitle(R.string.permission_dialog_title, ContextCompat.getColor(getContext(), R.color.permission_dialog_title))
                                .setMsg(getString(R.string.permission_dialog_message), ContextCompat.getColor(getContext(), R.color.permission_dialog_message))
                                .setOk(R.string.permission_dialog_ok, ContextCompat.getColor(getContext(), R.color.permission_dialog_ok))
                                .setCancel(R.string.permission_dialog_cancel, ContextCompat.getColor(getContext(), R.color.permission_dialog_cancel))
                                .setBgImgRes(R.drawable.permission_dialog_bg).build(),
                        getString(R.string.storage_permission_tip), "", new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Acts only when every requested permission was granted: it persists the
                        // flag, hides the prompt, tells other subscribers through a BooleanHolder
                        // event and rescans through message 0.
                        if (all) {
                            SettingsStore.getInstance().putBoolean(AdConfig.grantKey, true);
                            binding.llGrantPermission.setVisibility(View.GONE);
                            EventBus.getDefault().post(new BooleanHolder(true));
                            handler.sendEmptyMessage(0);
                        }
                    }

                });
    }

    /**
     * @return the layout of this fragment
     */
    public int getLayoutId() {
        // onCreateView calls this but inflates through the binding, so the returned id is not used
        // for inflation.
        return R.layout.jflaag;
    }

}
