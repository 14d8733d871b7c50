// Stand-in for the ad SDK's Flutter banner channel (ad serving is outside): on its own channel, Dart
// calls "load" {zoneId}; the banner (a BidmadBannerAd stand-in) is shown at the bottom of the
// activity once loaded, and Dart gets "onLoadAd" (zone id) or "onLoadFailAd" (error code).
package ad.helper.openbidding.adview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.BMAdInfo;
import com.prilatec.sdk.adview.AdViewListener;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class FlutterAdView {
  private final Activity activity;
  private BidmadBannerAd banner;

  public FlutterAdView(Activity activity) {
    this.activity = activity;
  }

  public void initChannel(BinaryMessenger binaryMessenger, String channelName) {
    MethodChannel channel = new MethodChannel(binaryMessenger, channelName);
    channel.setMethodCallHandler((call, result) -> {
      if (!"load".equals(call.method)) {
        result.notImplemented();
        return;
      }
      if (banner == null) {
        banner = new BidmadBannerAd(activity, call.argument("zoneId"));
        banner.setListener(new AdViewListener() {
          @Override
          public void onLoadAd(BMAdInfo adInfo) {
            if (banner.getView().getParent() == null) {
              ((ViewGroup) activity.findViewById(android.R.id.content)).addView(banner.getView(),
                  new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            }
            channel.invokeMethod("onLoadAd", adInfo.getZoneId());
          }

          @Override
          public void onLoadFailAd(BMAdError error) {
            channel.invokeMethod("onLoadFailAd", error.getErrorcode());
          }
        });
      }
      banner.onceload();
      result.success(null);
    });
  }
}
