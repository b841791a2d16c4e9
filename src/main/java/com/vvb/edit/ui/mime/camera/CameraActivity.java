package com.vvb.edit.ui.mime.camera;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.calralin.player.utils.FileUtil;
import com.calralin.player.utils.VTBStringUtils;

/**
 * 拍摄: asks the system to record a video, keeps it in Movies, records it as a "video" so the home
 * page lists it, and shows it. Closes when the recording is cancelled.
 */
public class CameraActivity extends AppCompatActivity {

    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK && result.getData() != null && result.getData().getData() != null) {
            String path = FileUtil.getFilePathByUri(this, result.getData().getData());
            VTBStringUtils.updateGallery(this, path);
            VTBStringUtils.insert(this, "video", path);
            VideoShowActivity.startActivity(this, path, "video");
        }
        finish();
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            launcher.launch(new Intent(MediaStore.ACTION_VIDEO_CAPTURE));
        }
    }
}
