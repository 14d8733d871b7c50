// Stand-in for the Tapjoy SDK: a placement whose content is always there. A request reports success
// and then ready; showing reports the show. The content itself is not drawn.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TJPlacement {
  private final String name;
  private final TJPlacementListener listener;
  private final Handler main = new Handler(Looper.getMainLooper());

  public TJPlacement(Context context, String name, TJPlacementListener listener) {
    this.name = name;
    this.listener = listener;
  }

  public void requestContent() {
    Log.i("Tapjoy", "requestContent " + name);
    main.post(() -> {
      listener.onRequestSuccess(this);
      listener.onContentReady(this);
    });
  }

  public void showContent() {
    Log.i("Tapjoy", "showContent " + name);
    main.post(() -> listener.onContentShow(this));
  }
}
