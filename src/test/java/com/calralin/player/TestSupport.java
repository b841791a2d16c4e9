/*
 * Helpers that let Robolectric tests drive the app against real media. registerMedia installs an
 * empty provider under the MediaStore authority, and addVideo and addAudio append rows for files
 * that makeVideo and makeAudio create with the host's ffmpeg. Navigation helpers click views and
 * run the main looper, while waitFor keeps running it until work from the io scheduler lands. The
 * provider's row lists are static and shared, so a test that uses them starts with registerMedia,
 * and closeDatabase drops the database singleton after each test.
 */
package com.calralin.player;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calralin.player.ui.mime.main.MainActivity;
import com.fourlemv.lwlgsd.R;
import com.vvb.edit.dao.VbvDatabaseManager;
import com.vvb.edit.entitys.VbvRecordVideoEntity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared test tools: media files made by ffmpeg, a MediaStore provider over them, waiting for the
 * io scheduler, and a fresh database for each test.
 */
public abstract class TestSupport {

    /**
     * Order matters: each row array is indexed in this order, and query maps projected names to
     * positions with indexOf.
     */
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DURATION};

    /** Rows of the test's MediaStore: _id, name, path, date_modified (s), size, duration (ms). */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static, so rows outlive a test until registerMedia clears them.
         */
        public static final List<Object[]> videos = new ArrayList<>();
        static final List<Object[]> audios = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<String> all = Arrays.asList(COLUMNS);
            String[] columns = projection == null ? COLUMNS : projection;
            // URIs containing "audio" read the audio rows and all others the video rows; the copy
            // keeps filtering and sorting from changing the shared list.
            List<Object[]> rows = new ArrayList<>(uri.toString().contains("audio") ? audios : videos);
            // A numeric last segment selects one row by _id, e.g. ".../media/2" keeps only the row
            // whose id is 2.
            if (uri.getLastPathSegment().matches("\\d+")) {
                rows.removeIf(row -> !uri.getLastPathSegment().equals(String.valueOf(row[0])));
            }
            // Any order ending in DESC sorts by date_modified, newest first, whatever column it
            // names; otherwise rows keep the order they were added in.
            if (sortOrder != null && sortOrder.endsWith("DESC")) {
                rows.sort((a, b) -> Long.compare((Long) b[3], (Long) a[3]));
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : rows) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // Every projected column must be in COLUMNS; an unknown name gives index -1
                    // and the lookup throws.
                    values[i] = row[all.indexOf(columns[i])];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Reuses query, so the URI must end in an id; the file at the path column is opened
            // read-only whatever mode is asked for.
            Cursor cursor = query(uri, null, null, null, null);
            cursor.moveToFirst();
            return ParcelFileDescriptor.open(new File(cursor.getString(2)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    protected static void registerMedia() {
        MediaProvider.videos.clear();
        MediaProvider.audios.clear();
        // Registered under MediaStore.AUTHORITY, so the app's MediaStore queries reach this
        // provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** Adds a row for the file; the later the date, the newer. */
    protected static void addMedia(List<Object[]> rows, File file, long dateSeconds, long durationMs) {
        // Ids count from 1 in the order rows are added; the size is read now, so the file must
        // already exist.
        rows.add(new Object[]{(long) rows.size() + 1, file.getName(), file.getAbsolutePath(), dateSeconds, file.length(), durationMs});
        // Dates are in seconds and the file time in milliseconds, e.g. 1_700_000_000 becomes
        // 1_700_000_000_000.
        file.setLastModified(dateSeconds * 1000);
    }

    protected static void addVideo(File file, long dateSeconds, long durationMs) {
        addMedia(MediaProvider.videos, file, dateSeconds, durationMs);
    }

    protected static void addAudio(File file, long dateSeconds, long durationMs) {
        addMedia(MediaProvider.audios, file, dateSeconds, durationMs);
    }

    /** An mp4 with H.264 video (a moving test pattern) and AAC audio. */
    public static File makeVideo(File dir, String name, double seconds) throws Exception {
        dir.mkdirs();
        File out = new File(dir, name);
        // -t limits the output because both lavfi sources run without end; the pattern is 160x120
        // at 15 frames per second.
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=160x120:rate=15", "-f", "lavfi", "-i", "sine=frequency=440",
                "-t", String.valueOf(seconds), "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", out.getAbsolutePath());
        return out;
    }

    public static File makeAudio(File dir, String name, double seconds) throws Exception {
        dir.mkdirs();
        File out = new File(dir, name);
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440", "-t", String.valueOf(seconds), out.getAbsolutePath());
        return out;
    }

    public static String ffmpeg(String... args) throws Exception {
        // -nostdin keeps ffmpeg from reading the test's input, -y overwrites, and error-level
        // logging keeps the output short.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-loglevel", "error"));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Output is read before waitFor so a full pipe cannot stall the process; with stderr
        // merged, a failure's exception carries ffmpeg's messages.
        String output = new String(process.getInputStream().readAllBytes());
        if (process.waitFor() != 0) {
            throw new IllegalStateException(output);
        }
        return output;
    }

    /** Length in seconds, as ffprobe reads it. */
    public static double duration(File file) throws Exception {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file.getAbsolutePath()).start();
        // csv=p=0 prints just the number; empty output, as when ffprobe fails, makes parseDouble
        // throw.
        return Double.parseDouble(new String(process.getInputStream().readAllBytes()).trim());
    }

    /** Runs the main looper until the condition holds (results from the io scheduler included). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 60 s; between checks the 20 ms sleep lets background threads post their
        // results.
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Lays out a list so that its rows exist, and returns the row at position. */
    protected static View row(RecyclerView recycler, int position) {
        // Robolectric does not lay out views on its own, so an exact 1080x1920 pass creates
        // holders for the rows that fit; a position outside them yields null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected static void click(ViewGroup root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen as the launcher opens it, every permission granted, its pages laid out. */
    protected static MainActivity openMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The view of the main screen's page at position (0 home, 1 tools, 2 mine). */
    protected static ViewGroup page(MainActivity main, int position) {
        // ViewPager2's fragment adapter tags each page "f" plus its item id, which is the position
        // unless the adapter overrides it.
        return (ViewGroup) main.getSupportFragmentManager().findFragmentByTag("f" + position).getView();
    }

    /** Chooses the picker's item at position (newest first). */
    protected static void pick(int position) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the save image of an editing screen and confirms. */
    protected static void save(Activity activity) {
        activity.findViewById(R.id.iv_title_right).performClick();
        // The latest alert dialog is taken to be the save confirmation; the save itself runs on io
        // and this does not wait for it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Starts the screen that activity last started, with the intent it was given. */
    protected static <T extends Activity> T next(Activity activity, Class<T> cls) {
        // Takes the next started intent off the queue, so each call looks at a different start; a
        // wrong class fails and names the class that was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (!cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The one mp4 in dir whose name starts with title. */
    protected static File output(File dir, String title) {
        // Exactly one match is required, so a second save with the same title also fails the
        // check.
        File[] files = dir.listFiles((d, name) -> name.startsWith(title) && name.endsWith(".mp4"));
        if (files.length != 1) {
            throw new AssertionError(files.length + " outputs");
        }
        return files[0];
    }

    /** Types into a field of the screen and clicks its OK. */
    protected static void enter(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
        screen.findViewById(R.id.tv_ok).performClick();
    }

    /** The record rows of one type, newest first. */
    protected static List<VbvRecordVideoEntity> records(String type) {
        return VbvDatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getRecordVideoDao().queryByType(type, 20L);
    }

    @After
    public void closeDatabase() throws Exception {
        // Resets the singleton through reflection so the next test's getInstance opens a new
        // database for its new application; closing it first releases this one.
        Field field = VbvDatabaseManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        VbvDatabaseManager db = (VbvDatabaseManager) field.get(null);
        if (db != null) {
            db.close();
            field.set(null, null);
        }
    }
}
