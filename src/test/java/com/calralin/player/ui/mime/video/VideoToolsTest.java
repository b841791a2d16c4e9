/*
 * End-to-end Robolectric tests cover the speed-change and join tools, opened from tiles on the
 * main screen's second page. setUp makes real 4 s and 3 s clips and registers them so the newer
 * one, first.mp4, lists first. Each tool run finishes its screen. The result is then checked by
 * reading the output's duration, looking up the "shifting" or "montage" history record, and
 * confirming that intermediate .ts files are gone. The failure test adds clips that ffmpeg cannot
 * process and expects a toast, an open screen, no records and no leftover files.
 */
package com.calralin.player.ui.mime.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.calralin.player.TestSupport;
import com.calralin.player.ui.mime.main.MainActivity;
import com.fourlemv.lwlgsd.R;
import com.viterbi.common.utils.FileUtils;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest extends TestSupport {

    private File dir;
    private File first;
    private File second;

    @Before
    public void setUp() throws Exception {
        registerMedia();
        dir = new File(FileUtils.getDirPath(RuntimeEnvironment.getApplication(), "dearxy"));
        File source = new File(RuntimeEnvironment.getApplication().getFilesDir(), "source");
        first = makeVideo(source, "first.mp4", 4);
        second = makeVideo(source, "second.mp4", 3);
        addVideo(first, 1_700_000_100L, 4000);
        addVideo(second, 1_700_000_000L, 3000);
    }

    /**
     * Opens the main screen, taps a tile on page 1 and picks list item 0. With setUp's timestamps,
     * item 0 is the 4 s first.mp4 and item 1 the 3 s second.mp4.
     */
    private MainActivity tool(int tile) {
        MainActivity main = openMain();
        click(page(main, 1), tile);
        pick(0);
        return main;
    }

    @Test
    public void speedTwiceHalvesTheLength() throws Exception {
        ChangeSpeedActivity speed = next(tool(R.id.iv_05), ChangeSpeedActivity.class);
        IndicatorSeekBar bar = speed.findViewById(R.id.seek_bar);
        // setProgress does not fire the tracking callbacks, so they are called by hand. A 4 s clip
        // becoming 2.0 s shows that progress 55 selects double speed.
        bar.setProgress(55);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        listener.onStopTrackingTouch(bar);
        save(speed);
        waitFor(speed::isFinishing);

        // The output is found by the tool's title string, and its duration may be off by 0.3 s.
        File out = output(dir, speed.getString(R.string.vbv_title_shifting));
        assertEquals(2.0, duration(out), 0.3);
        assertEquals(out.getAbsolutePath(), records("shifting").get(0).getPath());
    }

    @Test
    public void joinTwoClips() throws Exception {
        VideoConcatActivity concat = next(tool(R.id.iv_04), VideoConcatActivity.class);
        // Saving with only the picked clip is refused with a toast asking for at least two videos.
        save(concat);
        assertEquals("请选择至少两个视频", ShadowToast.getTextOfLatestToast());

        click(concat.findViewById(android.R.id.content), R.id.ic_add);
        pick(1);
        save(concat);
        waitFor(concat::isFinishing);

        File out = output(dir, concat.getString(R.string.vbv_title_montage));
        // 4 s plus 3 s gives about 7 s. The temporary input0.ts and input1.ts must be deleted
        // afterwards.
        assertEquals(7.0, duration(out), 0.5);
        assertEquals(out.getAbsolutePath(), records("montage").get(0).getPath());
        assertFalse(new File(dir, "input0.ts").exists());
        assertFalse(new File(dir, "input1.ts").exists());
    }

    @Test
    public void joinClipListedTwice() throws Exception {
        VideoConcatActivity concat = next(tool(R.id.iv_04), VideoConcatActivity.class);
        click(concat.findViewById(android.R.id.content), R.id.ic_add);
        pick(1);
        click(concat.findViewById(android.R.id.content), R.id.ic_add);
        pick(0);
        save(concat);
        waitFor(concat::isFinishing);

        File out = output(dir, concat.getString(R.string.vbv_title_montage));
        // The list holds first, second, first, so 4 + 3 + 4 = 11 s. No .ts file may remain.
        assertEquals(11.0, duration(out), 0.5);
        assertEquals(out.getAbsolutePath(), records("montage").get(0).getPath());
        assertEquals(0, dir.list((d, name) -> name.endsWith(".ts")).length);
    }

    @Test
    public void joinTakesAtMostFourClips() {
        VideoConcatActivity concat = next(tool(R.id.iv_04), VideoConcatActivity.class);
        // The picked clip plus three adds makes four, and a fifth add is refused with a toast
        // while the list stays at four.
        for (int i = 0; i < 3; i++) {
            click(concat.findViewById(android.R.id.content), R.id.ic_add);
            pick(1);
        }
        click(concat.findViewById(android.R.id.content), R.id.ic_add);
        assertEquals("最多可拼接4个视频", ShadowToast.getTextOfLatestToast());
        assertEquals(4, ((RecyclerView) concat.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void failedEncodeSavesNothing() throws Exception {
        // A 3 s test pattern with no audio stream, and a copy of second.mp4 re-encoded as MPEG-4
        // video with its audio copied. Their newer timestamps make them items 0 and 1.
        File silent = new File(first.getParentFile(), "silent.mp4");
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=160x120:rate=15", "-t", "3", "-pix_fmt", "yuv420p", silent.getAbsolutePath());
        File mpeg4 = new File(first.getParentFile(), "mpeg4.mp4");
        ffmpeg("-i", second.getAbsolutePath(), "-c:v", "mpeg4", "-c:a", "copy", mpeg4.getAbsolutePath());
        addVideo(silent, 1_700_000_300L, 3000);
        addVideo(mpeg4, 1_700_000_200L, 3000);

        // No audio stream for atempo: ffmpeg fails.
        ChangeSpeedActivity speed = next(tool(R.id.iv_05), ChangeSpeedActivity.class);
        save(speed);
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("视频变速失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(speed.isFinishing());
        assertTrue(records("shifting").isEmpty());

        // An MPEG-4 clip can't be remuxed to MPEG-TS for the join.
        VideoConcatActivity concat = next(tool(R.id.iv_04), VideoConcatActivity.class);
        click(concat.findViewById(android.R.id.content), R.id.ic_add);
        pick(1);
        save(concat);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("视频拼接失败,请检查视频格式是否为MP4,AVI,MOV,3GP,MKV等常用格式", ShadowToast.getTextOfLatestToast());
        assertFalse(concat.isFinishing());
        assertTrue(records("montage").isEmpty());
        // A failed join must leave neither .ts pieces nor an .mp4 output in the folder.
        assertEquals(0, dir.list((d, name) -> name.endsWith(".ts") || name.endsWith(".mp4")).length);
    }
}
