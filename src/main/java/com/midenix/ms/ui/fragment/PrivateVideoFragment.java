/*
 * Shows the folders under the app's storage root as a two-column grid ending in an add tile, and
 * lets the user open, add, delete or rename a folder or pick its cover. Work goes through handler:
 * code 0 starts a background scan of the root directory, and the scan posts code 1 with the list
 * the grid is rebuilt from. Scans are queued when storage access is found or granted, on
 * FolderChangedEvent or a true BooleanHolder, after a delete or rename, and when the cover chooser
 * returns. Each folder's cover path is kept in SettingsStore under the folder's path, and opening
 * a folder first asks for the stored app password if one is set.
 */
package com.midenix.ms.ui.fragment;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ttttttt.R;

import app.permission.core.PermissionCallback;
import app.model.FolderChangedEvent;
import app.adapter.FolderAdapter;
import app.dialog.InputPwdDialog;
import app.dialog.GeneralDialog;
import app.dialog.RenameDialog;
import app.ui.lock.PasswordCallback;
import app.model.BooleanHolder;
import app.util.AdConfig;
import app.util.FileUtil;
import app.util.StoragePath;
import app.util.SettingsStore;

import com.by.zhangying.adhelper.config.DialogConfig;
import com.by.zhangying.adhelper.util.ADPermission;
import com.midenix.ms.databinding.FragmentPrivateVideoBinding;
import com.midenix.ms.entity.Folder;
import com.midenix.ms.ui.activity.AddFolderActivity;
import com.midenix.ms.ui.activity.ChoosePictureActivity;
import com.midenix.ms.ui.activity.FolderDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 私密视频文件夹fragment
 */
public class PrivateVideoFragment extends Fragment {
    public FragmentPrivateVideoBinding binding;
    public FolderAdapter adapter;
    /**
     * After a scan is bound, holds the scanned folders followed by one add tile of type 1, so its
     * size is the folder count plus one; adapter positions index into it.
     */
    public List<Folder> folders = new ArrayList<>();
    public String rootPath;
    public String folderList;
    public String folderPath;
    public String coverPath;
    public String savedPwd;
    public String brand = android.os.Build.BRAND;

    public static FragmentPrivateVideoBinding getBinding(PrivateVideoFragment fragment) {
        return fragment.binding;
    }

    public static String getSavedPwd(PrivateVideoFragment fragment) {
        return fragment.savedPwd;
    }

    /**
     * Lets code that holds only the fragment, such as the PasswordCallback built in setupAdapter,
     * open the folder at a grid position.
     */
    public static void openFolder(PrivateVideoFragment fragment, int position) {
        fragment.openFolder(position);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentPrivateVideoBinding.inflate(inflater, container, false);
        getLayoutId();
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This is the counterpart of the EventBus.getDefault().register(this) call in initViews,
        // which runs each time the view is created.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any folder change elsewhere queues a fresh scan rather than patching the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(FolderChangedEvent event) {
        handler.sendEmptyMessage(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BooleanHolder holder) {
        // A true value reloads and hides the permission prompt just as a grant does; a false value
        // is ignored.
        if (holder.isValue()) {
            handler.sendEmptyMessage(0);
            binding.rlAdd.setVisibility(View.GONE);
        }
    }

    public void initViews() {
        // Registered before the access checks so events are received even while the permission
        // prompt is showing.
        EventBus.getDefault().register(this);
        // Android11系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above either all-files access or the legacy write permission counts as
            // access; without either, the grid stays empty and rlAdd remains visible.
            if (Environment.isExternalStorageManager() ||
                    ContextCompat.checkSelfPermission(getContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                handler.sendEmptyMessage(0);
                binding.rlAdd.setVisibility(View.GONE);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android6.0以上，判断是否有存储权限
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                handler.sendEmptyMessage(0);
                binding.rlAdd.setVisibility(View.GONE);
            }
        } else {
            // Below API 23 storage permission is granted at install time, so folders load at once.
            handler.sendEmptyMessage(0);
            binding.rlAdd.setVisibility(View.GONE);
        }

        // The listener is set in every case, even when rlAdd has just been hidden.
        binding.rlAdd.setOnClickListener(view -> requestPermission());
    }


    // 申请存储权限
    public void requestPermission() {
        // Only a full grant loads folders, hides the prompt and persists the flag under
        // grantKey. A denial falls back to the interface default, and rlAdd stays
        // visible.
        ADPermission.with(this)
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .request(new DialogConfig.Builder()
                                .setTitle(R.string.jhytbp,
                                        ContextCompat.getColor(getContext(), R.color.jferc2))
                                .setMsg(getString(R.string.okrhbq),
                                        ContextCompat.getColor(getContext(), R.color.hdzic0))
                                .setOk(R.string.lcslbo,
                                        ContextCompat.getColor(getContext(), R.color.vscac1))
                                .setCancel(R.string.jkfrbl,
                                        ContextCompat.getColor(getContext(), R.color.egdjbz))
                                .setBgImgRes(R.drawable.vvaxip)
                                .build(),
                        getString(R.string.qvfsbr), "",
                        new PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions,
                                                  boolean isAllGranted) {
                                if (isAllGranted) {
                                    handler.sendEmptyMessage(0);
                                    binding.rlAdd.setVisibility(View.GONE);
                                    // 记录已授权
                                    SettingsStore.getInstance().putBoolean(AdConfig.grantKey, true);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean quick) {
                                PermissionCallback.super.onDenied(permissions, quick);
                            }
                        });
    }


    public int getLayoutId() {
        return R.layout.znbqai;
    }

    /**
     * 获取Folder列表
     */
    public Handler handler = new Handler(message -> {
        // Code 0 rescans the disk and code 1 rebuilds the grid. loadFolders posts 1 with the list
        // its scan built, so the grid is only bound after a scan and overlapping scans never share
        // a list.
        switch (message.what) {
            case 0:
                loadFolders();
                break;
            case 1:
                // obj is always the list built by loadFolders, so the cast holds; the field is
                // replaced, not appended to.
                folders = (List<Folder>) message.obj;
                setupAdapter();
                break;
        }
        return false;
    });

    public final void loadFolders() {
        // The root path is resolved on the main thread, since it needs the context, before the
        // scan moves to a worker thread.
        rootPath = StoragePath.getRootPath(getContext());
        new Thread(() -> {
            File root = new File(rootPath);
            // When the root directory is missing no message is posted and the grid keeps whatever
            // it showed before.
            if (root.exists()) {
                List<Folder> scanned = new ArrayList<>();
                File[] files = root.listFiles();
                // folderList keeps a text snapshot of the listing.
                folderList = Arrays.toString(root.listFiles());
                for (File file : files) {
                    Folder f = new Folder();
                    f.setFolderPath(file.getPath());
                    f.setName(file.getName());
                    // The cover is looked up under the folder's full path, the same key that
                    // renameFolder and deleteFolder write.
                    f.setCoverPicturePath(SettingsStore.getInstance().getString(file.getPath()));
                    scanned.add(f);
                }
                // Posting the result through handler moves the adapter work back to the main
                // thread.
                handler.obtainMessage(1, scanned).sendToTarget();
            }
        }).start();
    }

    public final void setupAdapter() {
        // 没有文件夹时创建默认文件夹
        if (folders.size() == 0) {
            StoragePath.createFolder(getContext(), "默认文件夹");
            handler.sendEmptyMessage(0);
        }

        int size = folders.size();
        Folder addFolder = new Folder();
        addFolder.setType(1);
        // The add tile always goes last: with 3 folders it sits at index 3 and the list size
        // becomes 4.
        folders.add(size, addFolder);

        // 设置网格布局
        GridLayoutManager layoutManager =
                new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvFolder.setLayoutManager(layoutManager);

        // A new adapter is built on each bind, sharing the folders list, so the click listeners
        // below are attached again every time.
        adapter = new FolderAdapter(getContext(), folders);
        binding.rvFolder.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(position -> {
            // Reads the password stored under AdConfig.passwordKey. When it is non-empty, every
            // folder, the first one included, asks for the password first.
            savedPwd = SettingsStore.getInstance().getString(AdConfig.passwordKey);
            if (!TextUtils.isEmpty(savedPwd)) {
                // 弹出应用密码
                new InputPwdDialog(getContext(), new PasswordCallback(this, position)).show();
            } else {
                openFolder(position);
            }
        });

        // 添加文件夹
        adapter.setOnAddClickListener(position -> openAddFolder());
        // 删除文件夹
        adapter.setOnDeleteClickListener(PrivateVideoFragment.this::deleteFolder);
        // 选择封面
        adapter.setOnCoverClickListener(position -> {
            // The folder path is read from the current list at click time.
            folderPath = folders.get(position).getFolderPath();
            openCoverChooser(folderPath);
        });
        // 重命名文件夹
        adapter.setOnRenameClickListener(PrivateVideoFragment.this::renameFolder);

    }

    // 跳轉到添加文件夹页面
    public final void openAddFolder() {
        Intent intent = new Intent(getContext(), AddFolderActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        } else {
            startActivity(intent);
        }
    }

    // 删除文件夹
    public final void deleteFolder(int position) {
        // 只剩一个文件夹时不允许删除，否则确认后删除
        if (folders.size() == 2) {
            // Size 2 means one real folder plus the add tile: with [A, add] deletion is refused,
            // while with [A, B, add] the dialog is shown.
            Toast.makeText(getContext(), "只有一个文件夹，先创建一个吧！", Toast.LENGTH_SHORT).show();
        } else {
            new GeneralDialog(getContext(), "确定删除文件夹？", () -> {
                // The path is read only when the user confirms; if the deletion fails nothing is
                // shown and neither the list nor the cover key changes.
                folderPath = folders.get(position).getFolderPath();
                coverPath = SettingsStore.getInstance().getString(folderPath);
                if (FileUtil.deleteFile(folderPath)) {
                    if (!TextUtils.isEmpty(coverPath)) {
                        SettingsStore.getInstance().putString(folderPath, "");
                    }
                    // A rescan rebuilds the grid without the deleted folder.
                    handler.sendEmptyMessage(0);
                    Toast.makeText(getContext(), "删除成功！", Toast.LENGTH_SHORT).show();
                }
            }).show();
        }
    }

    // 选择封面
    public final void openCoverChooser(String path) {
        Intent intent = new Intent(getContext(), ChoosePictureActivity.class);
        // The chooser gets the folder path under "path" and is started with request code 500,
        // which onActivityResult matches.
        intent.putExtra("path", path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            startActivityForResult(intent, 500, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        } else {
            startActivityForResult(intent, 500);
        }
    }

    //重命名文件夹
    public final void renameFolder(int position) {
        RenameDialog dialog = new RenameDialog(this.getContext(), 2, folderName -> {
            // The value returned by StoragePath.createFolder is the target path. The clash check
            // compares it with the current path and with each listed folder's path.
            String newFolderPath = StoragePath.createFolder(getContext(), folderName);
            // position was fixed when the rename menu was opened, so it refers to the list bound
            // at that moment.
            folderPath = folders.get(position).getFolderPath();
            if (newFolderPath.equals(folderPath) || folders.stream().anyMatch(f -> newFolderPath.equals(f.getFolderPath()))) {
                Toast.makeText(getContext(), "文件夹名已存在，请重新输入！", Toast.LENGTH_SHORT).show();
            } else {
                // The cover is copied to the new key before renaming so the renamed folder keeps
                // it; the old key is blanked once the rename succeeds.
                coverPath = SettingsStore.getInstance().getString(folderPath);
                if (!TextUtils.isEmpty(coverPath)) {
                    //将文件夹的封面地址赋给新的文件夹名
                    SettingsStore.getInstance().putString(newFolderPath, coverPath);
                }
                if (FileUtil.renameFile(folderPath, newFolderPath)) {
                    if (!TextUtils.isEmpty(coverPath)) {
                        SettingsStore.getInstance().putString(folderPath, "");
                    }
                    // A rescan picks up the new name from disk.
                    handler.sendEmptyMessage(0);
                    Toast.makeText(getContext(), "重命名成功！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    // 打开文件夹
    public final void openFolder(int position) {
        // The folder details screen receives the folder's path and its name as its title.
        Intent intent = new Intent(getContext(), FolderDetailsActivity.class);
        intent.putExtra("path", folders.get(position).getFolderPath());
        intent.putExtra("title", folders.get(position).getName());
        // 适配7.0以上的转场动画
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            startActivity(intent);
        } else {
            startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the cover chooser's request 500 returning result 501 triggers a rescan; any other
        // result, such as a cancel, leaves the grid as it is.
        if (requestCode == 500 && resultCode == 501) {
            handler.sendEmptyMessage(0);
        }
    }
}
