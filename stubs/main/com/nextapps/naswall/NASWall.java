// Stand-in for the NASWall offerwall SDK (not served by any registry): init keeps the test-mode
// flag, open shows NASWallActivity, a plain screen naming the user the offerwall was opened for.
package com.nextapps.naswall;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public final class NASWall {
  static boolean testMode;

  private NASWall() {}

  public static void init(Activity activity, boolean testMode) {
    NASWall.testMode = testMode;
    Log.i("NASWall", "init test=" + testMode);
  }

  public static void open(Activity activity, String userId) {
    activity.startActivity(new Intent(activity, NASWallActivity.class).putExtra("user_id", userId));
  }
}
