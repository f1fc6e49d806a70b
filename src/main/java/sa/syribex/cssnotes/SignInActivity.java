/*
 * Signs a user in with email and password and opens the notes screen on success. onCreate first
 * checks the stored "id" preference and jumps ahead if an earlier sign-in saved one; otherwise it
 * sets fonts, the shake animation and click listeners. onClickLogin calls login, which runs the
 * form validators, an email check and a connectivity check, then sends a GET request. The JSON
 * array in the reply is parsed with Gson into a UserModel. Saving that model's id under "id" is
 * what lets later launches skip this screen.
 */
package sa.syribex.cssnotes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evtenex.android.common.libs.validator.Validate;
import com.evtenex.android.common.libs.validator.validator.EmailValidator;
import com.evtenex.android.common.libs.validator.validator.NotEmptyValidator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import sa.syribex.cssnotes.model.UserModel;
import sa.syribex.cssnotes.utils.AppConstants;
import sa.syribex.cssnotes.utils.AppPreferences;
import sa.syribex.cssnotes.utils.HttpResponseCallback;
import sa.syribex.cssnotes.utils.HttpUtils;
import sa.syribex.cssnotes.utils.Network;
import sa.syribex.cssnotes.utils.ShowMessagesDialogsUtitly;

public class SignInActivity extends ParentActivity implements Animation.AnimationListener,View.OnClickListener {

    /**
     * All three are rebuilt inside each login call, so validators never pile up across attempts.
     */
    Validate emailValidate, validEmail, passwordValidate;

    Animation animShake ;

    private EditText editTextEmail;
    private EditText editTextPassword;
    private Button buttonLogin;
    private CheckBox mCheckBox;
    private TextView textViewForgotPassword,textViewSignup;
    private Context mContext;
    private Activity mActivity;
    /**
     * Holds the most recently typed password and is reassigned at the start of every login call.
     */
    String password = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        mContext = this;
        setActionbarTextColor(Color.WHITE,getString(R.string.login));
        // "id" is the same key written after a successful login. finish does not stop onCreate, so
        // the views below are still bound before this activity closes.
        if (!AppPreferences.getSharedPrefValue(mContext, "id").equals("")) {
            Intent in = new Intent(this, NotesMainActivity.class);
            startActivity(in);
            finish();
        }
        editTextEmail = findViewById(R.id.editEmail);
        editTextPassword = findViewById(R.id.editPassword);
        mCheckBox = findViewById(R.id.checkBoxLogin);
        textViewForgotPassword=findViewById(R.id.textViewForgotPassword);
        TextView textViewLogo=findViewById(R.id.textViewLogo);
        textViewSignup=findViewById(R.id.textViewSignup);
        buttonLogin=findViewById(R.id.buttonLogin);

        mActivity=this;
        textViewForgotPassword.setOnClickListener(this);
        editTextEmail.setTypeface(AppConstants.roboto(this));
        editTextPassword.setTypeface(AppConstants.roboto(this));
        textViewLogo.setTypeface(AppConstants.roboto(this));
        buttonLogin.setTypeface(AppConstants.roboto(this));
        textViewForgotPassword.setTypeface(AppConstants.robotoBold(this));
        textViewSignup.setTypeface(AppConstants.robotoBold(this));

        animShake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_animation);
        animShake.setAnimationListener(SignInActivity.this);
        textViewSignup.setOnClickListener(this);
    }

    public void onClickLogin(View v) {
        login();

    }

    private void login() {
        password = editTextPassword.getText().toString();
        final String email = editTextEmail.getText().toString();
        // The email field gets two separate Validate objects, so an empty field and a malformed
        // address each report through their own validator.
        emailValidate = new Validate(editTextEmail);
        validEmail = new Validate(editTextEmail);
        passwordValidate = new Validate(editTextPassword);
        emailValidate.addValidator(new NotEmptyValidator(mContext));
        validEmail.addValidator(new EmailValidator(mContext));
        passwordValidate.addValidator(new NotEmptyValidator(mContext));

        // Non-short-circuit '&' so every validator shows its error
        if (emailValidate.isValid()
                & validEmail.isValid()
                & passwordValidate.isValid()) {
            // A further check on the raw string, made only after the form validators pass. A
            // failure here shows a toast rather than a field error.
            if (!emailAddressValidation(email)) {
                showToast(AppConstants.INVALID_EMAIL_ADDRESS);

            } else if (!Network.haveNetworkConnection(mActivity)) {
                showToast(AppConstants.NO_INTERNET);

            } else {
                ShowMessagesDialogsUtitly.showProgressDialog(mActivity);
                // Left empty because both parameters are already placed in the URL.
                Map<String, String> requestParams = new HashMap<>();
                String url = AppConstants.URL + "getUser?user=" + Uri.encode(email) + "&password=" + Uri.encode(password);
                HttpUtils.httpGetRequestWithParam(mActivity, url, requestParams,
                        new HttpResponseCallback() {
                            @Override
                            public void onCompleteHttpResponse(String jsonResponse, String whichUrl) {
                                ShowMessagesDialogsUtitly.hideProgressDialog();
                                // A null response is reported as a server error, which is kept
                                // apart from the wrong-credentials message.
                                if (jsonResponse != null) {
                                    try {
                                        Log.d("Login Response", jsonResponse);
                                        JSONArray jSonArray = new JSONArray(jsonResponse);
                                        // Only the first element is used. An empty array makes
                                        // getJSONObject(0) throw, which lands in the catch below
                                        // and is reported as wrong credentials.
                                        JSONObject jsonObj = jSonArray.getJSONObject(0);
                                        UserModel model = new Gson().fromJson(jsonObj.toString(), UserModel.class);
                                        // This stored id is what onCreate checks on the next
                                        // launch to skip this screen.
                                        AppPreferences.saveSharedPrefValue(mContext, "id", model.getId());
                                        Intent in = new Intent(SignInActivity.this, NotesMainActivity.class);
                                        startActivity(in);
                                        // Finishing removes the sign-in screen from the back
                                        // stack, so pressing back on the notes screen does not
                                        // return here.
                                        finish();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(mContext, "Please Enter Correct Username and Password", Toast.LENGTH_LONG).show();


                                    }
                                } else {
                                    showToast(AppConstants.SERVER_ERROR);
                                }
                            }
                        });
            }
        }
    }


    /**
     * The three animation callbacks are empty, no-op implementations that
     * Animation.AnimationListener requires.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
    @Override
    public void onClick(View v) {
        // Only the sign-up view has a case. It opens SignUpActivity and finishes this screen.
        switch (v.getId()){
            case R.id.textViewSignup:
                Intent in=new Intent(this, SignUpActivity.class);
                startActivity(in);
                finish();
                break;
        }
    }
}
