/*
 * Downloads a file from a URL to a local path on a background thread and reports the outcome to a
 * Handler. run gets a buffered response stream from getInputStream, which builds a shared static
 * HTTP client through buildHttpClient. It then hands that stream to saveData, which writes it to
 * disk and posts progress events on the EventBus. The result reaches the Handler as
 * DownloadFileService message codes. The interrupted flag, set by interrupt and read by run and
 * the copy loop, stops the copy early and suppresses the final completed or failed message.
 */
package com.ralsatix.mendian.update;

import android.os.Handler;
import android.os.Message;

import com.ralsatix.mendian.event.DownloadEvent;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.StringUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NoHttpResponseException;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.greenrobot.eventbus.EventBus;

public class DownloadFileThread extends Thread {

    /**
     * Enables the total byte count log line that saveData writes after its copy loop.
     */
    private static boolean DEBUG_LOG = true;

    /**
     * Shared by all instances; buildHttpClient creates it only when it is null, and getInputStream
     * sets it back to null after a request that did not throw, so the next download builds a new
     * one.
     */
    private static HttpClient sHttpClient;
    private String mPath;
    /**
     * Expected total byte count; it drives the progress percentage and the completeness check in
     * saveData, and getInputStream refuses to start unless it is above zero.
     */
    private long mFileSize;
    private String mUrl;
    private Handler mHandler;
    /**
     * Volatile because interrupt writes it on the caller's thread while run and the copy loop read
     * it on the download thread.
     */
    private volatile boolean mIsInterrupted;

    private static final int BUFF_SIZE = 1024;

    DownloadFileThread(Handler handler, String url, String path, long fileSize) {
        mUrl = url;
        mPath = path;
        mFileSize = fileSize;
        mHandler = handler;
        mIsInterrupted = false;
    }

    /**
     * Leaves the size at zero, so with only this constructor getInputStream returns null and run
     * sends DOWN_LOAD_FAILED.
     */
    DownloadFileThread(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void interrupt() {
        // The flag is set first so the copy loop stops at its next check and run skips its final
        // message, whether or not the interrupt breaks a blocking read.
        mIsInterrupted = true;
        super.interrupt();
    }

    @Override
    public void run() {
        BufferedInputStream inputStream = null;
        try {
            inputStream = getInputStream();
            // A null stream covers invalid fields, a non-2xx status, a null response and any
            // exception caught inside getInputStream.
            if (inputStream == null) {
                mHandler.sendEmptyMessage(DownloadFileService.DOWN_LOAD_FAILED);
                return;
            }

            boolean result = saveData(inputStream);
            // After an interrupt neither message is sent, even though saveData returns false for
            // the short file.
            if (!mIsInterrupted) {
                if (result) {
                    mHandler.sendEmptyMessage(DownloadFileService.DOWN_LOAD_COMPLETED);
                } else {
                    mHandler.sendEmptyMessage(DownloadFileService.DOWN_LOAD_FAILED);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();

            // NETWORK_ERROR goes out for every exception; the branches below only decide whether a
            // DOWN_LOAD_FAILED with arg1 and arg2 of -1 follows. The timeout types are tested
            // before InterruptedIOException because both timeout exceptions are subclasses of it.
            mHandler.sendEmptyMessage(DownloadFileService.NETWORK_ERROR);

            if (exception instanceof NoHttpResponseException
                    || exception instanceof ConnectTimeoutException
                    || exception instanceof SocketTimeoutException) {
                return;
            } else if (exception instanceof InterruptedIOException) {
                LogUtils.d("DownloadFile", "A blocking I/O operation has been interrupted. Ignore this exception.");
            } else {
                LogUtils.d("DownloadFile", "Unknown IOException: " + exception.toString());
                Message message = mHandler.obtainMessage(DownloadFileService.DOWN_LOAD_FAILED, -1, -1);
                mHandler.sendMessage(message);
                return;
            }
        } finally {
            // Closing the buffered stream also closes the entity content stream it wraps.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtils.d("DownloadFile", "failed to close input stream");
                    e.printStackTrace();
                }
            }
        }
    }

    private boolean saveData(BufferedInputStream stream) throws IOException {

        // A size of zero passes this check, but getInputStream already rejects it, so the copy
        // only runs with a positive size.
        if (StringUtils.isBlank(mPath) || stream == null || (mFileSize < 0)) {
            LogUtils.d("DownloadFile", "saveDataToSDCard invalid input.");
            return false;
        }

        // Keeps everything up to and including the last slash; for "/sdcard/app/new.apk" the
        // directory is "/sdcard/app/". With no slash, lastIndexOf gives -1 and the substring is
        // empty.
        String dirName = mPath.substring(0, mPath.lastIndexOf("/") + 1);
        File parent = new File(dirName);
        if (!parent.exists()) {
            try {
                parent.mkdirs();
            } catch (SecurityException e) {
                LogUtils.d("DownloadFile", "unable to create directory required to save file: " + mPath);
                e.printStackTrace();
                return false;
            }
        }

        File file = new File(mPath);
        // RandomAccessFile in "rw" mode does not truncate, so without this delete a longer old
        // file would keep stale bytes after the new data.
        if (file.exists()) {
            file.delete();
        }

        RandomAccessFile saveFile = new RandomAccessFile(mPath, "rw");
        try {
            byte[] buf = new byte[BUFF_SIZE];
            int readBytes;
            int totallySaved = 0;

            // Two percent of the expected size; for a 5,000,000-byte file an event is posted about
            // every 100,000 bytes. Sizes below 50 give an interval of zero, so every chunk posts
            // an event.
            long percentInterval = mFileSize / 50;   //每宣布一次下载完百分之二是回调
            int percentAlready = 0;
            while (!mIsInterrupted
                    && (readBytes = stream.read(buf, 0, buf.length)) > 0) {
                saveFile.write(buf, 0, readBytes);
                totallySaved += readBytes;
                // percentAlready holds the byte count at the last posted event, not a percentage.
                // Multiplying by 100L keeps the product in long, so large files do not overflow;
                // 1,234,567 of 5,000,000 bytes gives 24.
                if (totallySaved - percentAlready >= percentInterval) {
                    percentAlready = totallySaved;
                    EventBus.getDefault().post(new DownloadEvent(3, (int) ((totallySaved * 100L) / mFileSize)));
                } else if(totallySaved == mFileSize){
                    EventBus.getDefault().post(new DownloadEvent(3, 100));
                }
            }
            if (DEBUG_LOG) {
                LogUtils.d("DownloadFile", "Totally download bytes: " + totallySaved);
            }
            // A short copy, from an interrupt or an early end of stream, counts as failure; more
            // bytes than expected still counts as success.
            if (totallySaved < mFileSize) {
                return false;
            }
        } catch (FileNotFoundException ex) {
            LogUtils.d("DownloadFile", "could not open file: " + mFileSize);
            return false;
        } catch (IOException ex) {
            LogUtils.d("DownloadFile", "saveData: IOException thrown" + ex.getMessage());
            // Rethrown so run handles it by exception type; the finally block still closes the
            // file first.
            throw ex;
        } finally {
            try {
                saveFile.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return true;
    }

    private BufferedInputStream getInputStream() {
        BufferedInputStream inStream = null;
        InputStream downloadStream = null;
        // A request is made only with a non-blank URL, a non-blank path and a positive size;
        // otherwise null is returned without touching the network.
        if (StringUtils.isNotBlank(mUrl) && StringUtils.isNotBlank(mPath) && mFileSize > 0) {
            HttpGet httpGet = new HttpGet(mUrl);

            HttpResponse response;
            try {
                buildHttpClient();
                // Disable redirects
                HttpClientParams.setRedirecting(sHttpClient.getParams(), false);
                response = sHttpClient.execute(httpGet);
                if (response != null) {
                    StatusLine status = response.getStatusLine();
                    int statusCode = status.getStatusCode();
                    if (statusCode >= 200 && statusCode < 300) {
                        HttpEntity entity = response.getEntity();
                        downloadStream = entity.getContent();
                        if (downloadStream == null) {
                            LogUtils.d("DownloadFile", "getPackageContent: failed to get inputstream from httpresponse");
                            return null;
                        }
                        inStream = new BufferedInputStream(downloadStream);
                    } else {
                        LogUtils.d("DownloadFile", "failed to get package at: " + mUrl + ", server returned " + statusCode);
                        HttpEntity errorEntity = response.getEntity();
                        if (errorEntity != null) {
                            // Consuming the error body releases the connection back to the pooled
                            // connection manager.
                            errorEntity.consumeContent();
                        }
                        return null;
                    }
                } else {
                    LogUtils.d("DownloadFile", "get input stream, response is null");
                }
                // Reached after a 2xx stream or a null response; the static client is dropped so
                // the next buildHttpClient call creates a fresh one.
                sHttpClient = null;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d("DownloadFile", "get input stream exception");
            }

        }

        return inStream;
    }

    private void buildHttpClient() {
        if (sHttpClient == null) {
            final HttpParams httpParams = new BasicHttpParams();
            // Timeouts during the request are caught in getInputStream, but a read timeout while
            // saveData copies reaches run as SocketTimeoutException.
            HttpConnectionParams.setConnectionTimeout(httpParams, 20 * 1000);
            HttpConnectionParams.setSoTimeout(httpParams, 20 * 1000);
            HttpConnectionParams.setSocketBufferSize(httpParams, 8192);

            HttpProtocolParams.setUseExpectContinue(httpParams, true);

            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http",
                    PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https",
                    SSLSocketFactory.getSocketFactory(), 443));

            // A thread-safe pooled manager, since the static client may be reached from more than
            // one download thread.
            ClientConnectionManager manager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
            sHttpClient = new DefaultHttpClient(manager, httpParams);

            sHttpClient.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BEST_MATCH);
        }
    }

}
