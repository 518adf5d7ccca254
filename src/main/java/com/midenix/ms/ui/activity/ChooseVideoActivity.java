/*
 * Lets the user pick videos from the device and copies them into a folder whose path arrives in
 * the "path" extra. MediaScanner reads the videos on a worker thread, and handler message 1 builds
 * two lists on the main thread: a three-column grid of all videos and a horizontal strip of the
 * chosen ones. The two adapters' listeners keep the lists in step. Cancelling clears the choice
 * and rescans through message 0; confirming copies the chosen files on a background thread, shows
 * a toast per file, and finishes.
 */
package com.midenix.ms.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.transition.Fade;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ttttttt.R;

import app.model.FolderChangedEvent;
import app.adapter.SelectedVideoAdapter;
import app.adapter.SelectableVideoAdapter;
import app.util.MediaScanner;
import app.util.FileUtil;
import app.util.SettingsStore;
import app.util.AppManager;
import app.util.ToastUtil;

import com.midenix.ms.databinding.ActivityChooseVideoBinding;
import com.midenix.ms.entity.Video;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseVideoActivity extends AppCompatActivity {

    public ActivityChooseVideoBinding binding;
    public List<Video> videos = new ArrayList<>();
    public List<Video> selectedVideos = new ArrayList<>();
    public SelectableVideoAdapter videoAdapter;
    public SelectedVideoAdapter selectedAdapter;
    public String folderPath, currentPath;
    /**
     * Created on the main thread with the activity, so loadVideos and setupList both run there
     * when posted; message 1 comes from the scan worker, message 0 from the cancel button.
     */
    public Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 0:
                loadVideos();
                break;
            case 1:
                setupList();
                break;
        }
        return false;
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTransitions();
        binding = ActivityChooseVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getLayoutId();
        initData();
    }

    /**
     * Runs after every scan and builds new adapters for both lists each time, so layout managers
     * and listeners are replaced rather than reused.
     */
    public final void setupList() {
        if (videos.size() == 0) {
            binding.ivEmptyShow.setVisibility(View.VISIBLE);
        } else {
            binding.ivEmptyShow.setVisibility(View.GONE);
        }
        //视频列表
        LinearLayoutManager layoutManager = new GridLayoutManager(ChooseVideoActivity.this, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvView.setLayoutManager(layoutManager);
        videoAdapter = new SelectableVideoAdapter(ChooseVideoActivity.this, videos);
        binding.rvView.setAdapter(videoAdapter);
        binding.rvView.setItemViewCacheSize(videos.size());
        videoAdapter.setOnSelectListener((pos, data) -> {
            binding.rlAddView.setVisibility(View.VISIBLE);
            // selectedVideos is replaced by the list the grid passes in, not merged with it; the
            // strip and the count are then refreshed from it.
            selectedVideos = data;
            selectedAdapter.setVideos(selectedVideos);
            binding.tvCount.setText("已选择" + selectedVideos.size() + "个视频");
            selectedAdapter.notifyDataSetChanged();
        });
        //所选视频列表
        LinearLayoutManager selectedLayoutManager = new LinearLayoutManager(ChooseVideoActivity.this);
        selectedLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvAddList.setLayoutManager(selectedLayoutManager);
        selectedAdapter = new SelectedVideoAdapter(ChooseVideoActivity.this, selectedVideos);
        binding.rvAddList.setAdapter(selectedAdapter);
        binding.rvAddList.setItemViewCacheSize(videos.size());
        selectedAdapter.setOnItemClickListener(pos -> {
            // A tap in the strip removes that entry here and asks the grid to unmark the same
            // index; when the last one goes, the strip panel hides.
            selectedVideos.remove(pos);
            binding.tvCount.setText("已选择" + selectedVideos.size() + "个视频");
            selectedAdapter.notifyDataSetChanged();
            videoAdapter.removeSelected(pos);
            if (selectedVideos.size() == 0) {
                binding.rlAddView.setVisibility(View.GONE);
            }
        });
    }

    public final void initData() {
        folderPath = getIntent().getStringExtra("path");
        binding.titleBar.setTitle(getString(R.string.ejwtcy));
        binding.titleBar.setLeftIconOnClickListener(view -> finish());
        // Posted each time the screen opens, before any video is imported.
        EventBus.getDefault().post(new FolderChangedEvent());
        binding.ivCancel.setOnClickListener(v -> {
            binding.rlAddView.setVisibility(View.GONE);
            selectedVideos.clear();
            selectedAdapter.setVideos(selectedVideos);
            selectedAdapter.notifyDataSetChanged();
            handler.sendEmptyMessage(0);
        });
        binding.ivConfirm.setOnClickListener(v -> importSelectedVideos());
        loadVideos();
    }

    public final void importSelectedVideos() {
        // The copies run on a thread of their own; toasts, the result and finish run on the UI
        // thread. The confirm button stays off until then, so one tap imports once.
        binding.ivConfirm.setEnabled(false);
        // The snapshot keeps the loop's list fixed even if the selection changes while copies run.
        List<Video> chosen = new ArrayList<>(selectedVideos);
        new Thread(() -> {
            boolean imported = false;
            for (Video v : chosen) {
                currentPath = v.getPath();
                File f = new File(currentPath);
                String filename = f.getName();
                //保存文件路径
                SettingsStore.getInstance().putString(filename, currentPath);
                // The stored entry above is keyed by the bare file name, so two chosen videos with
                // the same name keep only the later path. The copy's name gets "jpx" appended
                // directly: a.mp4 in folder /x/A becomes /x/A/a.mp4jpx.
                String fullPath = folderPath + "/" + filename + "jpx";
                // A toast is shown for each copy, success or failure, and the loop goes on.
                boolean copied = FileUtil.copyFile(currentPath, fullPath);
                imported |= copied;
                runOnUiThread(() -> ToastUtil.getInstance().show(ChooseVideoActivity.this, copied ? "导入成功！" : "导入失败！"));
            }
            // Result 501 (the folder changed) is set only when at least one copy succeeded.
            boolean changed = imported;
            runOnUiThread(() -> {
                if (changed) {
                    setResult(501, getIntent());
                }
                finish();
            });
        }).start();
    }

    public final void loadVideos() {
        // Cleared first and then replaced wholesale by the worker, so setupList only ever sees a
        // finished list.
        videos.clear();
        new Thread(() -> {
            videos = MediaScanner.getInstance(ChooseVideoActivity.this).getVideos();
            handler.sendEmptyMessage(1);
        }).start();
    }

    public final void setupTransitions() {
        AppManager.getInstance().setTransition(this, new Fade());
        AppManager.getInstance().addActivity(this);
    }

    public int getLayoutId() {
        return R.layout.xzzsc;
    }

}
