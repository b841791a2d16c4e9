/*
 * Robolectric tests cover the audio list screen and the MediaPlayerUtil behind it. The first test
 * places files, media-store rows and shadow media info through TestSupport helpers. It then taps
 * rows to check what is listed, the order, the duration text, and how play, pause and switching
 * tracks act on the player, which it reaches by reflection. The second test drives MediaPlayerUtil
 * directly, with the shadow player set to assert on calls made in an invalid state, so any
 * out-of-order call by the util fails the test.
 */
package com.calralin.player.ui.mime.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AudioListTest extends TestSupport {

    /** The MediaPlayer behind the screen's MediaPlayerUtil. */
    private static MediaPlayer player(AudioListActivity activity) throws Exception {
        // Reads the private fields playerUtil and mediaPlayer by name, so renaming either one
        // breaks this with NoSuchFieldException. The player is looked up again after each track
        // switch because the earlier instance ends in state END.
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
        // An empty file with zero duration is also added to the store, yet the list must show only
        // two rows, so this entry is expected to be left out.
        File empty = new File(dir, "empty.m4a");
        empty.createNewFile();
        addAudio(older, 1_700_000_000L, 2000);
        addAudio(newer, 1_700_000_100L, 75000);
        addAudio(empty, 1_700_000_200L, 0);
        // Media info, 10 000 ms long with no preparation delay, is added only for the two playable
        // files, so the shadow player can prepare them.
        for (File file : new File[]{older, newer}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(10_000, 0));
        }

        ActivityController<AudioListActivity> controller = Robolectric.buildActivity(AudioListActivity.class).setup();
        RecyclerView recycler = controller.get().findViewById(R.id.recycler);
        assertEquals(2, recycler.getAdapter().getItemCount());
        // The newer timestamp comes first. Durations show as mm:ss: 75000 ms is 01:15 and 2000 ms
        // is 00:02.
        assertEquals("newer.m4a", ((TextView) row(recycler, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("01:15", ((TextView) row(recycler, 0).findViewById(R.id.tv_duration)).getText().toString());
        assertEquals("00:02", ((TextView) row(recycler, 1).findViewById(R.id.tv_duration)).getText().toString());

        row(recycler, 1).performClick();
        // Runs callbacks posted to the main looper, such as prepare completion, before the test
        // checks playback.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer first = player(controller.get());
        assertTrue(first.isPlaying());
        assertEquals(DataSource.toDataSource(older.getAbsolutePath()), shadowOf(first).getDataSource());
        ProgressBar progress = row(recycler, 1).findViewById(R.id.pb_progress);
        assertEquals(android.view.View.VISIBLE, progress.getVisibility());

        // Tapping the playing row pauses it, and tapping it again resumes the same player
        // instance.
        row(recycler, 1).performClick();
        assertFalse(first.isPlaying());
        row(recycler, 1).performClick();
        assertTrue(first.isPlaying());

        // Tapping another row starts a new player for that file and leaves the previous one in
        // state END.
        row(recycler, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer second = player(controller.get());
        assertEquals(DataSource.toDataSource(newer.getAbsolutePath()), shadowOf(second).getDataSource());
        assertTrue(second.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        // Destroying the screen must leave the current player in state END as well.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    /** Next track, release while preparing and a restart, with calls in a wrong state failing. */
    @Test
    public void playerUtilKeepsToValidStates() throws Exception {
        // ASSERT makes the shadow throw on any call made in an invalid state. The property is
        // JVM-wide, so the finally block clears it to keep other tests unaffected.
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "ASSERT");
        try {
            for (String path : new String[]{"/a.m4a", "/b.m4a"}) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(10_000, 0));
            }
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/slow.m4a"), new ShadowMediaPlayer.MediaInfo(10_000, 1000));
            // Counts messages the util posts to the handler. A one-element array lets the handler
            // change it, and waitFor uses it as proof that playback is reporting progress.
            int[] updates = {0};
            MediaPlayerUtil util = new MediaPlayerUtil(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    updates[0]++;
                }
            });
            util.startMusic("/a.m4a", null, null);
            waitFor(() -> updates[0] > 0);
            util.next("/b.m4a");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(util.isPlaying());

            // After release, startMusic must build a working player again.
            util.release();
            updates[0] = 0;
            util.startMusic("/a.m4a", null, null);
            waitFor(() -> updates[0] > 0);

            util.startMusic("/slow.m4a", null, null);
            util.release();
            // Advancing one second lets the delayed prepare completion fire after release; under
            // ASSERT, any later call on the released player would fail.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } finally {
            System.clearProperty("robolectric.shadowMediaPlayer.invalidStateBehavior");
        }
    }
}
