/*
 * Shows a full-screen dialog with a text field for a new name, titled by mode and showing an info
 * ad. The confirm click reads the field and passes the text to RenameListener before closing; the
 * cancel click only closes. The handler, when a message reaches it, sends the last text that was
 * read to the listener and then clears its own queue.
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

import androidx.annotation.NonNull;

import app.ttttttt.R;

import com.by.zhangying.adhelper.ADHelper;
import com.midenix.ms.databinding.DialogRenameBinding;

public class RenameDialog extends Dialog implements  View.OnClickListener {

    public DialogRenameBinding binding;
    public final Context context;
    public String inputText;
    public final RenameListener listener;
    public int mode;
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (listener!=null){
                listener.onRename(inputText);
            }
            handler.removeCallbacksAndMessages(null);
        }
    };


    public RenameDialog(@NonNull Context context,int mode, RenameListener listener) {
        super(context);
        this.listener=listener;
        this.context = context;
        this.mode=mode;

    }



    @Override
    public void onClick(View v) {
        // The field is read before the id check, so inputText is updated by either button.
        inputText=binding.etRename.getText().toString();
        int i = v.getId();
        if (i == R.id.ecpog4) {
            dismiss();
        } else if (i == R.id.pddbgh) {
            // The text is passed as typed, even when empty; the dialog closes whether or not a
            // listener is set.
            if (listener!=null){
                listener.onRename(inputText);
            }
            dismiss();

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DialogRenameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.dialog_bg)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
        getLayoutId();

    }

    public final void initViews(){

        // Only mode 1 uses rename_title; every other value gets the alternate title.
        if (mode==1){
            binding.tvRename.setText(R.string.rename_title);
        }else {
            binding.tvRename.setText(R.string.rename_title_alt);
        }

        binding.ivNo.setOnClickListener(this);
        binding.ivYes.setOnClickListener(this);
        // As in the constructor's caller, the context must be an Activity, or the cast throws.
        ADHelper.getInstance().showInfoAD(((Activity)context), binding.flAd,0);

    }

    public int getLayoutId() {
        return R.layout.xmapaa;
    }



    public interface RenameListener{
        void onRename(String name);
    }
}
