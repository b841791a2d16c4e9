/*
 * Robolectric tests drive the password screen and the security-question screen through three
 * flows: setting a password with a question and answer, checking an entered password, and
 * resetting a forgotten one after answering the stored question. Each screen is built from an
 * Intent whose string extras choose the mode under "key" and carry stored values under "passWord",
 * "wenti" and "daan". Results move between screens only when a test hands them back through the
 * shadow's receiveResult, so a caller never sees a child screen's answer on its own. Toast checks
 * compare against string resources read through str.
 */
package com.calralin.player.ui.mime.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;


import com.calralin.player.TestSupport;
import com.fourlemv.lwlgsd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends TestSupport {

    /**
     * Resolves resources from the Robolectric application, so the expected text matches the text
     * the screens load for their toasts.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static PrivatePasswordActivity open(Intent intent) {
        // setup() drives the activity through create, start and resume, so its views and listeners
        // exist before a test types into them.
        return Robolectric.buildActivity(PrivatePasswordActivity.class, intent).setup().get();
    }

    /**
     * Extras come as alternating key and value, so their count must be even: an odd count makes
     * extras[i + 1] throw ArrayIndexOutOfBoundsException.
     */
    private static Intent intent(Class<?> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** Runs the started screen with the intent it was given and hands its result back. */
    private static Intent answer(Activity caller, Class<? extends Activity> cls, String question, String answer) {
        // Consumes the oldest recorded start-for-result, so each call moves on to the next started
        // screen; the class check confirms the caller opened the expected screen.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(cls, started.intent).setup().get();
        // A null question leaves et_01 alone, for the check flow where the screen shows a stored
        // question instead of asking for one.
        if (question != null) {
            ((EditText) screen.findViewById(R.id.et_01)).setText(question);
        }
        enter(screen, R.id.et_02, answer);
        // The screen must finish, so the entered answer is required to be accepted; otherwise
        // there is no result to deliver.
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        // Hands the child's result to the caller, which runs its onActivityResult.
        shadowOf(caller).receiveResult(started.intent, shadowOf(screen).getResultCode(), result);
        return result;
    }

    @Test
    public void setPasswordTwiceThenQuestion() {
        PrivatePasswordActivity activity = open(intent(PrivatePasswordActivity.class, "key", "set"));
        // Five digits are rejected with toast_04; six digits are accepted and reveal the confirm
        // field.
        enter(activity, R.id.et_password, "12345");
        assertEquals(str(R.string.vbst_toast_04), ShadowToast.getTextOfLatestToast());
        enter(activity, R.id.et_password, "123456");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_password02).getVisibility());
        // A mismatched confirmation shows toast_05 and must be retyped; the matching "123456" then
        // opens the question screen.
        enter(activity, R.id.et_password02, "654321");
        assertEquals(str(R.string.vbst_toast_05), ShadowToast.getTextOfLatestToast());
        enter(activity, R.id.et_password02, "123456");

        // Once the question and answer are returned, the set flow finishes with RESULT_OK and
        // passes back the mode, the password, the question and the answer.
        answer(activity, SecurityQuestionActivity.class, "城市", "杭州");
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("set", result.getStringExtra("key"));
        assertEquals("123456", result.getStringExtra("passWord"));
        assertEquals("城市", result.getStringExtra("wenti"));
        assertEquals("杭州", result.getStringExtra("daan"));
    }

    @Test
    public void questionNeedsAnswerAndQuestion() {
        SecurityQuestionActivity screen = Robolectric.buildActivity(SecurityQuestionActivity.class,
                intent(SecurityQuestionActivity.class, "key", "set")).setup().get();
        // A blank answer counts as missing (toast_09). With an answer but no question the screen
        // shows toast_10 and stays open.
        enter(screen, R.id.et_02, "  ");
        assertEquals(str(R.string.vbst_toast_09), ShadowToast.getTextOfLatestToast());
        enter(screen, R.id.et_02, "杭州");
        assertEquals(str(R.string.vbst_toast_10), ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void checkPassword() {
        PrivatePasswordActivity activity = open(intent(PrivatePasswordActivity.class,
                "key", "check", "passWord", "123456", "wenti", "城市", "daan", "杭州"));
        // A wrong password shows toast_07. The correct one returns RESULT_OK with the mode but no
        // "passWord" extra.
        enter(activity, R.id.et_password, "1234567");
        assertEquals(str(R.string.vbst_toast_07), ShadowToast.getTextOfLatestToast());
        enter(activity, R.id.et_password, "123456");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("check", shadowOf(activity).getResultIntent().getStringExtra("key"));
        assertNull(shadowOf(activity).getResultIntent().getStringExtra("passWord"));
    }

    @Test
    public void forgotPasswordResetsIt() {
        PrivatePasswordActivity activity = open(intent(PrivatePasswordActivity.class,
                "key", "check", "passWord", "123456", "wenti", "城市", "daan", "杭州"));
        activity.findViewById(R.id.tv_warn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).peekNextStartedActivityForResult();
        SecurityQuestionActivity question = Robolectric.buildActivity(SecurityQuestionActivity.class, started.intent).setup().get();
        // The question screen shows the stored question, and a wrong answer gets toast_11.
        assertEquals("城市", ((android.widget.TextView) question.findViewById(R.id.tv_01)).getText().toString());
        enter(question, R.id.et_02, "上海");
        assertEquals(str(R.string.vbst_toast_11), ShadowToast.getTextOfLatestToast());

        // No question is typed because the stored one is shown. The right answer gives toast_08
        // and reopens the password screen in "resetting" mode.
        answer(activity, SecurityQuestionActivity.class, null, "杭州");
        assertEquals(str(R.string.vbst_toast_08), ShadowToast.getTextOfLatestToast());

        ShadowActivity.IntentForResult reset = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("resetting", reset.intent.getStringExtra("key"));
        PrivatePasswordActivity resetScreen = open(reset.intent);
        // In resetting mode, entering the new password twice finishes the screen with toast_06.
        // Handing that result back makes the original check screen return "abcdef" as the
        // password.
        enter(resetScreen, R.id.et_password, "abcdef");
        enter(resetScreen, R.id.et_password02, "abcdef");
        assertEquals(str(R.string.vbst_toast_06), ShadowToast.getTextOfLatestToast());
        shadowOf(activity).receiveResult(reset.intent, shadowOf(resetScreen).getResultCode(), shadowOf(resetScreen).getResultIntent());

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("check", shadowOf(activity).getResultIntent().getStringExtra("key"));
        assertEquals("abcdef", shadowOf(activity).getResultIntent().getStringExtra("passWord"));
    }
}
