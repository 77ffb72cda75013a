/*
 * Builds itself as a vertical, centered LinearLayout from view_empty_layout and keeps the notice
 * text view for setNoticeText.
 */
package cn.ellazo.gjhealth.cstore.module.achievement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ellazo.gjhealth.cstore.R;

/**
 * An icon over a notice text, shown in place of content that could not be loaded.
 */
public class EmptyView extends LinearLayout {

    private final TextView tvNotice;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // attachToRoot true makes the layout's views children of this view, so tv_notice can be
        // found on it right after inflation.
        LayoutInflater.from(context).inflate(R.layout.view_empty_layout, this, true);
        tvNotice = findViewById(R.id.tv_notice);
    }

    public void setNoticeText(String text) {
        tvNotice.setText(text);
    }
}
