/*
 * Tests the forgot-password flow: email, then OTP, then new password, then login. Every test
 * starts from a ForgotPasswordActivity opened from login and kept in the forgot field. The OTP to
 * enter is read from the server with otpFor. Results that depend on the server are awaited with
 * waitFor or shown through alerts.
 */
package socials.smm.tool;

import android.app.AlertDialog;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import socials.smm.tool.followers.ForgotPasswordActivity;
import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.followers.LoginActivity;
import socials.smm.tool.followers.ResetPasswordActivity;
import socials.smm.tool.utils.SingleTon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PasswordResetTest extends StandInTest {
    /**
     * Set in openForgotFromLogin before every test.
     */
    private ForgotPasswordActivity forgot;

    @Before
    public void openForgotFromLogin() {
        Steps.fresh();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen's text link opens ForgotPasswordActivity.
        login.findViewById(R.id.text).performClick();
        forgot = Steps.follow(login, ForgotPasswordActivity.class);
    }

    /** Sends the email and opens the OTP entry; returns the OTP dialog. */
    private AlertDialog sendEmail(String email) throws Exception {
        ((EditText) forgot.findViewById(R.id.editEmail)).setText(email);
        forgot.findViewById(R.id.send).performClick();
        Steps.press(Steps.alert("Check your mail to verify OTP!"), AlertDialog.BUTTON_POSITIVE);
        // Once the confirmation alert is accepted, the latest alert dialog is the OTP entry, so
        // this must be read straight after the press.
        return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void enterOtp(AlertDialog otpDialog, String otp) {
        ((EditText) otpDialog.findViewById(R.id.editEmail)).setText(otp);
        otpDialog.findViewById(R.id.verify).performClick();
    }

    private static void newPassword(ResetPasswordActivity reset, String password, String confirm) {
        ((EditText) reset.findViewById(R.id.new_password)).setText(password);
        ((EditText) reset.findViewById(R.id.confirm_password)).setText(confirm);
        reset.findViewById(R.id.reset).performClick();
    }

    @Test
    public void forgotPasswordResetsItAndTheNewOneLogsIn() throws Exception {
        JSONObject user = Steps.newUser();
        String email = user.getString("email");
        enterOtp(sendEmail(email), server.otpFor(email));
        Steps.press(Steps.alert("OTP verified!"), AlertDialog.BUTTON_POSITIVE);
        ResetPasswordActivity reset = Steps.follow(forgot, ResetPasswordActivity.class);
        newPassword(reset, "brandnew7", "brandnew7");
        // The password change finishes the reset screen only after the server answers, so the test
        // waits for that before checking the toast.
        waitFor(reset::isFinishing);
        assertEquals("Password changed, please login!", ShadowToast.getTextOfLatestToast());
        LoginActivity login = Steps.follow(reset, LoginActivity.class);
        LoginTest.logIn(login, email, "brandnew7");
        Steps.press(Steps.alert("You have logged in successfully!"), AlertDialog.BUTTON_POSITIVE);
        Steps.started(login, HomeActivity.class);
        // Logging in with the new password signs in the same user, whose id ends up in
        // SingleTon.loginId.
        assertEquals(user.getString("id"), SingleTon.loginId);
    }

    @Test
    public void emptyOrUnknownEmailIsRefused() throws Exception {
        // An empty email gives a toast. An unknown one gives an alert, then restarts the forgot
        // screen and finishes this one.
        forgot.findViewById(R.id.send).performClick();
        assertEquals("Please enter email!", ShadowToast.getTextOfLatestToast());
        ((EditText) forgot.findViewById(R.id.editEmail)).setText("nobody@example.com");
        forgot.findViewById(R.id.send).performClick();
        Steps.press(Steps.alert("Entered email does not exist!"), AlertDialog.BUTTON_POSITIVE);
        Steps.started(forgot, ForgotPasswordActivity.class);
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void wrongOtpIsRefusedInPlace() throws Exception {
        String email = Steps.newUser().getString("email");
        AlertDialog otpDialog = sendEmail(email);
        // A one-digit code gets the same "Please enter OTP!" toast as a missing code, before any
        // check against the server.
        enterOtp(otpDialog, "1");
        assertEquals("Please enter OTP!", ShadowToast.getTextOfLatestToast());
        // Picks a code that differs from the real one for sure: if the server issued "000000",
        // "111111" is used.
        String wrong = server.otpFor(email).equals("000000") ? "111111" : "000000";
        enterOtp(otpDialog, wrong);
        Steps.press(Steps.alert("Please provide correct OTP!"), AlertDialog.BUTTON_POSITIVE);
        // After a wrong code the dialog stays open, so the user can retry in place, and the
        // correct code then verifies.
        assertTrue(otpDialog.isShowing());
        enterOtp(otpDialog, server.otpFor(email));
        Steps.alert("OTP verified!");
    }

    @Test
    public void newPasswordMustMatchAndNeedsAVerifiedOtp() throws Exception {
        // Setting userId directly opens the reset screen without any OTP having been verified.
        SingleTon.userId = Steps.newUser().getString("id");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        newPassword(reset, "", "");
        // An empty password is flagged as an error on the field itself, not in a toast.
        assertEquals("Please enter password !!", String.valueOf(((EditText) reset.findViewById(R.id.new_password)).getError()));
        newPassword(reset, "brandnew7", "brandnew8");
        assertEquals("Password and confirm password should be same!", ShadowToast.getTextOfLatestToast());
        newPassword(reset, "brandnew7", "brandnew7");
        // Matching passwords still need a verified OTP. That answer arrives later, so the test
        // waits for the toast and then checks that the screen stays open.
        waitFor(() -> "Verify the OTP first".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!reset.isFinishing());
    }
}
