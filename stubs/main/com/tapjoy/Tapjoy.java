// Stand-in for the Tapjoy SDK (not served by any registry): connecting always succeeds, and is
// reported on the main thread as the SDK does.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.util.Hashtable;

public final class Tapjoy {
  private Tapjoy() {}

  public static boolean connect(Context context, String sdkKey, Hashtable<String, Object> flags,
      TJConnectListener listener) {
    Log.i("Tapjoy", "connect " + sdkKey + " user " + flags.get("TJC_OPTION_USER_ID"));
    new Handler(Looper.getMainLooper()).post(listener::onConnectSuccess);
    return true;
  }
}
