package com.ralsatix.mendian.ui.member.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ralsatix.mendian.ui.BaseActivity;

/**
 * 选择视频. The phone's gallery is a device: this stand-in asks the system for a video
 * (ACTION_GET_CONTENT) and takes the first one handed back on to the preview.
 */
public class PickerActivity extends BaseActivity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("max_select_count", 1) > 1);
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri == null && data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                uri = data.getClipData().getItemAt(0).getUri();
            }
            VideoRecordActivity.toPreview(this, uri);
        }
        finish();
    }
}
