/*
 * The reset button's handler copies both typed passwords into SingleTon, validates them, and calls
 * ResetPassword only when both are non-empty and equal. ResetPassword posts SingleTon.userId and
 * the new password to the reset endpoint while a progress dialog is shown. Code 200 shows a toast,
 * starts LoginActivity and finishes this screen; code 400 shows the server's message. A network
 * error only dismisses the dialog.
 */
package socials.smm.tool.followers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import socials.smm.tool.R;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

/**
 * Last step of ForgotPasswordActivity: sets a new password for SingleTon.userId, then opens
 * LoginActivity.
 */
public class ResetPasswordActivity extends Activity {
    EditText newPassword, confirmPassword;
    Button reset;
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        newPassword = (EditText) findViewById(R.id.new_password);
        confirmPassword = (EditText) findViewById(R.id.confirm_password);
        reset = (Button) findViewById(R.id.reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed before the checks, so input of only spaces counts as empty.
                // Both values go into SingleTon because ResetPassword reads them from there, not
                // from the fields.
                SingleTon.newPassword = newPassword.getText().toString().trim();
                SingleTon.ConfirmPassword = confirmPassword.getText().toString().trim();
                // The checks run in order: new password empty, then confirm empty, then mismatch.
                // Each failure shows one message and sends nothing. For example, "abc" and "abd"
                // pass both length checks and reach the mismatch toast.
                if (SingleTon.newPassword.length() > 0) {
                    if (SingleTon.ConfirmPassword.length() > 0) {
                        if (SingleTon.newPassword.equals(SingleTon.ConfirmPassword)) {
                            ResetPassword();
                        } else {
                            Toast.makeText(getApplicationContext(), "Password and confirm password should be same!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        confirmPassword.setError("Please enter confirmPassword !!");
                    }
                } else {
                    newPassword.setError("Please enter password !!");
                }
            }
        });
    }

    public void ResetPassword() {
        // Shown before the request is built, and dismissed in both callbacks before the code is
        // read.
        dialog = ProgressDialog.show(ResetPasswordActivity.this, "", " Loading. Please wait...", true);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("api_token", "12345");
            // userId must have been set by an earlier step; this screen never writes it.
            jsonBody.put("user_id", SingleTon.userId);
            jsonBody.put("password", SingleTon.newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, ConstantUrls.UrlMain + ConstantUrls.resetPassword, jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    dialog.dismiss();
                    if (response.getInt("code") == 200) {
                        Toast.makeText(getApplicationContext(), "Password changed, please login!", Toast.LENGTH_LONG).show();
                        Intent i = new Intent(ResetPasswordActivity.this, LoginActivity.class);
                        startActivity(i);
                        // Finishes after starting login, so back does not return to the reset
                        // form.
                        finish();
                    } else if (response.getInt("code") == 400) {
                        Toast.makeText(getApplicationContext(), response.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        });
        requestQueue.add(jsObjRequest);
    }
}
