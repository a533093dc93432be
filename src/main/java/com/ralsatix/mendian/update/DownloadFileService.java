/*
 * A started service that, as soon as it is created, either installs an app update APK already on
 * the device or downloads it first. onCreate picks a path on external storage or in the app's
 * files directory and asks checkExist whether a complete copy of the expected version is already
 * there. If so, it installs at once; otherwise it checks free space and network, then starts
 * DownloadFileThread with mHandler. The handler receives the thread's result codes, posts a
 * DownloadEvent, and then either stops the service or calls startInstall. startInstall checks the
 * package name and signatures before launching the system installer and stopping. mPath, mSize and
 * mIsSDCardExist are set in onCreate and shared by all these steps.
 */
package com.ralsatix.mendian.update;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StatFs;
import android.support.v4.content.FileProvider;

import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.event.DownloadEvent;
import com.ralsatix.mendian.utils.DeviceInfoUtils;
import com.ralsatix.mendian.utils.FileUtils;
import com.ralsatix.mendian.utils.NetWorkUtils;
import com.ralsatix.mendian.utils.PreferencesUtils;
import com.ralsatix.mendian.utils.StringUtils;
import com.ralsatix.mendian.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public class DownloadFileService extends Service {
    /**
     * Result codes sent by the download thread as Message.what and repeated in the posted
     * DownloadEvent.
     */
    public static final int NETWORK_ERROR = 0; // 网络错误
    public static final int DOWN_LOAD_COMPLETED = 1; // 下载完成
    public static final int DOWN_LOAD_FAILED = 2; // 下载失败

    private String mPath;
    /**
     * Expected package size in bytes, read from the "new_package_size" preference by checkExist;
     * it is used for the size match, the free-space checks and the download thread.
     */
    private long mSize;

    /**
     * True while the APK path is on external storage; when false, the file is chmod-ed before
     * install.
     */
    private boolean mIsSDCardExist;

    public DownloadFileService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mIsSDCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (mIsSDCardExist) {
            String sdcardDir = Environment.getExternalStorageDirectory().getPath();
            mPath = sdcardDir + "/yjj/download/yjj.apk";

        } else {// Context 的私有目录
            String privateDir = getFilesDir().getPath(); //"/data/data" 下
            mPath = privateDir + "/yjj.apk";
        }
        // checkExist must run before enoughStorage because it loads mSize; without it, the space
        // checks would compare against 0.
        boolean existFile = checkExist();

        if (existFile) { //已经下载好了
            startInstall();
        } else {
            if (mIsSDCardExist) { // 如果有sdcard,检查sdcard是否有空间,没有的话再用内存存储

                // If external storage lacks room, the path moves to the private directory and the
                // flag is cleared so startInstall will chmod the file; if neither location has
                // room, the service toasts and stops.
                if (!enoughStorage(Environment.getExternalStorageDirectory().getPath())) { //检查sdcard空间是否足够
                    String privateDir = getFilesDir().getPath();
                    mPath = privateDir + "/yjj.apk";
                    mIsSDCardExist = false;
                    if (!enoughStorage(privateDir)) {
                        ToastUtils.show("存储空间不足");
                        stopSelf();
                        return;
                    }
                }

            }
            if (NetWorkUtils.isNetworkAvailable(YApplication.getInstance().getApplicationContext())) {
                // The download URL comes from the "new_apk_url" preference, defaulting to an empty
                // string.
                String mDownloadUrl = PreferencesUtils.getString(this, "new_apk_url", "");
                new DownloadFileThread(mHandler, mDownloadUrl, mPath, mSize).start();
            } else {

                ToastUtils.show("网络连接错误");
                stopSelf();
            }
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Created with no explicit Looper while the service is built on the main thread, so results
     * sent from the download thread are handled on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case DOWN_LOAD_FAILED:
                    ToastUtils.show("下载失败");
                    EventBus.getDefault().post(new DownloadEvent(DOWN_LOAD_FAILED,0));
                    stopSelf();
                    break;
                case NETWORK_ERROR: {
                    ToastUtils.show("网络错误");
                    EventBus.getDefault().post(new DownloadEvent(NETWORK_ERROR,0));
                    stopSelf();
                    break;
                }
                case DOWN_LOAD_COMPLETED:
                    // Completion reports 100 as the progress value; both failure codes report 0.
                    EventBus.getDefault().post(new DownloadEvent(DOWN_LOAD_COMPLETED,100));
                    startInstall();
                    break;
            }
        }
    };

    private void startInstall() {
        if (StringUtils.isBlank(mPath)) {
            ToastUtils.show("安装失败");
            stopSelf();
            return;
        }

        File file = new File(mPath);
        if (!file.exists()) {
            ToastUtils.show("安装失败");
            stopSelf();
            return;
        }
        // A file that fails the check is deleted, so a later run will not find it and install it.
        if (!hasSameSignature(file)) {
            file.delete();
            ToastUtils.show("安装失败");
            stopSelf();
            return;
        }
        // Mode 604 (owner read/write, others read) lets the installer process read a file in the
        // app's private directory.
        if (!mIsSDCardExist) {
            chmod(mPath);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // On Android 7.0 and later a file URI cannot be shared, so a FileProvider content URI with
        // read and write grants is used; older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //兼容7.0版本，7.0版本需要使用FileProvider生成URI，并给intent添加读写权限
            Uri apkUri = FileProvider.getUriForFile(YApplication.getInstance().getApplicationContext(),
                    "com.ralsatix.mendian.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
        stopSelf();

    }

    /**
     * Returns true only when the archive's package name equals this app's package name and both
     * signature arrays are non-empty and equal as sets, so order does not matter; any null, empty
     * array or exception gives false.
     */
    private boolean hasSameSignature(File file) { // 检查apk包名和签名是否与当前应用一致
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (own.signatures == null || own.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(own.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True only if the stored target version equals the stored downloaded version and the file
     * length equals mSize; for example, 12 and 12 with a 5,000,000-byte file and mSize 5,000,000
     * gives true, while a missing file gives false.
     */
    private boolean checkExist() { // 检查是否已经下载好了app

        int newVersonCode = PreferencesUtils.getInt(getApplicationContext(), "upgrade_new_version", 0);
        int downedVersionCode = PreferencesUtils.getInt(getApplicationContext(), "down_loaded_version", 0);
        mSize = PreferencesUtils.getLong(getApplicationContext(), "new_package_size", 0L);

        boolean isSameSize = false;
        if (FileUtils.isFileExist(mPath)) {
            long size = new File(mPath).length();
            long packageSize = Long.valueOf(mSize);
            if (size == packageSize) {
                isSameSize = true;
            }
        }

        return newVersonCode == downedVersionCode && isSameSize;
    }

    /**
     * Above API 17 it uses getAvailableBytes, otherwise blocks × block size, e.g. 1000 × 4096 =
     * 4,096,000 > 4,000,000 gives true. The test is strictly greater than mSize, and any exception
     * gives false.
     */
    @SuppressLint("NewApi")
    private boolean enoughStorage(String path) {
        try {
            File base = new File(path);
            StatFs stat = new StatFs(base.getPath());
            if (DeviceInfoUtils.getSDKVersionInt() > 17) {
                return stat.getAvailableBytes() > mSize;
            } else {
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                return (availableBlocks * blockSize) > mSize;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs chmod 604 from the root directory with stderr merged, waits for it to end and then
     * destroys the process; an interrupt restores the thread's interrupt flag.
     */
    private void chmod(final String filePath) { // 给私有目录下的apk包赋权
        if (StringUtils.isBlank(filePath)) {
            return;
        }
        String[] commandLine = new String[]{"chmod", "604", filePath};
        try {
            ProcessBuilder processBuilder = new ProcessBuilder(commandLine);
            processBuilder.directory(new File("/"));
            processBuilder.redirectErrorStream(true);
            Process process = processBuilder.start();
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                process.destroy();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
