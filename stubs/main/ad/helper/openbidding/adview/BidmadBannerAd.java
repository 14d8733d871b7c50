// Stand-in for the ad SDK's banner ad: ad serving is outside. Its view is a plain 320x50 box that
// shows "Ad" once onceload() has filled it (or not, as BidmadCommon.loadResult says); callbacks come
// on the main thread.
package ad.helper.openbidding.adview;

import ad.helper.openbidding.BidmadCommon;
import android.app.Activity;
import android.graphics.Color;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import com.prilatec.sdk.BMAdInfo;
import com.prilatec.sdk.ReflectionFactor;
import com.prilatec.sdk.adview.AdViewListener;

public class BidmadBannerAd {
  private static final Size SIZE = new Size(320, 50);
  private final TextView view;
  private final String zoneId;
  private AdViewListener listener;

  public BidmadBannerAd(Activity activity, String zoneId) {
    this.zoneId = zoneId;
    view = new TextView(activity);
    view.setGravity(Gravity.CENTER);
    view.setBackgroundColor(Color.LTGRAY);
    view.setTextColor(Color.BLACK);
  }

  public void setListener(AdViewListener listener) {
    this.listener = listener;
  }

  public void onceload() {
    BidmadCommon.answerLoad(() -> {
      BMAdInfo info = new BMAdInfo(ReflectionFactor.ClassNameNetwork.ADMOB.VALUE,
          ReflectionFactor.AdTypeName.BANNER.VALUE, SIZE, zoneId);
      info.setRealBannerAdSize(SIZE);
      view.setText("Ad " + zoneId);
      if (listener != null) listener.onLoadAd(info);
    }, error -> {
      if (listener != null) listener.onLoadFailAd(error);
    });
  }

  public View getView() {
    return view;
  }
}
