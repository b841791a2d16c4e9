/*
 * Robolectric tests that drive the edit tools from page 1 of the main screen and check what each
 * leaves behind. setUp registers one 5000 ms clip so the video picker can offer it and metadata
 * reads can see its length. tool() opens a tool by tile and returns its activity. Each tool is
 * then checked three ways: the output file under dir, checked with ffmpeg; its entry in records();
 * and whether the activity finishes or stays open on failure.
 */
package com.vvb.edit.ui.mime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.SeekBar;

import com.calralin.player.TestSupport;
import com.calralin.player.ui.mime.main.MainActivity;
import com.fourlemv.lwlgsd.R;
import com.viterbi.common.utils.FileUtils;
import com.vvb.edit.ui.mime.camera.CameraActivity;
import com.vvb.edit.ui.mime.camera.VideoShowActivity;
import com.vvb.edit.ui.mime.crop.CropDurationActivity;
import com.vvb.edit.ui.mime.filter.FilterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class EditToolsTest extends TestSupport {

    private File dir;
    private File clip;

    @Before
    public void setUp() throws Exception {
        registerMedia();
        // Folder that output() searches for a tool's saved result.
        dir = new File(FileUtils.getDirPath(RuntimeEnvironment.getApplication(), "dearxy"));
        clip = makeVideo(new File(RuntimeEnvironment.getApplication().getFilesDir(), "source"), "clip.mp4", 5);
        // The same 5000 as the duration metadata below, so both report a 5 s clip.
        addVideo(clip, 1_700_000_000L, 5000);
        // Robolectric's retriever reports only metadata added like this, so without it a duration
        // lookup on the clip gets nothing.
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
    }

    /**
     * Clicks the tile on page 1, takes the first picker entry, and returns the activity that main
     * started, built as cls.
     */
    private <T extends Activity> T tool(int tile, Class<T> cls) {
        MainActivity main = openMain();
        click(page(main, 1), tile);
        pick(0);
        return next(main, cls);
    }

    @Test
    public void grayscaleFilter() throws Exception {
        FilterActivity filter = tool(R.id.iv_02, FilterActivity.class);
        // Gray is expected to be preselected, so saving with no choice applies it.
        assertEquals(R.id.rb_gray, ((android.widget.RadioGroup) filter.findViewById(R.id.rg_filter)).getCheckedRadioButtonId());
        save(filter);
        // Saving runs in the background, and finishing marks a successful save.
        waitFor(filter::isFinishing);

        File out = output(dir, filter.getString(R.string.vbv_title_filter));
        File raw = new File(out.getParent(), "frame.rgb");
        // Decodes only the first frame as packed 8-bit RGB, three bytes per pixel.
        ffmpeg("-i", out.getAbsolutePath(), "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", raw.getAbsolutePath());
        byte[] rgb = Files.readAllBytes(raw.toPath());
        // 160 × 120 pixels × 3 bytes = 57600, so exactly one frame of that size is expected.
        assertEquals(160 * 120 * 3, rgb.length);
        for (int i = 0; i < rgb.length; i += 3) {
            // A pixel counts as gray when R, G and B each differ from the next by at most 3 (200,
            // 202, 199 passes), which allows for encoding error.
            assertTrue(Math.abs((rgb[i] & 0xff) - (rgb[i + 1] & 0xff)) <= 3 && Math.abs((rgb[i + 1] & 0xff) - (rgb[i + 2] & 0xff)) <= 3);
        }
        assertEquals(out.getAbsolutePath(), records("filter").get(0).getPath());
    }

    @Test
    public void failedFilterSavesNothing() throws Exception {
        // Three bytes are no valid video, so ffmpeg fails on the input.
        Files.write(clip.toPath(), new byte[]{1, 2, 3});
        FilterActivity filter = tool(R.id.iv_02, FilterActivity.class);
        save(filter);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("视频滤镜失败，请重试", ShadowToast.getTextOfLatestToast());
        // On failure the tool stays open and adds no record.
        assertFalse(filter.isFinishing());
        assertTrue(records("filter").isEmpty());
    }

    /**
     * setProgress alone reports a change with fromUser false; calling onStopTrackingTouch then
     * acts like a finger lifting, which listeners that act on release need.
     */
    private static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void trimKeepsTheChosenPart() throws Exception {
        CropDurationActivity crop = tool(R.id.iv_03, CropDurationActivity.class);
        drag(crop.findViewById(R.id.sb_start), 1000);
        // 3000 − 1000 = 2000, which the check below expects as 2.0 s within 0.2 s, so the bars
        // count milliseconds of the 5000 ms clip.
        drag(crop.findViewById(R.id.sb_end), 3000);
        save(crop);
        waitFor(crop::isFinishing);

        File out = output(dir, crop.getString(R.string.vbv_title_cropping_time));
        assertEquals(2.0, duration(out), 0.2);
        assertEquals(out.getAbsolutePath(), records("cropping_time").get(0).getPath());
    }

    @Test
    public void trimEndBeforeStartIsRefused() {
        CropDurationActivity crop = tool(R.id.iv_03, CropDurationActivity.class);
        drag(crop.findViewById(R.id.sb_start), 3000);
        drag(crop.findViewById(R.id.sb_end), 1000);
        // Start 3000 lies after end 1000, so pressing save must give the range toast, start no
        // processing dialog and keep the activity open.
        crop.findViewById(R.id.iv_title_right).performClick();
        assertEquals(crop.getString(R.string.vbv_toast_crop_range), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null || !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(crop.isFinishing());
    }

    @Test
    public void cameraKeepsTheRecordingInMovies() throws Exception {
        MainActivity main = openMain();
        click(page(main, 1), R.id.iv_01);
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), start.getComponent().getClassName());
        // setup() runs the activity through its start, where it asks for a video capture for a
        // result.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, start).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());

        // Row 1 of the video table; the length check below expects it to be the clip from setUp.
        Uri recorded = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1");
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(recorded));

        File kept = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "clip.mp4");
        // The recording is kept as a file of the same size, named clip.mp4, in the public Movies
        // folder.
        assertEquals(clip.length(), kept.length());
        assertEquals(kept.getAbsolutePath(), records("video").get(0).getPath());
        Intent show = shadowOf(camera).getNextStartedActivity();
        assertEquals(VideoShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(kept.getAbsolutePath(), show.getStringExtra(VideoShowActivity.EXTRA_VIDEO_FILE_PATH));
        assertTrue(camera.isFinishing());
    }
}
