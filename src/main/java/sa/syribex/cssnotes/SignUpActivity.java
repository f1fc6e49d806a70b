/*
 * Registration screen: the button runs signUp, which checks the three fields locally and, only
 * when every check passes, sends the email and password as query parameters to the addUser
 * endpoint. The reply comes back on the main thread to onCompleteHttpResponse. That method stores
 * the returned id under "id" and replaces this screen with the notes list, or shows an error
 * toast. The up arrow goes back to sign-in and closes this screen.
 */
package sa.syribex.cssnotes;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

import sa.syribex.cssnotes.model.UserModel;
import sa.syribex.cssnotes.utils.AppConstants;
import sa.syribex.cssnotes.utils.AppPreferences;
import sa.syribex.cssnotes.utils.HttpResponseCallback;
import sa.syribex.cssnotes.utils.HttpUtils;
import sa.syribex.cssnotes.utils.Network;
import sa.syribex.cssnotes.utils.ShowMessagesDialogsUtitly;

public class SignUpActivity extends ParentActivity implements HttpResponseCallback {
    private EditText editTextEmail;
    private EditText editTextPassword;
    private EditText editTextConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setActionbarTextColor(Color.WHITE, getString(R.string.sign_up));
        editTextEmail = findViewById(R.id.editEmail);
        editTextPassword = findViewById(R.id.editPassword);
        editTextConfirmPassword = findViewById(R.id.editConfirmPassword);
        Button buttonSignUp = findViewById(R.id.buttonSignUp);
        // The same Roboto typeface from AppConstants is applied to every input and to the button.
        editTextEmail.setTypeface(AppConstants.roboto(this));
        editTextPassword.setTypeface(AppConstants.roboto(this));
        editTextConfirmPassword.setTypeface(AppConstants.roboto(this));
        buttonSignUp.setTypeface(AppConstants.roboto(this));
        buttonSignUp.setOnClickListener(v -> signUp());
    }

    private void signUp() {
        String email = editTextEmail.getText().toString();
        String password = editTextPassword.getText().toString();
        String confirmPassword = editTextConfirmPassword.getText().toString();
        if (email.isEmpty() || password.isEmpty() || confirmPassword.isEmpty()) {
            showToast(AppConstants.ALL_FIELDS_REQUIRED);
        } else if (!emailAddressValidation(email)) {
            showToast(AppConstants.INVALID_EMAIL_ADDRESS);
        } else if (!password.equals(confirmPassword)) {
            showToast(AppConstants.PASSWORD_MISMATCH);
        } else if (!Network.haveNetworkConnection(this)) {
            showToast(AppConstants.NO_INTERNET);
        } else {
            // The progress dialog stays up until onCompleteHttpResponse hides it.
            ShowMessagesDialogsUtitly.showProgressDialog(this);
            Map<String, String> params = new HashMap<>();
            params.put("user", email);
            params.put("password", password);
            HttpUtils.httpGetRequestWithParam(this, AppConstants.URL + "addUser", params, this);
        }
    }

    @Override
    public void onCompleteHttpResponse(String jsonResult, String URL) {
        ShowMessagesDialogsUtitly.hideProgressDialog();
        if (jsonResult == null) {
            showToast(AppConstants.SERVER_ERROR);
            return;
        }
        try {
            // The reply is expected to be a JSON array whose first object holds the user; text
            // that is not an array, or an empty array, makes org.json throw JSONException, which
            // is reported as an already registered email.
            UserModel model = new Gson().fromJson(new JSONArray(jsonResult).getJSONObject(0).toString(), UserModel.class);
            // Stored under the "id" key, the same key that sign-out in NotesMainActivity removes.
            AppPreferences.saveSharedPrefValue(this, "id", model.getId());
            startActivity(new Intent(this, NotesMainActivity.class));
            // finish keeps this screen out of the back stack once the account exists.
            finish();
        } catch (JSONException e) {
            showToast("This email is already registered");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up opens SignInActivity explicitly rather than relying on the back stack, then
                // closes this screen.
                startActivity(new Intent(this, SignInActivity.class));
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
