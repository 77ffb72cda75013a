// Stand-in for the image-preview library com.previewlibrary (not served): GPreviewActivity, a plain one-image preview screen.
package com.previewlibrary;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows the image at the current index (clamped to the list) with its URL above it; a tap on
 * the image closes the screen.
 */
public class GPreviewActivity extends Activity {

    static final String KEY_URLS = "preview_urls";
    static final String KEY_INDEX = "preview_index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(KEY_URLS);
        int index = Math.max(0, Math.min(urls.size() - 1, getIntent().getIntExtra(KEY_INDEX, 0)));
        String url = urls.get(index);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView tvUrl = new TextView(this);
        tvUrl.setText(url);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(tvUrl, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        Glide.with(this).load(url).into(image);
    }
}
