/*
 * Reacts to connectivity broadcasts by checking whether the active network is connected and
 * passing the result to Popolkfit.updateNetworkState; only when online does it also re-announce
 * the change to in-app listeners through a local broadcast.
 */
package popok.poulin.popitok;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;

import popok.popsport.poplkfutyr.puplo.Popolkfit;

public class NetworkReceiver extends BroadcastReceiver {
  @Override public void onReceive(Context context, Intent intent) {
    try {
      if (isOnline(context)) {
        Popolkfit.updateNetworkState(true);
        Intent networkAvailableIntent = new Intent("nm.iksports.eventsnew.NETWORK_AVAILABLE");
        // The extra calls isOnline a second time, so it carries the state at that moment rather
        // than the value just tested.
        networkAvailableIntent.putExtra("isNetworkAvailable", isOnline(context));
        // Local broadcast to the app's own listeners
        LocalBroadcastManager.getInstance(context).sendBroadcast(networkAvailableIntent);
      } else {
        Popolkfit.updateNetworkState(false);
      }
    } catch (NullPointerException ex) {
      ex.printStackTrace();
    }
  }

  private boolean isOnline(Context context) {
    try {
      ConnectivityManager cm =
          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      assert cm != null;
      NetworkInfo netInfo = cm.getActiveNetworkInfo();
      // getActiveNetworkInfo returns null when no network is active, which is reported here as
      // offline.
      return netInfo != null && netInfo.isConnected();
    } catch (NullPointerException ex) {
      ex.printStackTrace();
      return false;
    }
  }
}
