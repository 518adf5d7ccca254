/*
 * Shows a text document from the app assets under a title supplied by the caller. initData reads
 * the "title" and "flg" extras, picks one of two asset files by flg, and passes the opened stream
 * to readStream, which turns it into the string for the content view. The back icon in the title
 * bar finishes the screen.
 */
package com.midenix.ms.ui.activity;

import android.os.Bundle;
import android.transition.Fade;

import androidx.appcompat.app.AppCompatActivity;

import app.ttttttt.R;

import app.util.AppManager;

import com.midenix.ms.databinding.ActivityUserPrivacyBinding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class UserPrivacyActivity extends AppCompatActivity {
    public ActivityUserPrivacyBinding binding;
    public final void setupTransition() {
        AppManager.getInstance().setTransition(this, new Fade());
        AppManager.getInstance().addActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTransition();
        binding = ActivityUserPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        getLayoutId();
    }
    public int getLayoutId(){
        return R.layout.ymkbq;
    }

    public void initData() {
        // A missing title extra gives null as the title.
        String title = getIntent().getStringExtra("title");
        binding.titleBar.setTitle(title);
        // Only flg 1 selects ysxy.txt. Any other value, including a missing extra (default 0),
        // selects yhxy.txt.
        int flg = getIntent().getIntExtra("flg", 0);
        if (flg == 1) {
            try {
                binding.tvContent.setText(readStream(UserPrivacyActivity.this.getAssets().open("ysxy.txt")));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                binding.tvContent.setText(readStream(UserPrivacyActivity.this.getAssets().open("yhxy.txt")));
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        binding.titleBar.setLeftIconOnClickListener(v -> {
            finish();
        });
    }


    /**
     * Reads the whole stream as UTF-8, line by line, and closes it. Every line, the last included,
     * gets a trailing "\n", so "a\r\nb" becomes "a\nb\n". A read error midway returns the text
     * read so far.
     */
    public static String readStream(InputStream is) {
        InputStreamReader isr;
        try {
            isr = new InputStreamReader(is, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            isr = null;
        }

        // readLine drops each line terminator, which is why the loop appends "\n" after every
        // line.
        BufferedReader br = new BufferedReader(isr);
        StringBuffer sb = new StringBuffer("");
        try {
            String line = null;
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            // Closing the reader closes the asset stream under it.
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
