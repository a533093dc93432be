/*
 * Wraps the WeChat open SDK. The constructor creates and registers an API handle and warns by
 * toast when the client is missing or too old. shareWebView and shareText build their messages on
 * an AsyncTask background thread. The webpage path fetches a thumbnail, falls back to the launcher
 * icon, scales it to 100 by 100 and sends PNG bytes through share, which picks the chat or
 * timeline scene.
 */
package com.ralsatix.mendian.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class ShareToWeixin {
    private static final String TAG = "ShareToWeixin";
    private IWXAPI mWXApi;
    private Context mContext;

    /**
     * Construction succeeds even when the client is absent. The toast is the only signal, and
     * share checks the client again before sending.
     */
    public ShareToWeixin(Context context) {
        mContext=context;
        mWXApi = WXAPIFactory.createWXAPI(context, "WEIXIN_APP_ID_PLACEHOLDER", false);
        mWXApi.registerApp("WEIXIN_APP_ID_PLACEHOLDER");
        if (!mWXApi.isWXAppInstalled()) {
            ToastUtils.show(context,"抱歉，您尚未安装微信客户端");
        } else if (!mWXApi.isWXAppSupportAPI()) {
            ToastUtils.show(context,"抱歉，您的微信客户端版本太低");
        }
    }

    public void shareMiNiPrograms(final String articlePk, final String title, final String content, final String url, final String imageUrl){
    }


    /**
     * Returns at once, because the download and send run on a background thread. Any failure there
     * is only logged, so the caller gets no result.
     */
    public void shareWebView(final String url,final String title,final String description,final String imgUrl,final boolean isToFriend){
        new AsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... params) {
                try {
                    WXWebpageObject webPage = new WXWebpageObject();
                    webPage.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webPage);
                    msg.title = title;
                    Bitmap bmp;
                    // The launcher icon is used whenever the URL is blank, opening or reading it
                    // throws, or the stream does not decode to a bitmap.
                    if(StringUtils.isNotBlank(imgUrl)) {
                        InputStream iconStream = null;
                        try {
                            URL iconUrl = new URL(imgUrl);
                            iconStream = iconUrl.openStream();
                            bmp = BitmapFactory.decodeStream(iconStream);
                        } catch (Exception e){
                            bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
                        } finally {
                            if (iconStream != null) {
                                try {
                                    iconStream.close();
                                } catch (Exception e) {
                                    Log.e(TAG, "close thumbnail stream error");
                                }
                            }
                        }
                        if (bmp == null) {
                            bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
                        }
                    }else{
                        bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
                    }
                    // Every thumbnail becomes exactly 100 by 100, so a non-square source is
                    // stretched.
                    bmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
                    msg.description = description;
                    // Passing true recycles the scaled bitmap once its PNG bytes are written.
                    msg.thumbData = bmpToByteArray(bmp, true);
                    share(msg, "webpage",isToFriend);
                } catch (Exception e) {
                    Log.e(TAG,"share webpage error");
                }
                return null;
            }
        }.execute();
    }

    private void share(WXMediaMessage msg, String type,boolean isToFriend) {
        Log.i(TAG,"share to weixin");
        // Returns silently when the client is missing or unsupported; the constructor's toast is
        // then the only feedback.
        if (!mWXApi.isWXAppInstalled() || !mWXApi.isWXAppSupportAPI()) {
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(type);
        req.message = msg;
        // isToFriend true sends to a chat session, false sends to the timeline.
        req.scene = isToFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        mWXApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // For example, type webpage at 12345 ms gives webpage12345, and a null type gives the time
        // alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Compression completes before recycle runs, so the output already holds every byte.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends plain text to a chat session only, without the installed-or-supported check that share
     * makes.
     */
    public void shareText(final String shareContent){
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                try{
                    // 初始化一个WXTextObject对象
                    WXTextObject textObj = new WXTextObject();
                    textObj.text = shareContent;

                    // 用WXTextObject对象初始化一个WXMediaMessage对象
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = textObj;
                    msg.description = shareContent;
                    // 构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession; // 发送到会话(聊天界面)
                    mWXApi.sendReq(req);
                }catch (Exception e){
                    Log.e(TAG,"share text error");
                }

                return null;
            }
        }.execute();
    }
}
