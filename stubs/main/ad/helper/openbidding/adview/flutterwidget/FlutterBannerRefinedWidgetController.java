// Stand-in for the ad SDK's controller of the refined Flutter banner widget (ad serving is outside):
// one per process, on its own channel. The factory hands it each banner view it makes; Dart calls
// "load" {viewId} to load one and gets "onLoadAd"/"onLoadFailAd" with that view id. release() drops
// the banners and the channel, and the next getInstance makes a new controller.
package ad.helper.openbidding.adview.flutterwidget;

import ad.helper.openbidding.adview.BidmadBannerAd;
import android.app.Activity;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FlutterBannerRefinedWidgetController {
  private static FlutterBannerRefinedWidgetController instance;
  private final String channelName = "com.bidmad.sdk/" + UUID.randomUUID();
  private final Map<Integer, BidmadBannerAd> banners = new HashMap<>();
  private MethodChannel channel;

  public static synchronized FlutterBannerRefinedWidgetController getInstance(Activity activity) {
    if (instance == null) instance = new FlutterBannerRefinedWidgetController();
    return instance;
  }

  public String getChannelName() {
    return channelName;
  }

  public void initChannel(BinaryMessenger binaryMessenger, String name) {
    if (channel != null) return;
    channel = new MethodChannel(binaryMessenger, name);
    channel.setMethodCallHandler((call, result) -> {
      BidmadBannerAd banner = banners.get(call.<Integer>argument("viewId"));
      if (!"load".equals(call.method)) {
        result.notImplemented();
      } else if (banner == null) {
        result.error("noView", "No banner view " + call.argument("viewId"), null);
      } else {
        banner.onceload();
        result.success(null);
      }
    });
  }

  void add(int viewId, BidmadBannerAd banner) {
    if (channel != null) banner.setListener(FlutterBannerWidgetFactory.listener(channel, viewId));
    banners.put(viewId, banner);
  }

  public void release() {
    banners.clear();
    if (channel != null) channel.setMethodCallHandler(null);
    synchronized (FlutterBannerRefinedWidgetController.class) {
      if (instance == this) instance = null;
    }
  }
}
