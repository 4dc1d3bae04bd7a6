/*
 * Runs the password-recovery flow as two chained server calls that share state through static
 * fields on SingleTon. The send button stores the typed email, and ForgotPassword posts it; a code
 * 200 reply saves user_id and shows a popup whose OK button opens the OTP entry dialog. That
 * dialog stores the typed OTP and calls VerifyOTP, which posts the saved user_id with the OTP; on
 * code 200 the user moves to ResetPasswordActivity. VerifyOTP depends on ForgotPassword having
 * succeeded first, because only that reply fills SingleTon.userId.
 */
package socials.smm.tool.followers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import socials.smm.tool.R;
import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

public class ForgotPasswordActivity extends Activity {
    TextView back;
    Button sendEmail;
    /**
     * Both requests assign a new progress dialog here, and each response or error listener
     * dismisses whichever dialog the field holds at that moment.
     */
    ProgressDialog dialog;
    Context context;
    EditText email;
    /**
     * Holds the OTP entry dialog built by otpDialog.
     */
    AlertDialog alert;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password);
        context=getApplicationContext();
        InitUi();
    }
    private void InitUi() {
        back=(TextView)findViewById(R.id.text);
        sendEmail=(Button)findViewById(R.id.send);
        email=(EditText)findViewById(R.id.editEmail);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ForgotPasswordActivity.this,LoginActivity.class);
                startActivity(i);
                finish();
            }
        });
        sendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A typed value must be at least two characters: "" or "a" shows the toast, while
                // "ab" is sent. No email format check is made.
                if (email.getText().toString().length() > 1) {
                    // ForgotPassword reads the address from SingleTon rather than from the field,
                    // so it must be stored before the call.
                    SingleTon.email =email.getText().toString();
                    ForgotPassword();
                }
                else{
                    Toast.makeText(getApplicationContext(),"Please enter email!",Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /* Forgot Password API*/
    @SuppressWarnings({"deprecation"})
    public void ForgotPassword(){
        dialog= ProgressDialog.show(ForgotPasswordActivity.this,"", " Loading. Please wait...", true);
        JSONObject jsonBody = new JSONObject();
        try
        {
            // The same integer token goes with every request in these screens.
            jsonBody.put("api_token",12345);
            jsonBody.put("email",SingleTon.email);
            System.out.println("email"+SingleTon.email);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());
        JsonObjectRequest jsObjRequest=new JsonObjectRequest(Request.Method.POST, ConstantUrls.UrlMain+ConstantUrls.forgotPassword, jsonBody , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response)
            {
                try
                {
                    // The spinner is dismissed before the reply is parsed, so a missing "code" key
                    // still clears it before the catch below.
                    dialog.dismiss();
                    // Branches on the "code" value in the JSON body, not the HTTP status; a code
                    // other than 200 or 400 only reaches the log line below.
                    if (response.getInt("code") == 200)
                    {
                        // Saved for VerifyOTP, which sends it back with the OTP.
                        SingleTon.userId=response.getString("user_id");
                        System.out.println("onsuccess"+response);
                        showpopup();
                    }
                    else if(response.getInt("code")==400){
                        showpopupError();
                    }
                    System.out.println("error message"+response);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Network or HTTP failures only clear the spinner; no message is shown and the
                // user can tap send again.
                dialog.dismiss();
            }
        })
        {
        };
        // Each attempt waits up to 50000 ms, and retry rethrows the error, so Volley makes no
        // second attempt; the retry count value is only reported.
        jsObjRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        requestQueue.add(jsObjRequest);
    }
    /**
     * Posts the user_id saved by a successful ForgotPassword together with the OTP that otpDialog
     * stored in SingleTon.OTP.
     */
    public void VerifyOTP(){
        dialog= ProgressDialog.show(ForgotPasswordActivity.this,"", " Loading. Please wait...", true);
        JSONObject jsonBody = new JSONObject();
        try
        {
            jsonBody.put("api_token",12345);
            jsonBody.put("user_id",SingleTon.userId);
            jsonBody.put("otp",SingleTon.OTP);
            System.out.println("user id"+SingleTon.userId);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        RequestQueue requestQueue = SingleTon.requestQueue(getApplicationContext());
        JsonObjectRequest jsObjRequest=new JsonObjectRequest(Request.Method.POST, ConstantUrls.UrlMain+ConstantUrls.OTPVerification, jsonBody , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response)
            {
                try
                {
                    dialog.dismiss();
                    // The OTP entry dialog is not dismissed by either branch, so after a 400 it
                    // stays open beneath the error popup and the user can retype the code.
                    if (response.getInt("code") == 200)
                    {
                        System.out.println("onsuccess"+response);
                        showpopupOTP();
                    }
                    else if(response.getInt("code")==400){
                       showpopupOTPError();
                    }
                    System.out.println("error message"+response);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                dialog.dismiss();
            }
        })
        {
        };
        jsObjRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        requestQueue.add(jsObjRequest);
    }
    /**
     * Builds the OTP entry dialog from the verify_otp layout; its input field uses the editEmail
     * id within that layout.
     */
    protected void otpDialog ()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPasswordActivity.this);
        View convertView = getLayoutInflater().inflate(R.layout.verify_otp, null);
        builder.setView(convertView);
        Button verify=(Button)convertView.findViewById(R.id.verify);
        // Declared final so the click listener below can read it.
        final EditText enterOTP=(EditText)convertView.findViewById(R.id.editEmail);
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the same two-character minimum as the email field before storing the
                // value and calling VerifyOTP.
                if (enterOTP.getText().toString().length() > 1) {
                    SingleTon.OTP =enterOTP.getText().toString();
                    VerifyOTP();
                }
                else{
                    Toast.makeText(getApplicationContext(),"Please enter OTP!",Toast.LENGTH_LONG).show();
                }
            }
        });
        builder.setView(convertView);
        alert = builder.create();
        alert.show();
    }
    /**
     * Non-cancelable, so the user has to press OK, and OK is the path into otpDialog.
     */
    public void showpopup() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(ForgotPasswordActivity.this);
        alertbox.setMessage("Check your mail to verify OTP!");
        alertbox.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        otpDialog();
                    }

                });
        alertbox.setCancelable(false);
        alertbox.create();
        alertbox.show();
    }
    public void showpopupOTP() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(ForgotPasswordActivity.this);
        alertbox.setMessage("OTP verified!");
        alertbox.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                        // finish removes this screen, so pressing back from the reset screen does
                        // not return to the OTP dialog.
                        Intent i =new Intent(getApplicationContext(),ResetPasswordActivity.class);
                        startActivity(i);
                        finish();
                    }

                });
        alertbox.setCancelable(false);
        alertbox.create();
        alertbox.show();
    }
    /**
     * OK only closes the popup, leaving the OTP dialog open for another try.
     */
    public void showpopupOTPError() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(ForgotPasswordActivity.this);
        alertbox.setMessage("Please provide correct OTP!");
        alertbox.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                    }

                });
        alertbox.setCancelable(false);
        alertbox.create();
        alertbox.show();
    }
    public void showpopupError() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(ForgotPasswordActivity.this);
        alertbox.setMessage("Entered email does not exist!");
        alertbox.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Starts a fresh instance of this same activity and finishes the current
                        // one, which resets the screen to an empty email field.
                        Intent i =new Intent(getApplicationContext(),ForgotPasswordActivity.class);
                        startActivity(i);
                        finish();
                    }

                });
        alertbox.setCancelable(false);
        alertbox.create();
        alertbox.show();
    }
}
