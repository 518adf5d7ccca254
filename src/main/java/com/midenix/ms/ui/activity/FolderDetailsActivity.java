/*
 * Shows the files of one folder, named by the "path" extra, as a video list with per-row rename,
 * delete and cast actions, plus a selection mode with batch move, delete and export. loadVideos
 * scans on a background thread and posts message 1, whose handler code copies the result into
 * videos and calls showVideoList to rebuild the adapter. Most file changes either post message 0
 * to rescan, or remove entries from videos and notify the adapter. The title bar's right text
 * toggles selection mode, and batch actions read the static selectedVideos. Casting goes through
 * the static controller and device in AdConfig, and results come back to the handler as messages 4
 * to 7.
 */
package com.midenix.ms.ui.activity;

import android.app.ActivityOptions;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.transition.Fade;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ttttttt.R;

import app.adapter.VideoSelectAdapter;

import app.dialog.GeneralDialog;
import app.dialog.RenameDialog;
import app.dialog.MoveFileDialog;

import app.util.AdConfig;
import app.util.FileUtil;
import app.util.SettingsStore;
import app.util.AppManager;
import app.util.ToastUtil;

import cast.callback.CastMediaListener;

import com.midenix.ms.databinding.ActivityFolderDetailsBinding;
import com.midenix.ms.entity.Video;

import upnp.control.core.model.action.CastException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import screen.bean.MediaInfo;

public class FolderDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Every adapter built here wraps this same list object; a scan replaces its contents, not the
     * list, and row or batch actions remove entries from it directly.
     */
    public List<Video> videos = new ArrayList<>();
    public ActivityFolderDetailsBinding binding;
    public VideoSelectAdapter adapter;
    /**
     * Set from the "path" extra in initData, which must run before loadVideos, because new
     * File(null) throws NullPointerException.
     */
    public String path;
    public String title;
    /**
     * Set in onDestroy; loadVideos checks it so no new scan thread starts once the activity is
     * gone.
     */
    public boolean destroyed;

    /**
     * Static, so the selection outlives this instance. It is cleared each time the list is rebuilt
     * and whenever selection mode is left, and loses the videos a delete, move or export removed.
     */
    public static List<Video> selectedVideos = new ArrayList<>();


    /**
     * Codes: 0 rescans the folder, 1 puts the scan's videos (msg.obj) in the list and rebuilds it,
     * 4 and 5 report play results, 6 and 7 report stop results. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    public Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 0:
                loadVideos();
                break;
            case 1:
                videos.clear();
                // Unchecked cast: message 1 must carry a List<Video>, which is what loadVideos
                // sends.
                videos.addAll((List<Video>) msg.obj);
                showVideoList();
                break;
            case 4:
                Toast.makeText(FolderDetailsActivity.this, "投屏成功！", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(FolderDetailsActivity.this, "投屏失败", Toast.LENGTH_SHORT).show();
                break;
            case 6:
                Toast.makeText(FolderDetailsActivity.this, "取消投屏成功!", Toast.LENGTH_SHORT).show();

                break;
            case 7:
                Toast.makeText(FolderDetailsActivity.this, "取消投屏失败", Toast.LENGTH_SHORT).show();

                break;
        }
        return false;
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with AppManager and sets its fade transition before any content
        // view exists.
        setupTransition();
        binding = ActivityFolderDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindListeners();
        getLayoutId();
        // initData reads the extras and starts the first scan, so rows appear only once message 1
        // arrives.
        initData();
    }

    /**
     * The right text doubles as the mode flag. While it equals the R.string.kqfod2 text, the
     * screen is in normal mode and a tap enters selection mode; any other text means selection
     * mode, and a tap leaves it.
     */
    public final void bindListeners() {
        binding.titleBar.setLeftIconOnClickListener(v -> {
            finish();

        });
        binding.titleBar.setRightText(getString(R.string.kqfod2));
        binding.titleBar.setRightTextOnClickListener(view -> {
            if (binding.titleBar.getRightText().equals(getString(R.string.kqfod2))) {
                // Selection mode needs at least one video; on an empty list only a toast shows and
                // the mode stays normal.
                if (videos.size() == 0) {
                    Toast.makeText(FolderDetailsActivity.this, "请先导入视频！", Toast.LENGTH_SHORT).show();
                } else {
                    binding.titleBar.setRightText(getString(R.string.mvvdd1));
                    binding.llTools.setVisibility(View.VISIBLE);
                    // Passing true builds the selecting variant of the adapter over the same list;
                    // the rows keep their actions.
                    adapter = new VideoSelectAdapter(FolderDetailsActivity.this, videos, true);
                    // Reads the listener from the adapter still attached, so this must run before
                    // setAdapter replaces it. The cast needs rvVideo to already hold a
                    // VideoSelectAdapter, which showVideoList sets.
                    adapter.setListener(((VideoSelectAdapter) binding.rvVideo.getAdapter()).listener);
                    binding.rvVideo.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

            } else {
                binding.titleBar.setRightText(getString(R.string.kqfod2));
                binding.llTools.setVisibility(View.GONE);
                // The selection is cleared before the rescan; the resulting message 1 calls
                // showVideoList, which attaches a non-selecting adapter again.
                selectedVideos.clear();
                handler.sendEmptyMessage(0);

            }
        });
        // All four tool buttons share onClick, which picks the action by view id.
        binding.ivImport.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        binding.ivExport.setOnClickListener(this);
        binding.ivMove.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * Scans the folder on a background thread into a list of its own and posts it with message 1,
     * which replaces the shown list on the UI thread. A folder that does not exist or cannot be
     * listed gives an empty list.
     */
    public final void loadVideos() {
        if (!destroyed) {
            new Thread(() -> {
                List<Video> found = new ArrayList<>();
                File[] files = new File(path).listFiles();
                if (files != null) {
                    // Every entry of the folder becomes a Video, with no filter on file type, so
                    // subfolders are listed as well.
                    for (File f : files) {
                        Video video = new Video();
                        video.setName(f.getName());
                        video.setPath(f.getPath());
                        video.setAddTime(f.lastModified());
                        video.setSize(FileUtil.getFileSize(f));
                        video.setDuration(FileUtil.getDuration(f));
                        found.add(video);
                    }
                }
                handler.obtainMessage(1, found).sendToTarget();
            }).start();
        }

    }

    public final void initData() {
        // The caller supplies both the folder path and the title shown in the title bar.
        path = getIntent().getStringExtra("path");
        title = getIntent().getStringExtra("title");

        binding.titleBar.setTitle(title);

        loadVideos();
    }

    /**
     * Rebuilds the list in normal mode: it clears the selection, toggles the empty placeholder,
     * and attaches a fresh non-selecting adapter with a new vertical layout manager and the row
     * listener. The view cache is sized to the list, so for 12 videos up to 12 offscreen row views
     * stay cached.
     */
    public final void showVideoList() {
        selectedVideos.clear();
        if (videos.size() == 0) {
            binding.ivEmptyShow.setVisibility(View.VISIBLE);
        } else {
            binding.ivEmptyShow.setVisibility(View.GONE);

        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvVideo.setLayoutManager(layoutManager);
        adapter = new VideoSelectAdapter(FolderDetailsActivity.this, videos, false);
        binding.rvVideo.setAdapter(adapter);
        binding.rvVideo.setItemViewCacheSize(videos.size());
        // bindListeners later copies this listener into the selecting adapter, so row actions
        // behave the same in both modes.
        adapter.setListener(new VideoSelectAdapter.VideoActionListener() {
            @Override
            public void onStopProjection(int pos) {
                stopCasting();
            }

            @Override
            public void onMoreClick(int pos) {
                // The callback receives the new name. The rename also needs the stored original
                // path, which is looked up in SettingsStore under the shortened name; a file name
                // shorter than three characters makes substring throw
                // StringIndexOutOfBoundsException.
                new RenameDialog(FolderDetailsActivity.this, 1, newName -> {
                    File file = new File(videos.get(pos).getPath());
                    String name = file.getName();
                    // Drops the hidden copy's "jpx" suffix. For example, "clip.mp4jpx" gives
                    // "clip.mp4".
                    String originalName = name.substring(0, name.length() - 3);
                    String originalPath = SettingsStore.getInstance().getString(originalName);
                    if (FileUtil.renameFile(FolderDetailsActivity.this, videos.get(pos).getPath(), newName, originalPath)) {
                        // The rescan is posted 500 ms later, so the row shows the old name until
                        // message 0 runs and the scan's message 1 replaces the list.
                        handler.sendEmptyMessageDelayed(0,500);
                        ToastUtil.getInstance().show(FolderDetailsActivity.this, "重命名成功！");
                    } else {
                        ToastUtil.getInstance().show(FolderDetailsActivity.this, "重命名失败！");

                    }
                }).show();
            }

            @Override
            public void onStartProjection(int pos) {
                projectPath(videos.get(pos).getPath());

            }

            @Override
            public void onDeleteClick(int pos) {
                new GeneralDialog(FolderDetailsActivity.this, FolderDetailsActivity.this.getString(R.string.hxdgcu), () -> {
                    // The row is removed only when deleteFile reports success, so a failed delete
                    // leaves the list unchanged; the placeholder below is updated after either
                    // outcome.
                    boolean deleted = FileUtil.deleteFile(videos.get(pos).getPath());
                    if (deleted) {
                        videos.remove(videos.get(pos));
                        adapter.notifyDataSetChanged();
                        ToastUtil.getInstance().show(FolderDetailsActivity.this, "删除成功！");
                    } else {
                        ToastUtil.getInstance().show(FolderDetailsActivity.this, "删除失败！");
                    }
                    if (videos.size() == 0) {
                        binding.ivEmptyShow.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivEmptyShow.setVisibility(View.GONE);

                    }
                }).show();
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Dispatches by view id; any id not listed here falls through and does nothing.
            case R.id.erqnfw:
                chooseVideos();

                break;
            case R.id.jvdzfr:
                exportSelected();
                break;
            case R.id.irhbfm:
                deleteSelected();
                break;
            case R.id.tkffg3:
                moveSelected();
                break;

        }
    }

    /**
     * With nothing selected, only a toast shows. Otherwise the dialog supplies a target folder,
     * and each destination is the folder, "/" and the file name, so "/a/b/clip" moved to "/a/c"
     * goes to "/a/c/clip". A video whose destination equals its current path is skipped with a
     * toast.
     */
    public final void moveSelected() {
        if (selectedVideos.size() > 0) {
            MoveFileDialog moveFileDialog = new MoveFileDialog(FolderDetailsActivity.this, "确认移动这" + selectedVideos.size() + "个视频?", targetFolder -> {
                for (int i = 0; i < selectedVideos.size(); i++) {
                    String name = selectedVideos.get(i).getName();

                    if ((targetFolder + "/" + name).equals(selectedVideos.get(i).getPath())){
                        ToastUtil.getInstance().show(FolderDetailsActivity.this, "不能移动到原目录！");
                        continue;
                    }

                    boolean moved = FileUtil.transferFile(selectedVideos.get(i).getPath(), targetFolder + "/" + name);
                    if (moved) {
                        ToastUtil.getInstance().show(FolderDetailsActivity.this, "移动成功");
                        // remove(Object) drops the matching entry from videos. selectedVideos
                        // itself is trimmed only after the loop, so the index i stays valid
                        // throughout.
                        videos.remove(selectedVideos.get(i));
                    }
                }
                // Done videos leave the selection; failed ones stay selected, as their rows show.
                selectedVideos.retainAll(videos);
                if (videos.size() == 0) {
                    binding.ivEmptyShow.setVisibility(View.VISIBLE);
                } else {
                    binding.ivEmptyShow.setVisibility(View.GONE);

                }

                // Refreshes the adapter attached in selection mode; the screen stays in selection
                // mode afterwards.
                adapter.notifyDataSetChanged();
            });
            moveFileDialog.show();
        } else {
            Toast.makeText(this, "请先选择要移动的视频！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * After a confirmation showing the count, each selected file is deleted. Only files that
     * deleteFile reports as deleted leave videos, and each success shows its own toast, so three
     * deletions give three toasts.
     */
    public final void deleteSelected() {
        if (selectedVideos.size() > 0) {
            GeneralDialog generalDialog = new GeneralDialog(FolderDetailsActivity.this, "确认删除这" + selectedVideos.size() + "个视频?", () -> {
                for (int i = 0; i < selectedVideos.size(); i++) {
                    boolean deleted = FileUtil.deleteFile(selectedVideos.get(i).getPath());
                    if (deleted) {
                        ToastUtil.getInstance().show(FolderDetailsActivity.this, "删除成功！");
                        videos.remove(selectedVideos.get(i));
                    }
                }
                // Done videos leave the selection; failed ones stay selected, as their rows show.
                selectedVideos.retainAll(videos);
                if (videos.size() == 0) {
                    binding.ivEmptyShow.setVisibility(View.VISIBLE);
                } else {
                    binding.ivEmptyShow.setVisibility(View.GONE);

                }

                adapter.notifyDataSetChanged();

            });
            generalDialog.show();
        } else {
            Toast.makeText(this, "请先选择要删除的视频！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each selected video is moved back to the folder of its stored original path under its
     * original name, then registered with MediaStore. If the stored path has no "/", lastIndexOf
     * returns -1 and substring(0, -1) throws.
     */
    public final void exportSelected() {
        if (selectedVideos.size() > 0) {
            GeneralDialog generalDialog = new GeneralDialog(FolderDetailsActivity.this, "确认导出这" + selectedVideos.size() + "个视频?", () -> {
                for (int i = 0; i < selectedVideos.size(); i++) {
                    File file = new File(selectedVideos.get(i).getPath());
                    String name = file.getName();
                    String originalName = name.substring(0, name.length() - 3);
                    String originalPath = SettingsStore.getInstance().getString(originalName);
                    // Replaces the last segment of the stored original path with the name without
                    // "jpx". For example, "/x/y/z.mp4" and "clip.mp4jpx" give "/x/y/clip.mp4".
                    String out = originalPath.substring(0, originalPath.lastIndexOf("/")) + "/" + originalName;

                    boolean transferred = FileUtil.transferFile(selectedVideos.get(i).getPath(), out);
                    if (transferred) {
                        ContentValues values = new ContentValues();
                        // Registers the exported file with MediaStore, then broadcasts a scan for
                        // the file itself.
                        values.put(MediaStore.Video.Media.DATA, out);
                        getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(out))));
                        ToastUtil.getInstance().show(FolderDetailsActivity.this, "导出成功！");
                        // Only a successful transfer removes the video from the list; a failed one
                        // stays listed and selected.
                        videos.remove(selectedVideos.get(i));
                    }

                }
                // Done videos leave the selection; failed ones stay selected, as their rows show.
                selectedVideos.retainAll(videos);
                if (videos.size() == 0) {
                    binding.ivEmptyShow.setVisibility(View.VISIBLE);
                } else {
                    binding.ivEmptyShow.setVisibility(View.GONE);

                }
                adapter.notifyDataSetChanged();

            });
            generalDialog.show();
        } else {
            Toast.makeText(this, "请先选择要导出的视频！", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Opens ChooseVideoActivity for this folder with request code 500, passing scene transition
     * options on API 24 and above.
     */
    public final void chooseVideos() {
        Intent intent = new Intent(this, ChooseVideoActivity.class);
        intent.putExtra("path", path);
        if (Build.VERSION.SDK_INT >= 24) {
            ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(this);
            Bundle bundle = activityOptions.toBundle();
            startActivityForResult(intent, 500, bundle);
        } else {
            startActivityForResult(intent, 500);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A rescan happens only for request 500 with result 501 and a non-null Intent; any other
        // return, including a cancel, leaves the list as it is.
        if (requestCode == 500) {
            if (resultCode == 501) {
                if (data != null) {
                    handler.sendEmptyMessage(0);

                }
            }

        }
    }

    public final void setupTransition() {
        // 设置 Activity 切换的动画
        AppManager.getInstance().setTransition(this, new Fade());
        AppManager.getInstance().addActivity(this);
    }


    /**
     * The media id is the Base64 of the path's bytes in the default charset, with no line breaks,
     * and the URI is the raw path. An empty path still sends a MediaInfo, only without id or URI.
     * play reports through the listener, which posts message 4 or 5 so the toast shows on the
     * handler's thread.
     */
    public final void projectPath(String path) {
        // Casting needs both a cast controller and a device. Otherwise only a toast is shown.
        if (AdConfig.castController != null && AdConfig.deviceInfo != null) {
            MediaInfo mediaInfo = new MediaInfo();
            if (!TextUtils.isEmpty(path)) {
                String id = Base64.encodeToString(path.getBytes(), Base64.NO_WRAP);
                mediaInfo.setMediaId(id);
                mediaInfo.setUri(path);
            }
            mediaInfo.setMediaType(2);
            AdConfig.castController.setMediaInfo(mediaInfo);
            AdConfig.castController.play(new CastMediaListener() {
                @Override
                public void onSuccess(@Nullable CastException castException) {
                    handler.sendEmptyMessage(4);
                }

                @Override
                public void onFailure(@Nullable CastException castException, int code, @Nullable String message) {
                    handler.sendEmptyMessage(5);
                }
            });
        } else {
            Toast.makeText(this, "无设备连接！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same controller-and-device check as projectPath; the stop result posts message 6 or
     * 7.
     */
    public final void stopCasting() {
        if (AdConfig.castController != null && AdConfig.deviceInfo != null) {
            AdConfig.castController.stopCast(new CastMediaListener() {
                @Override
                public void onSuccess(@Nullable CastException castException) {
                    handler.sendEmptyMessage(6);

                }

                @Override
                public void onFailure(@Nullable CastException castException, int code, @Nullable String message) {
                    handler.sendEmptyMessage(7);

                }
            });


        } else {
            Toast.makeText(this, "无设备连接！", Toast.LENGTH_SHORT).show();
        }

    }

    public int getLayoutId() {
        return R.layout.ctbuf;
    }
}
