/*
 * Loads images into ImageViews through Glide, with variants that choose animation, load priority,
 * and error or placeholder drawables, and that skip dead activities or null contexts. Two loaders
 * resize the view from a listener once the image is ready. Two methods turn a path into a Uri:
 * strings starting with "http" are parsed directly, and local files go through the app's
 * FileProvider on Android N and later or become file Uris below it. Saving fetches a full-size
 * bitmap on a background thread, writes it as a JPEG into a Pictures subfolder (or app files when
 * storage is not mounted) and asks the media scanner to index it.
 */
package com.ralsatix.mendian.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.YApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;

public class GlideUtils {

    public static final String TAG = "GlideUtilsS";

    @TargetApi(17)
    public static void setImage(Activity activity, int localHeadImg, ImageView iv_head, boolean isShowAnim) {
        // Activity.isDestroyed needs API 17. A destroyed activity gets no load, only a log line.
        if (!activity.isDestroyed()) {
            // With dontAnimate Glide shows the image at once instead of fading it in.
            if (isShowAnim)
                Glide.with(activity)
                        .load(localHeadImg)
                        .into(iv_head);
            else
                Glide.with(activity)
                        .load(localHeadImg)
                        .dontAnimate()
                        .into(iv_head);
        } else Log.i(TAG, "Picture loading failed,activity is Destroyed");
    }

    @TargetApi(17)
    public static void setImage(Activity activity, String url, ImageView iv_head, boolean isShowAnim) {
        if (!activity.isDestroyed()) {
            if (isShowAnim)
                Glide.with(activity)
                        .load(url)
                        .priority(Priority.HIGH)
                        .into(iv_head);
            else
                Glide.with(activity)
                        .load(url)
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .into(iv_head);
        } else Log.i(TAG, "Picture loading failed,activity is Destroyed");
    }

    public static void setImage(Fragment fragment, String url, ImageView iv_head, boolean isShowAnim) {
        // A null fragment, or one without an activity, gets no load, only a log line.
        if (fragment == null || fragment.getActivity() == null) {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");
        } else {
            if (isShowAnim)
                Glide.with(fragment)
                        .load(url)
                        .into(iv_head);
            else
                Glide.with(fragment)
                        .load(url)
                        .dontAnimate()
                        .into(iv_head);
        }
    }

    public static void setImage(Context context, String url, ImageView iv_head, boolean isShowAnim) {
        // Activity contexts are routed to the Activity overload so they get its destroyed check.
        // Other non-null contexts load directly with high priority.
        if (context instanceof Activity) {
            setImage((Activity) context, url, iv_head, isShowAnim);
        } else if (context != null) {
            if (isShowAnim)
                Glide.with(context)
                        .load(url)
                        .priority(Priority.HIGH)
                        .into(iv_head);
            else
                Glide.with(context)
                        .load(url)
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .into(iv_head);
        } else Log.i(TAG, "Picture loading failed,context is null");
    }


    public static void loadIntoUseFitWidth(final Context context, final String imageUrl, final ImageView imageView) {
        // Caches the downloaded source data on disk. The listener then sizes the view after the
        // image arrives.
        Glide.with(context).load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                               boolean isFirstResource) {
                        // Returning false leaves Glide's normal failure handling in place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        if (imageView == null) {
                            return false;
                        }
                        // FIT_XY stretches the image to fill whatever box the next lines compute.
                        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();

                        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        // Height equals content width, so the view becomes square. A 300 px wide
                        // view with 10 px side padding gives vw 280 and vh 280, and top and bottom
                        // padding are added on top of that.
                        int vh = (int) (vw / 1f);

                        params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        imageView.setLayoutParams(params);
                        // Returning false lets Glide still put the drawable into the view.
                        return false;
                    }

                }).into(imageView);
    }

    public static void setImage(Context context, String url, ImageView iv_head, boolean isShowAnim, int resourseId) {
        if (context != null) {
            if (isShowAnim)
                Glide.with(context)
                        .load(url)
                        .error(resourseId)
                        .into(iv_head);
            else
                Glide.with(context)
                        .load(url)
                        .error(resourseId)
                        .dontAnimate()
                        .into(iv_head);
        } else Log.i(TAG, "Picture loading failed,context is null");
    }

    /**
     * 获取SD卡目录
     */
    public static String getSDCardPath() {
        String sdcardDir = "";
        //判断SD卡是否存在
        boolean sdcardExist = isSDCardExist();
        if (sdcardExist) {
            //获取根目录
            sdcardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return sdcardDir;
    }

    /**
     * SD卡是否存在
     */
    public static boolean isSDCardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * Sets the view to the given width and to a height that keeps the image's aspect ratio.
     */
    public static  void loadIntoUseFitWidth(Context context, final int width,String path, int errorImageId,ImageView target) {
        Uri uri;
        // Any path starting with "http" is parsed as a URL. Everything else is treated as a local
        // file path.
        if (path.startsWith("http")){
            uri=Uri.parse(path);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N a content Uri is built through the app's FileProvider. The authority
            // string must match the provider the app declares.
            uri = FileProvider.getUriForFile(YApplication.getInstance().getApplicationContext(), "com.ralsatix.mendian.fileprovider", new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }
        final  WeakReference<ImageView> imageViewWeakReference=new WeakReference<>(target);
        final  ImageView imageView =imageViewWeakReference.get();
        // A null view ends the call before any request starts.
        if (target==null)
            return;
        Glide.with(context)
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<Uri, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target,
                                               boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        if (imageView == null) {
                            return false;
                        }
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();

                        // Scales by the requested width over the image's natural width. With width
                        // 600 and a 300×200 image, scale is 2.0 and vh is 400, so the view becomes
                        // 600 wide and 400 plus vertical padding high.
                        float  scale = width/ (float)resource.getIntrinsicWidth();
                        int vh = Math.round(resource.getIntrinsicHeight() * scale);

                        params.width =width;
                        params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        imageView.setLayoutParams(params);
                        return false;
                    }

                }).placeholder(errorImageId).error(errorImageId).into(imageView);
    }

    /**
     * Returns at once. The fetch and the save happen later on their own thread.
     */
    public static void loadImageFromDiskCache( final  Context context,final Uri path) {
        // The blocking get() must not run on the main thread, so the download and the save run on
        // a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // SIZE_ORIGINAL asks for the bitmap at its full decoded size, not scaled to
                    // any view.
                    Bitmap bitmap=Glide.with(context).load(path).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    if (bitmap!=null) saveImageToGallery(context, bitmap);
                } catch (final InterruptedException e) {
                    ToastUtils.show(context,"图片下载失败");
                    e.printStackTrace();
                } catch (final ExecutionException e) {
                    ToastUtils.show(context,"图片下载失败");
                    e.printStackTrace();
                }
            }
        }).start();

    }

    public static  void saveImageToGallery(final  Context context,Bitmap bmp) {
        // 首先保存图片
        File appDir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            appDir=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        } else {  // 如果没有sd卡，存储到应用文件目录
            appDir = context.getFilesDir().getAbsoluteFile();
        }

        String appDirName="YJJ_mendian";
        // Every save goes into this YJJ_mendian subfolder, which mkdirs creates, along with any
        // missing parents, on first use.
        File file = new File(appDir,appDirName);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Each file is named by the current time in milliseconds plus ".jpg".
        String fileName = System.currentTimeMillis() + ".jpg";
        File currentFile=new File(file, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            // Quality 100 keeps the most detail JPEG allows, at the cost of file size.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // The toast shows the parent directory, not the file name.
            ToastUtils.show(context,"图片已下载:"+appDir);
        } catch (FileNotFoundException e) {
            ToastUtils.show(context,"图片下载失败");
            e.printStackTrace();
        } catch (IOException e) {
            ToastUtils.show(context,"图片下载失败");
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, whether the write worked or threw.
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 通知图库更新
        // The media scanner only reads file URIs, so a file URI is sent on every API level.
        Uri uri = Uri.fromFile(new File(currentFile.getPath()));
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
 /**
  * Loads a remote URL or local file path into the view with the shared placeholder drawable. The
  * path is converted the same way as in the sizing loader above.
  */
 public static void setImageSDK24(Context context, String path, ImageView iv_head){
     Uri uri;
     if (path.startsWith("http")) {
         uri = Uri.parse(path);
    }
     else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         uri = FileProvider.getUriForFile(YApplication.getInstance().getApplicationContext(), "com.ralsatix.mendian.fileprovider", new File(path));
     } else {
         uri = Uri.fromFile(new File(path));
    }
     if (context != null) {
             Glide.with(context)
                     .load(uri)
                     .placeholder(R.drawable.placeholder_image)
                     .into(iv_head);
     } else Log.i(TAG, "Picture loading failed,activity is Destroyed");

 }
}
