// Stand-in for the ad SDK's core (ad serving is outside; not served by any registry): debugging and
// initialisation. initializeSdk starts the network adapters that ReflectionFactor names and that are
// on the class path, then tells the listener on the main thread. It also holds the switch that makes
// the stand-in ads (BidmadFullScreenAd, BidmadBannerAd) fill, fail with a code, or never answer.
package ad.helper.openbidding;

import ad.helper.openbidding.initialize.BidmadInitializeListener;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.Common;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.ReflectionFactor;
import com.prilatec.sdk.adapters.Adapter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class BidmadCommon {
  /** Stand-in switch: 0 (default) fills every load; a code (e.g. no-fill 111 or 113) fails each load with it. */
  public static int loadResult = 0;
  /** A loadResult that leaves every load unanswered, as a load that times out. */
  public static final int NO_ANSWER = -1;

  private static final List<Adapter> adapters = new ArrayList<>();
  private static final Handler main = new Handler(Looper.getMainLooper());

  public static void setDebugging(boolean isDebugging) {
    Common.setDebugging(isDebugging);
  }

  public static void initializeSdk(Activity activity, String appDomain) {
    initializeSdk(activity, appDomain, null);
  }

  public static void initializeSdk(Activity activity, BidmadInitializeListener listener) {
    initializeSdk(activity, null, listener);
  }

  public static void initializeSdk(Activity activity, String appDomain, BidmadInitializeListener listener) {
    LogUtil.write_Log("BidmadCommon", "initializeSdk " + appDomain);
    boolean completed = activity != null;
    if (completed) startAdapters(activity.getApplicationContext());
    if (listener != null) main.post(() -> listener.onInitialized(completed));
  }

  /** Resets the adapters started before, then starts each one on the class path. */
  private static synchronized void startAdapters(Context context) {
    for (Adapter adapter : adapters) adapter.reset();
    adapters.clear();
    for (ReflectionFactor.ClassNameNetwork network : ReflectionFactor.ClassNameNetwork.values()) {
      String name = ReflectionFactor.PackageName.NETWORK_ADAPTER.VALUE + "." + network.name().toLowerCase()
          + "." + network.VALUE + "Adapter";
      try {
        Adapter adapter = (Adapter) Class.forName(name).getConstructor(Context.class).newInstance(context);
        adapter.init();
        adapters.add(adapter);
      } catch (ClassNotFoundException e) {
        // This network's adapter is not bundled.
      } catch (ReflectiveOperationException e) {
        LogUtil.write_Log("BidmadCommon", "adapter " + name + " : " + e);
      }
    }
  }

  /** Stand-in query for the host and tests: the adapters the last initialisation started. */
  public static synchronized List<Adapter> startedAdapters() {
    return Collections.unmodifiableList(new ArrayList<>(adapters));
  }

  /** Answers one ad load on the main thread, as loadResult says. */
  public static void answerLoad(Runnable onFill, Consumer<BMAdError> onFail) {
    int result = loadResult;
    if (result == NO_ANSWER) return;
    main.post(result == 0 ? onFill : () -> onFail.accept(new BMAdError(result, "No ad to fill")));
  }

  /** Runs a callback of the stand-in ads on the main thread. */
  public static void post(Runnable callback) {
    main.post(callback);
  }
}
