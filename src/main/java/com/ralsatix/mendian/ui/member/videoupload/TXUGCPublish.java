/*
 * Uploads a video and, optionally, its cover to the video service, then reports the outcome to a
 * listener on the main thread. publishVideo starts a worker thread that runs upload, which checks
 * the file, sends the video through post, reads fileId and url from the reply, then sends the
 * cover with that fileId. post streams the raw file bytes and parses the reply as JSON. Progress
 * and the final result are posted through the main-thread handler, and the listener field is read
 * only when each posted callback runs.
 */
package com.ralsatix.mendian.ui.member.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 短视频上传: sends the video and its cover to the video service with the signature the server
 * gave (GET_VIDEO_SIGN); the service answers with the video's id and addresses. The service lives
 * beside the platform's server (HttpConstants.PREFIX + "/vod/upload").
 */
public class TXUGCPublish {

    /**
     * Bound to the main looper, so the listener callbacks posted by progress and complete run on
     * the main thread, not on the upload thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read only when a posted callback runs, so setting or clearing it after the upload starts
     * still takes effect; when it is null the callbacks are dropped.
     */
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;

    public TXUGCPublish(Context context) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    /** Starts the upload on its own thread; the listener hears how it went. */
    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        // Runs the blocking network work off the calling thread; upload turns I/O and JSON
        // failures into an error result instead of throwing, so complete gets that result too.
        new Thread(new Runnable() {
            @Override
            public void run() {
                complete(upload(param));
            }
        }, "video-publish").start();
        // OK here means only that the upload started; the real outcome comes through
        // onPublishComplete.
        return TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
    }

    private TXUGCPublishTypeDef.TXPublishResult upload(TXUGCPublishTypeDef.TXPublishParam param) {
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        // A null path, a missing file or a directory gives FILE_ERROR without any network call.
        File video = param.videoPath == null ? null : new File(param.videoPath);
        if (video == null || !video.isFile()) {
            result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_FILE_ERROR;
            result.descMsg = "视频文件不存在";
            return result;
        }
        try {
            JSONObject v = post("video", param.signature, video, null);
            // A reply with no "code" reads as 0 and so counts as success; any non-zero code fails
            // with the service's message.
            if (v.getIntValue("code") != 0) {
                result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_ERROR;
                result.descMsg = v.getString("message");
                return result;
            }
            result.videoId = v.getString("fileId");
            result.videoURL = v.getString("url");
            // The cover is optional. If its reply has a non-zero code, only coverURL stays null
            // and the result is still OK. An IOException or JSONException during the cover upload,
            // however, sends the whole result to the catch block as UPLOAD_ERROR.
            if (StringUtils.isNotBlank(param.coverPath) && new File(param.coverPath).isFile()) {
                JSONObject c = post("cover", param.signature, new File(param.coverPath), result.videoId);
                if (c.getIntValue("code") == 0) {
                    result.coverURL = c.getString("url");
                }
            }
            // Set last, so an exception anywhere above leaves the error code instead.
            result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
        } catch (IOException | JSONException e) {
            result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_ERROR;
            result.descMsg = "网络异常";
        }
        return result;
    }

    private JSONObject post(String kind, String signature, File file, String fileId) throws IOException {
        // Every value is URL-encoded; a null signature is sent as empty, and fileId is added only
        // for the cover.
        String url = HttpConstants.PREFIX + "/vod/upload?kind=" + kind
                + "&name=" + URLEncoder.encode(file.getName(), "UTF-8")
                + "&signature=" + URLEncoder.encode(signature == null ? "" : signature, "UTF-8")
                + (fileId == null ? "" : "&fileId=" + URLEncoder.encode(fileId, "UTF-8"));
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            final long total = file.length();
            // Streams the body with the file's length as its size instead of buffering it all; the
            // bytes written must add up to that length.
            conn.setFixedLengthStreamingMode(total);
            OutputStream out = conn.getOutputStream();
            InputStream in = new FileInputStream(file);
            try {
                byte[] buf = new byte[64 * 1024];
                long sent = 0;
                int n;
                // Reads 64 KB chunks until end of file; a 150 KB video reports progress at 65536,
                // 131072 and 153600 of 153600.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    sent += n;
                    if ("video".equals(kind)) {
                        progress(sent, total);
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            // Replies of 400 and above are read from the error stream, so the service's JSON
            // message is still parsed. A null stream leaves the text empty, which parses to null
            // and becomes an IOException.
            InputStream body = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while (body != null && (n = body.read(buf)) > 0) {
                text.write(buf, 0, n);
            }
            JSONObject reply = JSON.parseObject(text.toString("UTF-8"));
            if (reply == null) {
                throw new IOException("empty reply");
            }
            return reply;
        } finally {
            // Runs on every path, including when writing or parsing throws.
            conn.disconnect();
        }
    }

    private void progress(final long sent, final long total) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPublishProgress(sent, total);
                }
            }
        });
    }

    private void complete(final TXUGCPublishTypeDef.TXPublishResult result) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPublishComplete(result);
                }
            }
        });
    }
}
