/*
 * Non-cancelable dialog with no title that shows download progress as a bar and a percent label,
 * both updated through setUpdateProgress.
 */
package com.ralsatix.mendian.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsatix.mendian.R;

/**
 * Description:下载模块的对话框
 */
public class DownloadApkDialog extends Dialog {

    @Bind(R.id.download_progress_bar) ProgressBar mDownloadProgressBar;
    @Bind(R.id.download_progress_text) TextView mDownloadProgressText;

    public DownloadApkDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.download_apk_dialog, null);
        // Must come before setContentView, since the platform rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        // Fills the @Bind fields from the inflated view; they are null before this call.
        ButterKnife.bind(this, view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A transparent window background lets only the layout's own drawing show around the
        // content.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setAttributes(lp);

        // 设置对话框不可取消
        setCancelable(false);
    }


    /**
     * 更新ProgressBar进度
     *
     * @param progress 进度值：0~100
     */
    public void setUpdateProgress(int progress) {
        // Values outside 0 to 100 are ignored and leave the bar and label unchanged; 42 is shown
        // as 42%.
        if (progress < 0 || progress > 100)
            return;

        mDownloadProgressBar.setProgress(progress);
        mDownloadProgressText.setText(progress + "%");
    }

}
