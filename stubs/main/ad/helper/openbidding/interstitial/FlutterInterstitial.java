// Stand-in for the ad SDK's Flutter interstitial channel (ad serving is outside): the same channel
// calls and callbacks as the rewarded one (FlutterReward stand-in), for a full-screen ad.
package ad.helper.openbidding.interstitial;

import ad.helper.openbidding.reward.FlutterReward;
import android.app.Activity;

public class FlutterInterstitial extends FlutterReward {
  public FlutterInterstitial(Activity activity) {
    super(activity);
  }
}
