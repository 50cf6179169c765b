/*
 * Inflates the loading layout into this RelativeLayout and keeps references to its progress bar,
 * text and content container. Both constructors end in the two-argument one, so the layout is
 * always inflated.
 */
package com.quavator.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavator.fycommon.R;

/**
 * 加载状态View wrapper, 把加载效果统一
 */
public class LoadingView extends RelativeLayout {

    private ProgressBar loadingProgress;
    private TextView loadingTv;
    private LinearLayout loadingContent;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this view as root, so its views become children that findViewById below
        // can reach.
        LayoutInflater.from(context).inflate(R.layout.loading_state_v, this, true);
        setBackgroundColor(0xFFDEDEDE);

        loadingProgress = findViewById(R.id.loading_progress);
        loadingTv = findViewById(R.id.loading_tv);
        loadingContent = findViewById(R.id.loading_content);
    }
}
