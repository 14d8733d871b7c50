// Stand-in for the ad SDK's Flutter native-ad widget (ad serving is outside): each platform view is a
// plain ad box for creation argument "zoneId", filled at once, with the same "channelName" callbacks
// as the banner widget stand-in.
package ad.helper.openbidding.nativead.flutterwidget;

import ad.helper.openbidding.adview.flutterwidget.FlutterBannerWidgetFactory;
import android.app.Activity;
import io.flutter.plugin.common.BinaryMessenger;

public class FlutterNativeAdWidgetFactory extends FlutterBannerWidgetFactory {
  public FlutterNativeAdWidgetFactory(Activity activity, BinaryMessenger binaryMessenger) {
    super(activity, binaryMessenger);
  }
}
