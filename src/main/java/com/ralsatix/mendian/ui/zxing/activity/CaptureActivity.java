/*
 * Scans QR codes from the camera preview and acts on them. onResume opens the camera and starts
 * the preview once the surface exists, and onPause releases it. Each preview frame goes to zxing.
 * A decoded text is matched against the take-goods and member-coupon links, and the matching
 * server request is sent. The mHandling flag, shared by the frame callback and the request
 * callbacks, stops decoding until the request fails; on success the screen closes.
 */
package com.ralsatix.mendian.ui.zxing.activity;

import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ralsatix.mendian.R;
import com.ralsatix.mendian.manager.CouponManager;
import com.ralsatix.mendian.manager.StoreOrderManager;
import com.ralsatix.mendian.model.membercoupon.UsedMemberCouponResult;
import com.ralsatix.mendian.net.HttpConstants;
import com.ralsatix.mendian.net.RequestListener;
import com.ralsatix.mendian.ui.BaseActivity;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.ToastUtils;
import com.ralsatix.mendian.widgets.TitleBar;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：相机预览的每一帧交给 zxing 解码。认出顾客在会员端出示的二维码后按它的链接办事：
 * 确认提货的链接（HttpConstants.MEMBER_CONFIRM_TAKE_GOODS）确认提货，
 * 会员优惠券的链接（HttpConstants.MEMBER_COUPON_SCAN_PROTOCOL，参数 id）核销优惠券。
 * 办成后关闭；认不出或没办成时提示，并接着扫。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceView mPreview;
    private Camera mCamera;
    /**
     * Kept across pauses, so the next resume can start the preview at once; surfaceDestroyed
     * clears it.
     */
    private boolean mHasSurface;
    /** 一个码正在办理：其间的帧不再解码 */
    private boolean mHandling;
    /**
     * One reader for all frames; decodeWithState needs the hints set in onCreate, and reset clears
     * it after each frame.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        TitleBar titleBar = (TitleBar) findViewById(R.id.capture_titlebar);
        titleBar.setTitle("扫一扫");
        mPreview = (SurfaceView) findViewById(R.id.capture_preview);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only QR codes are looked for, and their text is read as UTF-8.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        mReader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Opens the first back-facing camera and returns null when there is none; it throws
            // when the camera is busy or permission is missing.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            ToastUtils.show(this, "无法打开相机，请检查相机权限");
            finish();
            return;
        }
        if (mCamera == null) {
            ToastUtils.show(this, "没有可用的相机");
            finish();
            return;
        }
        // Set before the preview starts, so every frame reaches onPreviewFrame.
        mCamera.setPreviewCallback(this);
        if (mHasSurface) {
            startPreview(mPreview.getHolder());
        } else {
            // Without a surface, the preview starts in surfaceCreated instead.
            mPreview.getHolder().addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        if (mCamera != null) {
            // Cleared before release, so no frame arrives for a released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        // Drops the callback only while no surface exists, so that onResume's next addCallback
        // does not register it twice.
        if (!mHasSurface) {
            mPreview.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void startPreview(SurfaceHolder holder) {
        // surfaceCreated can arrive after onPause released the camera; then nothing starts.
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            LogUtils.e("扫一扫", "预览失败 " + e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against starting the preview twice on one surface.
        if (!mHasSurface) {
            mHasSurface = true;
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
    }

    /** 预览帧（NV21，开头是整幅的亮度） */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames are dropped while a scanned code is being handled.
        if (mHandling || data == null || camera == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Uses the whole frame as the crop: NV21 starts with width×height luminance bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            // A frame with no readable code throws ReaderException and is skipped, so the next
            // frame tries again.
            result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return;
        } finally {
            // Runs after both success and failure, so each frame starts fresh.
            mReader.reset();
        }
        handleDecode(result.getText());
    }

    private void handleDecode(String text) {
        LogUtils.d("扫一扫", text);
        mHandling = true;
        // The request gets everything after the first '?'; with no '?', indexOf gives -1 and the
        // whole text is sent.
        if (text.contains(HttpConstants.MEMBER_CONFIRM_TAKE_GOODS)) {
            takeGoods(text.substring(text.indexOf('?') + 1));
        } else if (text.contains(HttpConstants.MEMBER_COUPON_SCAN_PROTOCOL)
                && Uri.parse(text).getQueryParameter("id") != null) {
            useCoupon(Uri.parse(text).getQueryParameter("id"));
        } else {
            // Clearing the flag resumes decoding, so a code still in view shows this toast again
            // on later frames.
            ToastUtils.show(this, "无法识别的二维码");
            mHandling = false;
        }
    }

    private void takeGoods(String data) {
        StoreOrderManager.takeGoods(data, new RequestListener<String>() {
            @Override
            public void onSuccess(String msg) {
                ToastUtils.show(CaptureActivity.this, msg);
                // mHandling stays set, so no further frame is decoded before the screen closes.
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(CaptureActivity.this, msg);
                // Failure resumes scanning, so the same code can be read and sent again.
                mHandling = false;
            }
        });
    }

    private void useCoupon(String id) {
        CouponManager.useMemberCoupon(id, new RequestListener<UsedMemberCouponResult>() {
            @Override
            public void onSuccess(UsedMemberCouponResult result) {
                ToastUtils.show(CaptureActivity.this, "核销成功");
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(CaptureActivity.this, msg);
                mHandling = false;
            }
        });
    }
}
