// Stand-in for the ad SDK's refined Flutter banner widget (ad serving is outside): each platform view
// is a BidmadBannerAd stand-in for creation argument "zoneId", handed to the controller, which loads
// it when Dart asks.
package ad.helper.openbidding.adview.flutterwidget;

import ad.helper.openbidding.adview.BidmadBannerAd;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import java.util.Map;

public class FlutterBannerRefinedWidgetFactory extends PlatformViewFactory {
  private final Activity activity;

  public FlutterBannerRefinedWidgetFactory(Activity activity) {
    super(StandardMessageCodec.INSTANCE);
    this.activity = activity;
  }

  @Override
  public PlatformView create(Context context, int viewId, Object args) {
    Object zoneId = args instanceof Map ? ((Map<?, ?>) args).get("zoneId") : null;
    BidmadBannerAd banner = new BidmadBannerAd(activity, (String) zoneId);
    FlutterBannerRefinedWidgetController.getInstance(activity).add(viewId, banner);
    View view = banner.getView();
    return () -> view;
  }
}
