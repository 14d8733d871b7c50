// Stand-in for the ad SDK's Flutter rewarded-ad channel (ad serving is outside): on its own channel,
// Dart calls "load" {zoneId}, "show" and "isLoaded"; the ad (a BidmadFullScreenAd stand-in) calls
// back to Dart with the listener's names (onLoadAd, onLoadFailAd, onShowAd, ..., onCloseAd).
package ad.helper.openbidding.reward;

import ad.helper.openbidding.fullscreenad.BidmadFullScreenAd;
import android.app.Activity;
import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.BMAdInfo;
import com.prilatec.sdk.fullscreenad.FullScreenAdListener;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterReward implements MethodChannel.MethodCallHandler, FullScreenAdListener {
  private final Activity activity;
  private MethodChannel channel;
  private BidmadFullScreenAd ad;

  public FlutterReward(Activity activity) {
    this.activity = activity;
  }

  public void initChannel(BinaryMessenger binaryMessenger, String channelName) {
    channel = new MethodChannel(binaryMessenger, channelName);
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    switch (call.method) {
      case "load":
        if (ad == null) {
          ad = new BidmadFullScreenAd(activity, call.argument("zoneId"));
          ad.setListener(this);
        }
        ad.load();
        result.success(null);
        break;
      case "show":
        if (ad != null) ad.show();
        result.success(ad != null);
        break;
      case "isLoaded":
        result.success(ad != null && ad.isLoaded());
        break;
      default:
        result.notImplemented();
    }
  }

  @Override
  public void onLoadAd(BMAdInfo adInfo) {
    channel.invokeMethod("onLoadAd", adInfo.getZoneId());
  }

  @Override
  public void onLoadFailAd(BMAdError error) {
    channel.invokeMethod("onLoadFailAd", error.getErrorcode());
  }

  @Override
  public void onShowAd(BMAdInfo adInfo) {
    channel.invokeMethod("onShowAd", adInfo.getZoneId());
  }

  @Override
  public void onShowFailAd(BMAdError error, BMAdInfo adInfo) {
    channel.invokeMethod("onShowFailAd", error.getErrorcode());
  }

  @Override
  public void onClickAd(BMAdInfo adInfo) {
    channel.invokeMethod("onClickAd", adInfo.getZoneId());
  }

  @Override
  public void onCompleteAd(BMAdInfo adInfo) {
    channel.invokeMethod("onCompleteAd", adInfo.getZoneId());
  }

  @Override
  public void onCloseAd(BMAdInfo adInfo) {
    channel.invokeMethod("onCloseAd", adInfo.getZoneId());
  }

  @Override
  public void onSkipAd(BMAdInfo adInfo) {
    channel.invokeMethod("onSkipAd", adInfo.getZoneId());
  }
}
