package cn.ellazo.gjhealth.cstore.plugin.face;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.base.BasePresenter;
import cn.ellazo.gjhealth.cstore.base.BaseSwipeBackActivity;

/**
 * Face capture for the web page's faceRecognitionJSBridge. The camera device and the face
 * recognition engine are not rebuilt here: this screen stands in for them with a capture button
 * that reports success (extra "isSuccess" true) and a cancel button.
 */
public class FaceActivity extends BaseSwipeBackActivity<BasePresenter> {
    public static final String EXTRA_IS_SUCCESS = "isSuccess";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.btn_face_capture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle result = new Bundle();
                result.putBoolean(EXTRA_IS_SUCCESS, true);
                gBackForResult(Activity.RESULT_OK, result);
            }
        });
        findViewById(R.id.btn_face_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gBackForResult(Activity.RESULT_CANCELED, null);
            }
        });
    }
}
