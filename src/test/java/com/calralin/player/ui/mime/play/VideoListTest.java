/*
 * Robolectric tests cover the video list screen: listing from the media store, the warnings for an
 * empty or unreadable store, tapping to play, and the item menu's delete, add-to-album and rename
 * actions. Each test places files in the app's "dearxy" folder and media-store rows before open(),
 * because the screen reads them when it is built. open() sets the shared activity and recycler
 * fields that the title, menu and rename helpers use, so it must run first.
 */
package com.calralin.player.ui.mime.play;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralin.player.TestSupport;
import com.fourlemv.lwlgsd.R;
import com.viterbi.common.utils.FileUtils;
import com.vvb.edit.dao.VbvDatabaseManager;
import com.vvb.edit.ui.mime.camera.VideoShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest extends TestSupport {

    private File dir;
    private VideoListActivity activity;
    private RecyclerView recycler;

    @Before
    public void setUp() {
        registerMedia();
        dir = new File(FileUtils.getDirPath(RuntimeEnvironment.getApplication(), "dearxy"));
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        recycler = activity.findViewById(R.id.recycler);
        // Loading may finish after setup, so the test waits until either rows or the tv_warn
        // warning appear.
        waitFor(() -> recycler.getAdapter().getItemCount() > 0 || activity.findViewById(R.id.tv_warn).getVisibility() == View.VISIBLE);
    }

    private String title(int position) {
        return ((TextView) row(recycler, position).findViewById(R.id.tv_title)).getText().toString();
    }

    /** Opens the item's menu and clicks one of its entries. */
    private void menu(int position, int entry) {
        // The menu entry is looked up through the row view. Idling runs any work the entry posts
        // to the main looper.
        row(recycler, position).findViewById(R.id.iv_more).performClick();
        row(recycler, position).findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void rename(String name) {
        // Uses the latest dialog, and a rejected name leaves that dialog in place, so repeated
        // calls retype into the same one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_filename)).setText(name);
        dialog.findViewById(R.id.tv_yes).performClick();
    }

    @Test
    public void emptyListShowsWarning() throws Exception {
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_warn).getVisibility());
        assertEquals(0, recycler.getAdapter().getItemCount());
    }

    @Test
    public void unreadableMediaStoreRowShowsWarning() throws Exception {
        // A store row with a null in its third column must give no rows, show the warning, and
        // leave the shown dialog closed.
        MediaProvider.videos.add(new Object[]{1L, "lost.mp4", null, 1_700_000_000L, 0L, 0L});
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_warn).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listsNewestFirstAndPlaysTapped() throws Exception {
        // Both clips have the same length, so only the timestamps set the order, and the larger
        // one lists first.
        File older = makeVideo(dir, "older.mp4", 1);
        File newer = makeVideo(dir, "newer.mp4", 1);
        addVideo(older, 1_700_000_000L, 1000);
        addVideo(newer, 1_700_000_100L, 1000);
        open();
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals("newer.mp4", title(0));
        assertEquals("older.mp4", title(1));

        // Tapping a row opens VideoShowActivity with the file's path. It also stores the path in
        // the record DAO under type "video".
        row(recycler, 1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoShowActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(older.getAbsolutePath(), started.getStringExtra(VideoShowActivity.EXTRA_VIDEO_FILE_PATH));
        assertEquals(older.getAbsolutePath(), VbvDatabaseManager.getInstance(activity).getRecordVideoDao()
                .queryByType("video", 20L).get(0).getPath());
    }

    @Test
    public void deleteAfterConfirm() throws Exception {
        File video = makeVideo(dir, "gone.mp4", 1);
        addVideo(video, 1_700_000_000L, 1000);
        open();
        menu(0, R.id.con_delete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The file is deleted and the row removed only after the positive button of the confirm
        // dialog is pressed.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        assertEquals(0, recycler.getAdapter().getItemCount());
    }

    @Test
    public void addToAlbumOnce() throws Exception {
        File video = makeVideo(dir, "secret.mp4", 1);
        addVideo(video, 1_700_000_000L, 1000);
        open();
        menu(0, R.id.con_album);
        assertEquals(1, VbvDatabaseManager.getInstance(activity).getPrivacyAlbumDao().queryByType("video").size());
        // A second add of the same video shows toast_01 and leaves the album at one entry.
        menu(0, R.id.con_album);
        assertEquals(activity.getString(R.string.toast_01), ShadowToast.getTextOfLatestToast());
        assertEquals(1, VbvDatabaseManager.getInstance(activity).getPrivacyAlbumDao().queryByType("video").size());
    }

    @Test
    public void renameChecksTheNameThenRenamesTheFile() throws Exception {
        File video = makeVideo(dir, "a.mp4", 1);
        File other = makeVideo(dir, "b.mp4", 1);
        addVideo(video, 1_700_000_100L, 1000);
        addVideo(other, 1_700_000_000L, 1000);
        open();
        menu(0, R.id.con_name);
        // Checks run in this order: an empty name, a name containing '.', then a name whose .mp4
        // already exists in the folder. The file stays put after each rejection.
        rename("");
        assertEquals("请输入文件名", ShadowToast.getTextOfLatestToast());
        rename("c.d");
        assertEquals("文件名中不能包含.等特殊字符", ShadowToast.getTextOfLatestToast());
        rename("b");
        assertEquals("文件名已存在,请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(video.exists());

        // A valid name keeps the .mp4 extension, renames the file on disk and updates the row
        // title.
        rename("c");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        assertTrue(new File(dir, "c.mp4").exists());
        assertEquals("c.mp4", title(0));
    }

    @Test
    public void renameThatCantBeDoneChangesNothing() throws Exception {
        // The files sit in a DCIM folder beside "dearxy", outside the app's folder that the dialog
        // checks.
        File camera = new File(dir.getParentFile(), "DCIM");
        camera.mkdirs();
        File video = new File(camera, "a.mp4");
        File other = new File(camera, "b.mp4");
        Files.write(video.toPath(), new byte[]{1});
        Files.write(other.toPath(), new byte[]{2});
        addVideo(video, 1_700_000_100L, 1000);
        addVideo(other, 1_700_000_000L, 1000);
        open();
        menu(0, R.id.con_name);
        // A name containing '/' must leave the title unchanged.
        rename("x/y");
        assertEquals("a.mp4", title(0));
        // A name taken in the file's own folder (the dialog checks only the app's folder).
        menu(0, R.id.con_name);
        rename("b");
        assertEquals("a.mp4", title(0));
        // Reading the bytes confirms neither file was overwritten or moved onto the other.
        assertArrayEquals(new byte[]{1}, Files.readAllBytes(video.toPath()));
        assertArrayEquals(new byte[]{2}, Files.readAllBytes(other.toPath()));
    }
}
