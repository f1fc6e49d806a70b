/*
 * Shared base for the app's screens, giving them a colored action-bar title, a long toast and an
 * email-format check.
 */
package sa.syribex.cssnotes;

import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.widget.Toast;

public class ParentActivity extends AppCompatActivity {

    public void setActionbarTextColor(int color, String title) {
        SpannableString text = new SpannableString(title);
        // The span covers the whole title, from 0 to its length, so every character takes the
        // color.
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(text);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Same Patterns.EMAIL_ADDRESS check as EmailValidator, returning the result without setting
     * any field error.
     */
    public boolean emailAddressValidation(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
