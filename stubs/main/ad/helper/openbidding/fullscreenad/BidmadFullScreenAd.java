// Stand-in for the ad SDK's full-screen (rewarded) ad: ad serving is outside. load() fills (or not, as
// BidmadCommon.loadResult says); show() shows the loaded ad as a rewarded ad runs: shown, completed,
// closed, then it loads the next one while auto reload is on. Callbacks come on the main thread.
package ad.helper.openbidding.fullscreenad;

import ad.helper.openbidding.BidmadCommon;
import android.app.Activity;
import android.util.Size;
import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.BMAdInfo;
import com.prilatec.sdk.ReflectionFactor;
import com.prilatec.sdk.fullscreenad.FullScreenAdListener;

public class BidmadFullScreenAd {
  private static boolean autoReload = true;
  private final String zoneId;
  private FullScreenAdListener listener;
  private BMAdInfo loaded;

  public BidmadFullScreenAd(Activity activity, String zoneId) {
    this.zoneId = zoneId;
  }

  public static void setAutoReload(boolean isAutoReload) {
    autoReload = isAutoReload;
  }

  public void setListener(FullScreenAdListener listener) {
    this.listener = listener;
  }

  public void load() {
    BidmadCommon.answerLoad(() -> {
      loaded = new BMAdInfo(ReflectionFactor.ClassNameNetwork.ADMOB.VALUE,
          ReflectionFactor.AdTypeName.REWARD.VALUE, new Size(0, 0), zoneId);
      if (listener != null) listener.onLoadAd(loaded);
    }, error -> {
      if (listener != null) listener.onLoadFailAd(error);
    });
  }

  public boolean isLoaded() {
    return loaded != null;
  }

  public void show() {
    BidmadCommon.post(() -> {
      BMAdInfo info = loaded;
      loaded = null;
      if (listener == null) return;
      if (info == null) {
        listener.onShowFailAd(new BMAdError(0, "No loaded ad to show"), info);
        return;
      }
      listener.onShowAd(info);
      listener.onCompleteAd(info);
      listener.onCloseAd(info);
      if (autoReload) load();
    });
  }
}
