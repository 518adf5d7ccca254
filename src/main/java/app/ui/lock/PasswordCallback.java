package app.ui.lock;

import android.widget.Toast;

import app.dialog.InputPwdDialog;

import com.midenix.ms.ui.fragment.PrivateVideoFragment;

public class PasswordCallback implements InputPwdDialog.OnInputListener {

    public final PrivateVideoFragment fragment;
    public final int position;

    public PasswordCallback(PrivateVideoFragment fragment, int position) {
        this.fragment=fragment;
        this.position=position;
    }


    @Override
    public void onInput(String password) {
        // password must not be null. On a match the position goes to openFolder; on a
        // mismatch only a toast shows.
        if (password.equals(PrivateVideoFragment.getSavedPwd(fragment))){
            PrivateVideoFragment.openFolder(fragment,position);
        }else {
            Toast.makeText(fragment.getContext(),"密码错误，请重试！",Toast.LENGTH_SHORT).show();
        }

    }
}
