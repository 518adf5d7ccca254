/*
 * Inflates its binding into itself in the constructor, so the child views exist as soon as the bar
 * is created, and exposes setters that write straight to those views. The right-hand text keeps
 * whatever visibility the layout gives it until setRightText makes it visible. getRightText reads
 * the current label back as a String.
 */
package com.midenix.ms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.midenix.ms.databinding.LayoutTitleBarBinding;

/**
 * The screens' title bar: a back icon, a title and an optional right-hand text button.
 */
public class CustomTitleBar extends FrameLayout {

    public LayoutTitleBarBinding binding;

    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the inflated views are added directly under this FrameLayout,
        // and binding keeps references to them.
        binding = LayoutTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    public void setLeftIconOnClickListener(View.OnClickListener listener) {
        binding.ivBack.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        binding.tvFinish.setText(text);
        binding.tvFinish.setVisibility(View.VISIBLE);
    }

    public String getRightText() {
        return binding.tvFinish.getText().toString();
    }

    public void setRightTextOnClickListener(View.OnClickListener listener) {
        binding.tvFinish.setOnClickListener(listener);
    }
}
