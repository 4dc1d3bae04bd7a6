/*
 * Drives the registration screen, reached through the login screen's register link, against the
 * StandInServer. A sign-up fills four fields, ticks the consent checkbox and taps sign up, which
 * opens a privacy popup; only its agree button sends the request, and the result shows as an
 * alert. The tests cover a successful sign-up with the login state it leaves, the popup's policy
 * text and back button, the order in which field checks fire before any popup, and the server's
 * messages for a taken name, email or both.
 */
package socials.smm.tool;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.followers.LoginActivity;
import socials.smm.tool.followers.RegisterActivity;
import socials.smm.tool.utils.SingleTon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends StandInTest {
    /**
     * Built anew by openRegisterFromLogin before each test, so no test sees another's typed text.
     */
    private RegisterActivity screen;

    @Before
    public void openRegisterFromLogin() {
        Steps.fresh();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        // Building RegisterActivity from the intent the login screen started also checks that the
        // link leads there.
        screen = Steps.follow(login, RegisterActivity.class);
    }

    private void fill(String name, String email, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.editUserName)).setText(name);
        ((EditText) screen.findViewById(R.id.editEmail)).setText(email);
        ((EditText) screen.findViewById(R.id.editPassword)).setText(password);
        ((EditText) screen.findViewById(R.id.editConfirmPassword)).setText(confirm);
    }

    /** Ticks consent, taps sign up, agrees in the privacy popup. */
    private void signUp() {
        screen.findViewById(R.id.checkbox).performClick();
        screen.findViewById(R.id.signup).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.agree).performClick();
    }

    @Test
    public void registerSignsUpAndOpensHome() throws Exception {
        // An email with capitals and a hyphen and digit in the domain must pass the screen's email
        // check, or no popup would open.
        fill("newcomer", "newcomer@Mail.example-1.com", "pass1234", "pass1234");
        signUp();
        Steps.press(Steps.alert("You have registered successfully!"), AlertDialog.BUTTON_POSITIVE);
        Steps.started(screen, HomeActivity.class);
        assertTrue(screen.isFinishing());
        assertTrue(SingleTon.checkLogin);
        assertEquals("newcomer", SingleTon.loginUserName);
        // The id held in SingleTon must equal the id saved in the INSTANTFOLLOWER preferences.
        assertEquals(SingleTon.loginId, screen.getSharedPreferences("INSTANTFOLLOWER", Context.MODE_PRIVATE).getString("id", null));
        // Logging in on the panel directly proves the account was created with exactly this name
        // and password.
        assertEquals(200, Steps.panel("userLoginNew", "emailOrUsername", "newcomer", "password", "pass1234").getInt("code"));
    }

    @Test
    public void privacyPopupShowsThePolicyAndBackLeavesItUnsigned() {
        fill("quietone", "quietone@example.com", "pass1234", "pass1234");
        screen.findViewById(R.id.checkbox).performClick();
        screen.findViewById(R.id.signup).performClick();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());
        // The policy is loaded with loadDataWithBaseURL, so the shadow's last such call holds the
        // HTML the popup shows.
        String policy = shadowOf((android.webkit.WebView) popup.findViewById(R.id.introduction)).getLastLoadDataWithBaseURL().data;
        assertTrue(policy.contains(screen.getString(R.string.para1)));
        popup.findViewById(R.id.back).performClick();
        assertFalse(popup.isShowing());
        // Back closes the popup without sending, so no login state is set.
        assertFalse(SingleTon.checkLogin);
    }

    @Test
    public void fieldsAndConsentAreCheckedBeforeThePopup() {
        EditText name = screen.findViewById(R.id.editUserName), email = screen.findViewById(R.id.editEmail);
        EditText password = screen.findViewById(R.id.editPassword), confirm = screen.findViewById(R.id.editConfirmPassword);
        // With every field empty only the first check, the username, reports; each later fill
        // corrects one field to reach the next check.
        screen.findViewById(R.id.signup).performClick();
        assertEquals("Please enter username !!", String.valueOf(name.getError()));
        // someone@example, with no dot after the at sign, must be refused as an invalid email.
        fill("someone", "someone@example", "", "");
        screen.findViewById(R.id.signup).performClick();
        assertEquals("Please enter Valid email !!", String.valueOf(email.getError()));
        fill("someone", "someone@example.com", "", "");
        screen.findViewById(R.id.signup).performClick();
        assertEquals("Please enter password !!", String.valueOf(password.getError()));
        fill("someone", "someone@example.com", "pass1234", "");
        screen.findViewById(R.id.signup).performClick();
        assertEquals("Please enter confirmPassword !!", String.valueOf(confirm.getError()));
        // A password mismatch is reported by a toast rather than a field error.
        fill("someone", "someone@example.com", "pass1234", "pass9999");
        screen.findViewById(R.id.signup).performClick();
        assertEquals("Password and confirm password should be same!", ShadowToast.getTextOfLatestToast());
        fill("someone", "someone@example.com", "pass1234", "pass1234");
        screen.findViewById(R.id.signup).performClick();
        assertEquals("Please Click on checkbox to give consent for storing the details!", ShadowToast.getTextOfLatestToast());
        // Without consent no privacy popup was created at all.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void takenNameOrEmailShowsThePanelsMessage() throws Exception {
        fill("tester", "fresh@example.com", "pass1234", "pass1234");
        signUp();
        // The username tester is already on the server, and its message is shown word for word.
        Steps.press(Steps.alert("The username has already been taken"), AlertDialog.BUTTON_POSITIVE);
        fill("freshname", "tester@example.com", "pass1234", "pass1234");
        // The checkbox stays ticked from signUp, so only sign up and agree are tapped; another tap
        // on it would untick it.
        screen.findViewById(R.id.signup).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.agree).performClick();
        Steps.press(Steps.alert("The email has already been taken"), AlertDialog.BUTTON_POSITIVE);
        fill("tester", "tester@example.com", "pass1234", "pass1234");
        screen.findViewById(R.id.signup).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.agree).performClick();
        // When both are taken the two messages are joined in a single alert, ending with a full
        // stop.
        Steps.alert("The email has already been taken And The username has already been taken .");
        assertFalse(SingleTon.checkLogin);
    }
}
