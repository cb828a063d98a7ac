/*
 * Builds and shows a dialog whose text is the given message. Its only button starts
 * WebViewActivity and then finishes the activity that asked. Dismissing the dialog with back,
 * which a default AlertDialog allows, opens nothing and leaves that activity in place.
 */
package popok.ui.alert;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import popok.popsport.poplkfutyr.WebViewActivity;

/**
 * Shows the stored state as a message; its button opens the web screen in place of the splash.
 */
public class AlertHelper {

    public static void showAlert(String message, final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, WebViewActivity.class));
                        activity.finish();
                    }
                })
                .show();
    }
}
