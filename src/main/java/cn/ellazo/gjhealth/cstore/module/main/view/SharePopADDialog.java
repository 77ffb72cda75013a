/*
 * Builds and shows a two-button dialog that sends the same share data to WeChat, either to a chat
 * or to Moments.
 */
package cn.ellazo.gjhealth.cstore.module.main.view;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import cn.ellazo.gjhealth.cstore.module.wechatshare.ShareParams;
import cn.ellazo.gjhealth.cstore.module.wechatshare.ShareUtil;

import com.gjhealth.library.http.utils.Convert;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * Share dialog of a pushed article: to a WeChat chat or to the WeChat moments.
 */
public class SharePopADDialog {

    /**
     * Shows the dialog and returns it.
     */
    public static AlertDialog createShareDialog(final Context context, ShareParams params) {
        // Serialized once up front, because ShareUtil.shareToWeChat takes the share as JSON and
        // parses it back into ShareParams.
        final String json = Convert.toJson(params);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setPositiveButton("微信好友", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button targets a chat session.
                        ShareUtil.shareToWeChat(context, json, SendMessageToWX.Req.WXSceneSession);
                    }
                })
                .setNegativeButton("朋友圈", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button targets Moments. Both buttons close the dialog after
                        // their click, as AlertDialog buttons do.
                        ShareUtil.shareToWeChat(context, json, SendMessageToWX.Req.WXSceneTimeline);
                    }
                })
                .create();
        // Shown before it is returned, so the caller gets a visible dialog it can keep and
        // dismiss.
        dialog.show();
        return dialog;
    }
}
