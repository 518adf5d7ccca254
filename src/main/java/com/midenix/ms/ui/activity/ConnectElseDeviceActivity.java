/*
 * Shows the cast devices kept in AdConfig.deviceList, lets the user search again, and reports
 * connect outcomes. A refresh asks CastManager to search and shows the cached list 1.5 s later;
 * tapping a row records its position and asks this screen's CastController to connect. The
 * controller's callbacks arrive through DeviceConnectListener and become delayed handler messages.
 * These show a status dialog and, on success, mark the connected row and post its position as an
 * IntHolder on EventBus.
 */
package com.midenix.ms.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.transition.Fade;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ttttttt.R;

import app.model.IntHolder;
import app.adapter.DeviceAdapter;
import app.dialog.ConnectStatusDialog;
import app.util.AdConfig;
import app.util.AppManager;

import cast.CastController;
import cast.CastManager;
import cast.callback.DeviceConnectListener;

import com.midenix.ms.databinding.ActivityConnectElseDeviceBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import screen.bean.DeviceInfo;

/**
 * Lists the cast devices cached in AdConfig.deviceList and connects to the one tapped through
 * its own CastController, which then carries the app's casts.
 */
public class ConnectElseDeviceActivity extends AppCompatActivity implements DeviceConnectListener {

    public ActivityConnectElseDeviceBinding binding;
    public DeviceAdapter deviceAdapter;
    /**
     * Created in setupDeviceList; once a connect succeeds it is shared through AdConfig and no
     * longer released by this screen.
     */
    public CastController castController;
    /**
     * The device from the last successful connect, compared with the row at pos when message 2
     * arrives.
     */
    public DeviceInfo deviceInfo;
    /**
     * Position of the most recently tapped row; a later tap overwrites it even while an earlier
     * connect is pending.
     */
    public int pos;
    /**
     * 0 shows the list or the no-device state after a refresh, 2 follows a connect, and 3
     * follows a failed connect. All three are posted with a delay and dropped at onDestroy.
     */
    public Handler handler = new Handler(message -> {
        switch (message.what) {
            case 0:
                // The list is shown only with at least two cached devices; one or none counts as
                // no device and also hides the refresh button.
                if (AdConfig.deviceList != null && AdConfig.deviceList.size() > 1) {
                    deviceAdapter.clear();
                    deviceAdapter.addAll(AdConfig.deviceList);
                    binding.llNoDevice.setVisibility(View.GONE);
                    break;
                }
                Toast.makeText(ConnectElseDeviceActivity.this, "未搜索到其他投屏设备！", Toast.LENGTH_SHORT).show();
                binding.llNoDevice.setVisibility(View.VISIBLE);
                binding.ivRefresh.setVisibility(View.GONE);
                break;
            case 2:
                new ConnectStatusDialog(ConnectElseDeviceActivity.this, 0).show();
                // Identity check: if the user tapped another row after this connect began, pos no
                // longer points at the connected device, and only the dialog is shown.
                if (deviceInfo == deviceAdapter.getItem(pos)) {
                    for (int i = 0; i < deviceAdapter.getCount(); i++) {
                        deviceAdapter.getItem(i).setConnecting(false);
                    }
                    deviceAdapter.getItem(pos).setConnecting(true);
                    deviceAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new IntHolder(pos));
                }
                break;
            case 3:
                new ConnectStatusDialog(ConnectElseDeviceActivity.this, 1).show();
                break;
        }
        return false;
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTransitions();
        binding = ActivityConnectElseDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getLayoutId();
        initData();
    }

    public final void initData() {
        EventBus.getDefault().register(this);
        binding.titleBar.setTitle(getString(R.string.tvgcct));
        binding.titleBar.setLeftIconOnClickListener(view -> finish());
        binding.ivRefresh.setOnClickListener(v -> {
            Toast.makeText(ConnectElseDeviceActivity.this, "正在搜索中！", Toast.LENGTH_SHORT).show();
            binding.llNoDevice.setVisibility(View.INVISIBLE);
            // The search result reaches AdConfig.deviceList through the local tab's listener. After
            // 1.5 s, message 0 shows it, or the no-device state and hides the refresh button.
            CastManager.getInstance().startSearch();
            handler.sendEmptyMessageDelayed(0, 1500);
        });
        setupDeviceList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // The controller is released only if it never became AdConfig.castController; after a
        // successful connect the app keeps using it for casts.
        if (castController != null && castController != AdConfig.castController) {
            castController.release();
        }
        EventBus.getDefault().unregister(this);
    }

    public final void setupTransitions() {
        AppManager.getInstance().setTransition(this, new Fade());
        AppManager.getInstance().addActivity(this);
    }

    public final void setupDeviceList() {
        // A new controller is made each time the list is set up, with this activity as its connect
        // listener.
        castController = new CastController(this);
        castController.setConnectListener(this);
        deviceAdapter = new DeviceAdapter(ConnectElseDeviceActivity.this);
        binding.lvDevice.setAdapter(deviceAdapter);
        if (AdConfig.deviceList != null) {
            // Applies the same two-device rule as message 0 to the list cached before this screen
            // opened; a null list also shows the no-device state.
            if (AdConfig.deviceList.size() > 1) {
                deviceAdapter.addAll(AdConfig.deviceList);
                binding.llNoDevice.setVisibility(View.GONE);
            } else {
                binding.llNoDevice.setVisibility(View.VISIBLE);
            }
        } else {
            binding.llNoDevice.setVisibility(View.VISIBLE);
        }
        deviceAdapter.notifyDataSetChanged();
        binding.lvDevice.setOnItemClickListener((parent, view, position, id) -> {
            DeviceInfo deviceInfo = deviceAdapter.getItem(position);
            // A null row is ignored, leaving pos and any pending connect unchanged.
            if (deviceInfo == null) {
                return;
            }
            pos = position;
            castController.connect(deviceInfo);
            Toast.makeText(ConnectElseDeviceActivity.this, "正在连接设备！", Toast.LENGTH_SHORT).show();
        });
    }

    public int getLayoutId() {
        return R.layout.dcbad;
    }

    @Override
    public void onConnectResult(DeviceInfo deviceInfo, int action) {
        // Only action 100000 is acted on; any other action value is ignored and shows nothing.
        if (action == 100000) {
            this.deviceInfo = deviceInfo;
            // The device and this player become the app's connection, used by later casts.
            AdConfig.deviceInfo = deviceInfo;
            AdConfig.castController = castController;
            handler.sendEmptyMessageDelayed(2, 2000);
        }
    }

    @Override
    public void onConnectError(DeviceInfo deviceInfo, int errorType, int sdkErrorCode) {
        // Every failed connect shows the status dialog after 2 s, whatever the error type or code.
        handler.sendEmptyMessageDelayed(3, 2000);
    }

    // Nothing to handle; EventBus registration needs a subscriber method.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(IntHolder intHolder) {

    }
}
