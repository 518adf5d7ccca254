/*
 * Shows a full-screen dialog that lists the direct children of a storage root and lets the user
 * pick one as a move target, then passes it to MoveListener. onCreate inflates the binding, wires
 * the clicks, shows an info ad and builds the arrow animations, then calls loadFolders, which
 * scans on a background thread and posts the list back through the handler. setupAdapter runs from
 * show() and again when that message arrives, so the list can appear empty at first and is
 * replaced once the scan finishes. The chosen path is held in selectedPath, which the adapter's
 * item callback sets and the confirm click reads.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ttttttt.R;

import app.adapter.FolderSelectAdapter;
import app.util.StoragePath;

import com.by.zhangying.adhelper.ADHelper;
import com.midenix.ms.databinding.DialogVideoMoveBinding;
import com.midenix.ms.entity.Folder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MoveFileDialog extends Dialog implements  View.OnClickListener {

    public DialogVideoMoveBinding binding;
    public final Context context;
    public String title;
    public final MoveListener listener;
    public Animation rotateUpAnimation;
    public Animation rotateDownAnimation;
    public FolderSelectAdapter adapter;
    public int expandedState=0;//0跳转列表折叠 1跳转列表展开
    /**
     * Shared with the adapter by reference; loadFolders clears it, and the handler swaps in a new
     * list and builds a new adapter rather than changing this one.
     */
    public List<Folder> folders=new ArrayList<>();
    public String rootPath;
    public String selectedPath;
    /**
     * Handler(Callback) binds to the looper of the thread that builds the dialog, so the scan
     * result is handled there and not on the scanning thread.
     */
    public Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Message 1 is posted by loadFolders with the list it built; the list is taken and the
            // adapter rebuilt on the thread that created this handler.
            if (msg.what==1){
                folders=(List<Folder>) msg.obj;
                setupAdapter();
            }
            return false;
        }
    });



    public MoveFileDialog(@NonNull Context context,String title, MoveListener listener) {
        super(context);
        this.listener=listener;
        this.context = context;
        this.title=title;

    }



    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ecpog4) {
            dismiss();
        } else if (i == R.id.pddbgh) {
            if (listener!=null){
                if (selectedPath!=null){
                    listener.onMove(selectedPath);
                }else {
                    Toast.makeText(context,"请选择移动目录！",Toast.LENGTH_SHORT).show();
                }
            }
            dismiss();

        } else if (i == R.id.sbkzjr) {//展开折叠
            // Each click flips between the two states: the arrow turns 0 to 180 degrees and the
            // list shows, then 180 to 360 degrees and the list hides.
            if (expandedState==0){
                binding.ivSwitch.startAnimation(rotateUpAnimation);
                binding.rvPath.setVisibility(View.VISIBLE);
                expandedState=1;
            }else {
                binding.ivSwitch.startAnimation(rotateDownAnimation);
                binding.rvPath.setVisibility(View.GONE);
                expandedState=0;

            }

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews, which sets text and listeners on its views.
        binding= DialogVideoMoveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        // This runs after setCanceledOnTouchOutside, so neither back nor an outside touch cancels
        // the dialog; it closes only through its own clicks.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.dialog_bg)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
        getLayoutId();
        initAnimations();
        loadFolders();

    }

    /**
     * Both animations turn about the view's centre over 200 ms, and fillAfter keeps the end angle,
     * so the down turn starts at 180 where the up turn stopped and ends at 360, which looks the
     * same as 0.
     */
    public final void initAnimations(){
        rotateUpAnimation= new RotateAnimation(
                0f, 180f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateUpAnimation.setFillAfter(true);
        rotateUpAnimation.setDuration(200);
        rotateUpAnimation.setInterpolator(new AccelerateInterpolator());
        rotateDownAnimation=new RotateAnimation(
                180f, 360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateDownAnimation.setFillAfter(true);
        rotateDownAnimation.setDuration(200);
        rotateDownAnimation.setInterpolator(new AccelerateInterpolator());

    }

    public final void loadFolders(){
        folders.clear();
        // The root is read on the calling thread before the worker starts, and the worker uses
        // that value.
        rootPath= StoragePath.getRootPath(getContext());
        new Thread(()->{
            File rootFolder=new File(rootPath);
            // Only direct children, files and folders alike, are listed. If the root is absent or
            // cannot be listed, no message is sent and the list stays empty.
            File[] files=rootFolder.listFiles();
            if (files!=null){
                List<Folder> list=new ArrayList<>();
                for (File file : files) {
                    Folder folder=new Folder();
                    folder.setName(file.getName());
                    folder.setFolderPath(file.getPath());
                    list.add(folder);
                }
                // The 1 here is the what value the handler checks before taking the list.
                handler.obtainMessage(1, list).sendToTarget();
            }
        }).start();

    }

    public final void initViews(){
        binding.tvTitle.setText(title);
        binding.ivNo.setOnClickListener(this);
        binding.ivYes.setOnClickListener(this);
        binding.rlHint.setOnClickListener(this);
        // The context passed to the constructor must be an Activity, or this cast throws
        // ClassCastException.
        ADHelper.getInstance().showInfoAD(((Activity)context), binding.flAd,0);

    }

    @Override
    public void show() {
        // On the first show, super.show() runs onCreate, so the binding exists before setupAdapter
        // uses it.
        super.show();
        setupAdapter();
    }

    public int getLayoutId() {
        return R.layout.wemyac;
    }



    public final void setupAdapter() {
        //设置布局管理者
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvPath.setLayoutManager(layoutManager);
        adapter=new FolderSelectAdapter(context, folders);
        binding.rvPath.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The listener is attached to each new adapter; selectedPath keeps its value when the
        // adapter is rebuilt.
        adapter.setListener((position, filePath) -> {
            selectedPath=filePath;
            if (filePath!=null){
                binding.tvMovePath.setSelected(true);
                binding.tvMovePath.setText(new File(selectedPath).getName());
            }
        });
    }

    /**
     * onMove receives only a non-null path, taken from the adapter's item callback.
     */
    public interface MoveListener{
        void onMove(String targetFolder);
    }
}
