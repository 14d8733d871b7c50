// Stand-in for the ad SDK's Flutter banner widget (ad serving is outside): each platform view is a
// BidmadBannerAd stand-in for creation argument "zoneId", loaded at once. When the arguments name a
// "channelName" (the one initBannerWidget replied), Dart gets "onLoadAd" (zone id) or
// "onLoadFailAd" (error code) on it.
package ad.helper.openbidding.adview.flutterwidget;

import ad.helper.openbidding.adview.BidmadBannerAd;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.BMAdInfo;
import com.prilatec.sdk.adview.AdViewListener;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import java.util.Map;

public class FlutterBannerWidgetFactory extends PlatformViewFactory {
  private final Activity activity;
  private final BinaryMessenger binaryMessenger;

  public FlutterBannerWidgetFactory(Activity activity, BinaryMessenger binaryMessenger) {
    super(StandardMessageCodec.INSTANCE);
    this.activity = activity;
    this.binaryMessenger = binaryMessenger;
  }

  @Override
  public PlatformView create(Context context, int viewId, Object args) {
    Map<?, ?> params = args instanceof Map ? (Map<?, ?>) args : Map.of();
    BidmadBannerAd banner = new BidmadBannerAd(activity, (String) params.get("zoneId"));
    Object channelName = params.get("channelName");
    if (channelName != null) {
      banner.setListener(listener(new MethodChannel(binaryMessenger, (String) channelName), null));
    }
    banner.onceload();
    View view = banner.getView();
    return () -> view;
  }

  /** Tells Dart on {@code channel} how a banner's load went; {@code viewId}, when given, goes along. */
  static AdViewListener listener(MethodChannel channel, Integer viewId) {
    return new AdViewListener() {
      @Override
      public void onLoadAd(BMAdInfo adInfo) {
        channel.invokeMethod("onLoadAd", viewId != null ? viewId : adInfo.getZoneId());
      }

      @Override
      public void onLoadFailAd(BMAdError error) {
        channel.invokeMethod("onLoadFailAd", viewId != null ? viewId : error.getErrorcode());
      }
    };
  }
}
