/*
 * Shows and hides one shared loading dialog that has no title, cannot be cancelled and has a
 * transparent background. The dialog is held in a static field so that a later hide call from
 * anywhere can dismiss it. Showing again first dismisses any dialog still visible.
 */
package sa.syribex.cssnotes.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import sa.syribex.cssnotes.R;

public class ShowMessagesDialogsUtitly {

    /**
     * Only one loading dialog is tracked at a time; the reference keeps its creating context until
     * it is hidden.
     */
    private static Dialog alertDialog;
    private static ProgressDialog mProgressDialog;

    // Loading Dialog
    public static void showProgressDialog(Context mContext) {
        // A previous dialog that is no longer showing is simply replaced, not dismissed.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        alertDialog = new Dialog(mContext);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        // Back presses cannot close it, so hideProgressDialog must be called.
        alertDialog.setCancelable(false);
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.progress_dialog_layout, null);
        alertDialog.setContentView(view);
        alertDialog.show();
    }

    public static void hideProgressDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            // Cleared so that repeated hide calls do nothing.
            alertDialog = null;
        }
    }
}
