/*
 * Turns route strings into ARouter postcards, with the query values carried as extras, and wraps
 * the app's fixed destinations as methods that add their typed extras and navigate. Every helper
 * goes through build, so a path with a query string is handled the same way as a bare path.
 */
package cn.ellazo.gjhealth.cstore.app;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicItemBean;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gjhealth.library.utils.IntentUtils;

/**
 * Navigation by route path through ARouter, with the app's named destinations.
 */
public class GRouter {
    /**
     * Made lazily under the class lock; the router keeps no other state.
     */
    private static GRouter gRouter;

    public static synchronized GRouter getInstance() {
        if (gRouter == null) {
            gRouter = new GRouter();
        }
        return gRouter;
    }

    /**
     * A route given as "/path" or "gjhealth://cstore/path?k=v"; the query becomes the extras.
     */
    public Postcard build(String path) {
        Bundle extras = new Bundle();
        IntentUtils.parseUrlWithBundle(extras, path);
        return ARouter.getInstance().build(Uri.parse(path).getPath()).with(extras);
    }

    /**
     * Opens a url in the hybrid web page.
     */
    public void open(String url) {
        build("/hybrid/index").withString("url", url).navigation();
    }

    public void showWebScanner(Activity activity, int requestCode) {
        // Started for a result, so the scan's answer reaches activity's onActivityResult under
        // requestCode.
        build("/scan/qrcode").navigation(activity, requestCode);
    }

    public void showTaskActivity() {
        build("/task/list").navigation();
    }

    public void showChronicDiseaseEditActivity(String title, String patientId, String type) {
        build("/chronic/diseaseEdit")
                .withString("title", title)
                .withString("patientId", patientId)
                .withString("type", type)
                .navigation();
    }

    /**
     * itemBean goes in through withSerializable, so ChronicItemBean.ItemBean has to be
     * Serializable for this to compile.
     */
    public void showBPInputActivity(String patientId, boolean isEdit, String recordId, ChronicItemBean.ItemBean itemBean, boolean fromWeb) {
        build("/chronic/signInput")
                .withString("patientId", patientId)
                .withBoolean("isEdit", isEdit)
                .withString("recordId", recordId)
                .withSerializable("itemBean", itemBean)
                .withBoolean("fromWeb", fromWeb)
                .navigation();
    }

    public void chronicTestRecordDetail(String detectId, ChronicItemBean.ItemBean itemBean, boolean fromWeb) {
        build("/chronic/recordDetail")
                .withString("detectId", detectId)
                .withSerializable("itemBean", itemBean)
                .withBoolean("fromWeb", fromWeb)
                .navigation();
    }
}
