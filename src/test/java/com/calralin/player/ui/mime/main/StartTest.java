/*
 * Robolectric tests that walk the app from the launcher through the main screen. They cover
 * drawing the tabs and keeping them in step with the pager, the recent list, setting up and
 * reopening the private album, the storage prompt, a switch kept across launches, and the pages
 * behind the mine rows. Each test builds its own activities and feeds results back to the screens
 * by hand, since Robolectric only records started intents. Records and media rows come from
 * TestSupport, whose after-test hook drops the database so no test sees another's records.
 */
package com.calralin.player.ui.mime.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calralin.player.TestSupport;
import com.calralin.player.common.App;
import com.calralin.player.ui.mime.launcher.LauncherActivity;
import com.calralin.player.ui.mime.password.PrivatePasswordActivity;
import com.calralin.player.ui.mime.password.SecurityQuestionActivity;
import com.calralin.player.ui.mime.play.PrivacyAlbumActivity;
import com.calralin.player.ui.mime.play.VideoListActivity;
import com.calralin.player.utils.VTBStringUtils;
import com.fourlemv.lwlgsd.R;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.PrivacySettings;
import com.vvb.edit.ui.mime.camera.VideoShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launcherOpensMainAndDrawsEachTab() throws Exception {
        // The package's launch intent must name LauncherActivity, which finishes at once after
        // starting MainActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        assertTrue(launcher.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        MainActivity main = openMain();
        int[] tabs = {R.id.rb_one, R.id.rb_two, R.id.rb_my};
        View root = main.getWindow().getDecorView();
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Idles a simulated second so delayed work from the tab switch has run before drawing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Robolectric does not lay out the window, so the decor view is measured and placed at
            // 1080x1920 by hand.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/tab-" + (i + 1) + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Only checks that each image was written; the pixels are not compared.
            assertTrue(png.length() > 0);
        }
    }

    @Test
    public void tabButtonsAndSwipesStayInStep() {
        MainActivity main = openMain();
        ViewPager2 pager = main.findViewById(R.id.main_page);
        main.findViewById(R.id.rb_two).performClick();
        // Clicking rb_two moves the pager to page 1 at once, with no looper run.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        // The page-change callback that checks the radio buttons runs on the looper, hence the
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_my)).isChecked());
        assertFalse(((RadioButton) main.findViewById(R.id.rb_two)).isChecked());
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_one)).isChecked());
    }

    @Test
    public void recentListShowsRecordsAndPlaysThem() {
        // Only the "video" record is expected on the home list; the "shifting" one is left out,
        // which gives the count of 1.
        VTBStringUtils.insert(RuntimeEnvironment.getApplication(), "video", "/sdcard/Movies/first.mp4");
        VTBStringUtils.insert(RuntimeEnvironment.getApplication(), "shifting", "/sdcard/dearxy/speed.mp4");
        // Built directly rather than through openMain, so no permission is granted; the recent
        // list fills regardless.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recent = page(main, 0).findViewById(R.id.recycler);
        assertEquals(1, recent.getAdapter().getItemCount());
        assertEquals("first.mp4", ((TextView) row(recent, 0).findViewById(R.id.tv_title)).getText().toString());

        VTBStringUtils.insert(RuntimeEnvironment.getApplication(), "video", "/sdcard/Movies/second.mp4");
        // Pausing and resuming reloads the list. The newest record moves to row 0 and pushes
        // first.mp4 to row 1, which the click then plays.
        controller.pause().resume();
        assertEquals("second.mp4", ((TextView) row(recent, 0).findViewById(R.id.tv_title)).getText().toString());

        row(recent, 1).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoShowActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("/sdcard/Movies/first.mp4", play.getStringExtra(VideoShowActivity.EXTRA_VIDEO_FILE_PATH));
    }

    private static void deliver(MainActivity main, Activity screen, Intent sentIntent) {
        // Sends the screen's result code and data back to main under the same intent main started
        // for result, then runs whatever that posted.
        shadowOf(main).receiveResult(sentIntent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void privateAlbumFromSetUpToTheAlbum() throws Exception {
        registerMedia();
        // makeVideo runs ffmpeg, so this test needs it installed on the host.
        File video = makeVideo(new File(RuntimeEnvironment.getApplication().getFilesDir(), "v"), "secret.mp4", 1);
        // secret.mp4 is dated 100 s before diary.mp4; each is 1000 ms long.
        addVideo(video, 1_700_000_000L, 1000);
        addVideo(makeVideo(video.getParentFile(), "diary.mp4", 1), 1_700_000_100L, 1000);
        MainActivity main = openMain();

        click(page(main, 0), R.id.iv_02);
        VideoListActivity list = next(main, VideoListActivity.class);
        RecyclerView videos = list.findViewById(R.id.recycler);
        waitFor(() -> videos.getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            // iv_more opens each row's actions and con_album adds that video to the private album.
            row(videos, i).findViewById(R.id.iv_more).performClick();
            row(videos, i).findViewById(R.id.con_album).performClick();
        }

        // With no password stored yet, iv_01 starts the password screen for result with key "set".
        click(page(main, 0), R.id.iv_01);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("set", started.intent.getStringExtra("key"));
        PrivatePasswordActivity password = Robolectric.buildActivity(PrivatePasswordActivity.class, started.intent).setup().get();
        // The password and its repeat match, so the screen moves on to the security question, also
        // started for result.
        enter(password, R.id.et_password, "246810");
        enter(password, R.id.et_password02, "246810");
        ShadowActivity.IntentForResult askQuestion = shadowOf(password).getNextStartedActivityForResult();
        SecurityQuestionActivity question = Robolectric.buildActivity(SecurityQuestionActivity.class, askQuestion.intent).setup().get();
        ((EditText) question.findViewById(R.id.et_01)).setText("宠物");
        // enter fills in the answer and clicks tv_ok; the question in et_01 was set just before.
        enter(question, R.id.et_02, "小白");
        // Results go back innermost first: the question's result to the password screen, then the
        // password screen's result to main, which then opens the album.
        shadowOf(password).receiveResult(askQuestion.intent, shadowOf(question).getResultCode(), shadowOf(question).getResultIntent());
        deliver(main, password, started.intent);

        PrivacyAlbumActivity album = next(main, PrivacyAlbumActivity.class);
        RecyclerView rows = album.findViewById(R.id.recycler);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("secret.mp4", ((TextView) row(rows, 0).findViewById(R.id.tv_title)).getText().toString());
        View second = row(rows, 1);
        assertEquals("diary.mp4", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        // Both rows must fit inside the 1920-pixel height that row lays out.
        assertTrue(second.getBottom() < 1920);
        row(rows, 0).performClick();
        // A row click plays the album entry's full path.
        assertEquals(video.getAbsolutePath(), shadowOf(album).getNextStartedActivity().getStringExtra(VideoShowActivity.EXTRA_VIDEO_FILE_PATH));

        // A second iv_01 opens check mode and passes the stored password, question and answer to
        // the screen as extras.
        click(page(main, 0), R.id.iv_01);
        ShadowActivity.IntentForResult check = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("check", check.intent.getStringExtra("key"));
        assertEquals("246810", check.intent.getStringExtra("passWord"));
        assertEquals("宠物", check.intent.getStringExtra("wenti"));
        assertEquals("小白", check.intent.getStringExtra("daan"));
        PrivatePasswordActivity checkScreen = Robolectric.buildActivity(PrivatePasswordActivity.class, check.intent).setup().get();
        // One correct entry is enough in check mode; delivering its result opens the album again.
        enter(checkScreen, R.id.et_password, "246810");
        deliver(main, checkScreen, check.intent);
        next(main, PrivacyAlbumActivity.class);
    }

    @Test
    public void storagePermissionIsAskedFirst() {
        // No openMain here, so storage permission is not granted yet and iv_02 first shows an
        // explanation dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(page(main, 0), R.id.iv_02);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().contains("存储权限--"));
        // Declining leaves nothing started.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        click(page(main, 0), R.id.iv_02);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not answer permission requests, so the test grants them in the shadow
        // application and calls onRequestPermissionsResult itself.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        int[] granted = new int[request.requestedPermissions.length];
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Every requested permission is reported as granted.
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();
        // Once permission is granted, the click goes on to open the video list.
        assertEquals(VideoListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personalSwitchSurvivesRestart() {
        MainActivity main = openMain();
        Switch personal = page(main, 2).findViewById(R.id.st_gxh);
        // The switch starts on; after one click, a new main screen must read it back as off, so
        // the value is stored outside the activity.
        assertTrue(personal.isChecked());
        personal.performClick();
        MainActivity again = openMain();
        assertFalse(((Switch) page(again, 2).findViewById(R.id.st_gxh)).isChecked());
    }

    @Test
    public void mineRowsOpenTheirPages() {
        MainActivity main = openMain();
        View mine = page(main, 2);
        // The privacy-setting row is hidden on this page.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_yinsi_setting).getVisibility());

        // page returns a ViewGroup but mine is typed as View, hence the cast for click.
        click((android.view.ViewGroup) mine, R.id.ll_mine_message);
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        feedback.findViewById(R.id.tv_submit).performClick();
        // An empty submit only shows the empty-feedback toast.
        assertEquals(feedback.getString(R.string.toast_feedback_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望支持字幕");
        feedback.findViewById(R.id.tv_submit).performClick();
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // With text, submit opens a chooser wrapping an intent whose text is exactly what was
        // typed.
        assertEquals("希望支持字幕", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        click((android.view.ViewGroup) mine, R.id.ll_mine_about_us);
        AboutActivity about = next(main, AboutActivity.class);
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        click((android.view.ViewGroup) mine, R.id.ll_mine_yinsi);
        String privacy = ((TextView) next(main, UserPrivacyOrAgreementActivity.class).findViewById(R.id.tv_content)).getText().toString();
        // The privacy text must carry the names it is expected to show and App.privacyPolicyUrl.
        assertTrue(privacy.contains("示例企业") && privacy.contains("思乐影视播放器") && privacy.contains(App.privacyPolicyUrl));

        click((android.view.ViewGroup) mine, R.id.ll_mine_tiaokuan);
        UserPrivacyOrAgreementActivity agreement = next(main, UserPrivacyOrAgreementActivity.class);
        assertEquals(agreement.getString(R.string.title_agreement), ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());

        // Opening privacy settings goes to the system's app-details screen for this app's package.
        new PrivacySettings(main).open();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.fourlemv.lwlgsd", settings.getData().toString());
    }
}
