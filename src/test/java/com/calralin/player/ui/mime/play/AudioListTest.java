package com.calralin.player.ui.mime.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralin.player.TestSupport;
import com.calralin.player.utils.MediaPlayerUtil;
import com.fourlemv.lwlgsd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AudioListTest extends TestSupport {

    /** The MediaPlayer behind the screen's MediaPlayerUtil. */
    private static MediaPlayer player(AudioListActivity activity) throws Exception {
        Field util = AudioListActivity.class.getDeclaredField("playerUtil");
        util.setAccessible(true);
        Field player = MediaPlayerUtil.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        return (MediaPlayer) player.get(util.get(activity));
    }

    @Test
    public void listsAudioAndPlaysPausesTheTapped() throws Exception {
        registerMedia();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "music");
        File older = makeAudio(dir, "older.m4a", 2);
        File newer = makeAudio(dir, "newer.m4a", 75);
        File empty = new File(dir, "empty.m4a");
        empty.createNewFile();
        addAudio(older, 1_700_000_000L, 2000);
        addAudio(newer, 1_700_000_100L, 75000);
        addAudio(empty, 1_700_000_200L, 0);
        for (File file : new File[]{older, newer}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(10_000, 0));
        }

        ActivityController<AudioListActivity> controller = Robolectric.buildActivity(AudioListActivity.class).setup();
        RecyclerView recycler = controller.get().findViewById(R.id.recycler);
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals("newer.m4a", ((TextView) row(recycler, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("01:15", ((TextView) row(recycler, 0).findViewById(R.id.tv_duration)).getText().toString());
        assertEquals("00:02", ((TextView) row(recycler, 1).findViewById(R.id.tv_duration)).getText().toString());

        row(recycler, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer first = player(controller.get());
        assertTrue(first.isPlaying());
        assertEquals(DataSource.toDataSource(older.getAbsolutePath()), shadowOf(first).getDataSource());
        ProgressBar progress = row(recycler, 1).findViewById(R.id.pb_progress);
        assertEquals(android.view.View.VISIBLE, progress.getVisibility());

        row(recycler, 1).performClick();
        assertFalse(first.isPlaying());
        row(recycler, 1).performClick();
        assertTrue(first.isPlaying());

        row(recycler, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer second = player(controller.get());
        assertEquals(DataSource.toDataSource(newer.getAbsolutePath()), shadowOf(second).getDataSource());
        assertTrue(second.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }
}
