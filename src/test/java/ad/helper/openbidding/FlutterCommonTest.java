/*
 * Calls the common method channel through AppHost the way Dart would, then checks SDK singletons,
 * the calls sent back to Dart, and the views the plugin adds. Each test gets a fresh AppHost in
 * launch, which close shuts down afterwards. ok sends a call and fails unless the reply is
 * SUCCESS. callsToDart turns each recorded reverse call into a "method=arguments" string. await
 * pumps host.settle. The per-ad channels are not fixed: their names come back from the
 * init*Channel calls and are then called directly. BidmadCommon.loadResult is static, so any test
 * that changes it must put it back.
 */
package ad.helper.openbidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bravilix.loveting.MainActivity;
import com.google.android.gms.ads.MobileAds;
import com.nasmedia.admixerssp.common.AdMixer;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.Common;
import com.prilatec.sdk.adapter.adfit.AdfitAdapter;
import com.prilatec.sdk.adapter.admixer.AdmixerAdapter;
import com.prilatec.sdk.adapter.admob.AdMobAdapter;
import com.prilatec.sdk.userinfo.SPUtil;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.AppHost;
import standin.StandInServer;

/** The Bidmad channel com.bidmad.sdk.common/Flutter, called as Dart would. */
@RunWith(RobolectricTestRunner.class)
public class FlutterCommonTest {
  /**
   * Name of the main channel that every ok call targets; per-ad channels are reached by the names
   * it returns.
   */
  private static final String CHANNEL = "com.bidmad.sdk.common/Flutter";
  /**
   * Replaced before every test, so reverse calls and views never carry over between tests.
   */
  private AppHost host;

  @Before
  public void launch() throws Exception {
    host = AppHost.launch();
  }

  @After
  public void close() {
    host.close();
  }

  /**
   * The failure message joins the method name and the reply's message, so an error reply shows
   * which call failed and why.
   */
  private Object ok(String method, Object args) {
    DartExecutor.Reply reply = host.call(CHANNEL, method, args);
    assertEquals(method + " " + reply.message, DartExecutor.Reply.Kind.SUCCESS, reply.kind);
    return reply.value;
  }

  /**
   * Arguments are turned into strings, so an argument true reads as "=true" and a zone id as
   * "=reward-zone".
   */
  private List<String> callsToDart(String channel) {
    return host.callsToDart(channel).stream().map(c -> c.method + "=" + c.arguments).collect(Collectors.toList());
  }

  /**
   * Allows at most 20 settle rounds before the final assertion, so a condition that never holds
   * fails the test instead of hanging it.
   */
  private void await(BooleanSupplier done) {
    for (int i = 0; i < 20 && !done.getAsBoolean(); i++) host.settle();
    assertTrue(done.getAsBoolean());
  }

  @Test
  public void settingsChangeTheSdkState() {
    ok("setDebugging", Map.of("isDebug", true));
    ok("setCUID", "member-42");
    ok("setUseServerSideCallback", Map.of("enable", true));
    assertTrue(Common.isDEBUG());
    assertEquals("member-42", AdOption.getInstance().getCuid());
    assertTrue(AdOption.getInstance().isUseServerSideCallback());
    // setUseArea turns the GDPR area on: consent set afterwards is what getGDPRSetting reads.
    ok("setGDPRSetting", false);
    // With the area off the answer is -1, even though consent false was already set.
    assertEquals(-1, ok("getGDPRSetting", null));
    ok("setUseArea", true);
    // After the area is turned on, the consent false stored earlier reads as 0.
    assertEquals(0, ok("getGDPRSetting", null));
  }

  @Test
  public void initializeStartsTheAdaptersAndCallsBack() {
    ok("initializeSdk", Map.of("appDomain", "loveting"));
    // The plain initializeSdk sends nothing back to Dart; only the callback variant below does.
    assertTrue(callsToDart(CHANNEL).isEmpty());
    ok("initializeSdkWithCallback", Map.of("appDomain", "loveting"));
    // Exactly one reverse call, with true as its argument.
    assertEquals(Arrays.asList("onInitialized=true"), callsToDart(CHANNEL));
    // The adapters must start in this order: AdMob, then Adfit, then AdMixer.
    assertEquals(Arrays.asList(AdMobAdapter.class, AdfitAdapter.class, AdmixerAdapter.class),
        BidmadCommon.startedAdapters().stream().map(Object::getClass).collect(Collectors.toList()));
    assertTrue(MobileAds.isInitialized());
    // The media key arrives after background work, so the test waits for it before comparing.
    await(() -> AdMixer.getInstance().getMediaKey() != null);
    assertEquals("standin-media-key", AdMixer.getInstance().getMediaKey());
    assertEquals(Arrays.asList("standin-banner-unit", "standin-interstitial-unit"), AdMixer.getInstance().getAdUnits());
  }

  @Test
  public void perAdChannelsAnswer() {
    String reward = (String) ok("initRewardChannel", null);
    assertTrue(reward.startsWith("com.bidmad.sdk/"));
    // The reply kinds of these per-ad calls are not checked; only the reverse calls recorded below
    // are.
    host.call(reward, "load", Map.of("zoneId", "reward-zone"));
    assertEquals(true, host.call(reward, "isLoaded", null).value);
    host.call(reward, "show", null);
    // A single load and show produces this sequence. The trailing onLoadAd after onCloseAd shows
    // that a new load starts once the ad closes.
    assertEquals(Arrays.asList("onLoadAd=reward-zone", "onShowAd=reward-zone", "onCompleteAd=reward-zone",
        "onCloseAd=reward-zone", "onLoadAd=reward-zone"), callsToDart(reward));

    String interstitial = (String) ok("initInterstitialChannel", null);
    // A nonzero loadResult makes the next load fail with that code. The finally block sets it back
    // to 0 so later loads succeed, even if the call throws.
    BidmadCommon.loadResult = 113;
    try {
      host.call(interstitial, "load", Map.of("zoneId", "interstitial-zone"));
    } finally {
      BidmadCommon.loadResult = 0;
    }
    // A failed load reports the code itself, 113, and not the zone id.
    assertEquals(Arrays.asList("onLoadFailAd=113"), callsToDart(interstitial));

    String banner = (String) ok("initBannerChannel", null);
    assertEquals(DartExecutor.Reply.Kind.SUCCESS, host.call(banner, "load", Map.of("zoneId", "banner-zone")).kind);
    assertEquals(Arrays.asList("onLoadAd=banner-zone"), callsToDart(banner));
    ViewGroup content = host.foreground().findViewById(android.R.id.content);
    // The banner goes on as the last child of the activity's content view, and its text is "Ad "
    // followed by the zone id.
    assertEquals("Ad banner-zone", ((TextView) content.getChildAt(content.getChildCount() - 1)).getText().toString());
  }

  @Test
  public void widgetFactoriesRegisterOnceAndMakeViews() {
    String controller = (String) ok("initBannerRefinedChannel", null);
    // A second init returns the same controller channel name, so the channel is registered only
    // once.
    assertEquals(controller, ok("initBannerRefinedChannel", null));
    ok("initBannerWidget", null);
    String nativeChannel = (String) ok("initNativeAdWidget", null);
    // Repeating the widget inits after the first ones must still reply SUCCESS.
    ok("initBannerWidget", null);
    ok("initNativeAdWidget", null);

    View refined = host.view("BidmadBannerRefinedWidget",
        Map.of("zoneId", "refined-zone")).getView();
    // A refined banner shows nothing until its controller is told to load it.
    assertEquals("", ((TextView) refined).getText().toString());
    // viewId 0 refers to the refined view, the first view host.view created in this test.
    assertEquals(DartExecutor.Reply.Kind.SUCCESS, host.call(controller, "load", Map.of("viewId", 0)).kind);
    assertEquals("Ad refined-zone", ((TextView) refined).getText().toString());
    // The refined controller reports the view id, not the zone id.
    assertEquals(Arrays.asList("onLoadAd=0"), callsToDart(controller));

    View banner = host.view("BidmadBannerWidget",
        Map.of("zoneId", "widget-zone")).getView();
    View nativeAd = host.view("BidmadNativeAdWidget",
        Map.of("zoneId", "native-zone", "channelName", nativeChannel)).getView();
    // Plain banner and native widgets load as soon as they are created, with no controller call.
    assertEquals("Ad widget-zone", ((TextView) banner).getText().toString());
    assertEquals("Ad native-zone", ((TextView) nativeAd).getText().toString());
    // The native widget reports on the channel named in its channelName parameter.
    assertEquals(Arrays.asList("onLoadAd=native-zone"), callsToDart(nativeChannel));
  }

  @Test
  public void gdprRoundTrip() {
    // The init call replies with the name of the consent channel called below.
    assertEquals("com.bidmad.sdk.GoogleGDPR/Flutter", ok("initGDPRforGoogle", null));
    ok("setUseArea", true);
    ok("setGDPRSetting", true);
    // With the area on, consent true reads as 1 and false reads as 0.
    assertEquals(1, ok("getGDPRSetting", null));
    ok("setGDPRSetting", false);
    assertEquals(0, ok("getGDPRSetting", null));
    assertEquals(0, host.call("com.bidmad.sdk.GoogleGDPR/Flutter", "getConsentStatus", null).value);

    // Without an activity the plugin answers -2.
    DartExecutor dart = new DartExecutor();
    // Builds a second plugin on its own DartExecutor with only the application context, and a
    // registrar that accepts every factory. initChannel then attaches its handlers to that
    // executor.
    new FlutterCommon(new FlutterPlugin.FlutterPluginBinding(host.foreground().getApplicationContext(), dart,
        (type, factory) -> true)).initChannel();
    assertEquals(-2, dart.call(CHANNEL, "getGDPRSetting", null).value);
  }

  @Test
  public void adFreeStatusFromTheAdServer() {
    // False before any ad-free status has been fetched or stored.
    assertEquals(false, ok("isAdFree", null));
    ok("setAdFreeEventListener", null);
    // The listener fetches in the background, so the test waits for the first reverse call.
    await(() -> !callsToDart(CHANNEL).isEmpty());
    assertEquals(Arrays.asList("onAdStatus=false"), callsToDart(CHANNEL));
    // The most recent request StandInServer received is the ad-free query.
    StandInServer.Request request = StandInServer.requests().get(StandInServer.requests().size() - 1);
    assertEquals("/bidmad/adfree", request.path);
    // The request names the device (the stored UUID, as Play services is absent); status 0 is ad-free.
    assertEquals("adid=" + Common.getUUID(host.foreground()), request.query);
    // After the fetch, isAdFree still reads false.
    assertEquals(false, ok("isAdFree", null));
    // isAdFree reads the stored status, so writing it directly changes the answer with no request.
    new SPUtil(host.foreground()).setData("BidmadAdFreeStatus", "0");
    assertEquals(true, ok("isAdFree", null));
  }

  @Test
  public void getActivityAnswersTheHostActivity() {
    // Replies with the fully qualified class name of the host's activity.
    assertEquals(MainActivity.class.getName(), ok("getActivity", null));
  }

  @Test
  public void jeomsinDpiAndReleaseOnDetach() {
    // Sets the horizontal dpi to 420, the base of the expected value below.
    host.foreground().getResources().getDisplayMetrics().xdpi = 420;
    // A plugin with a null binding is enough here, because setDpiForjeomsin only takes the
    // activity.
    new FlutterCommon(null).setDpiForjeomsin(host.foreground());
    assertTrue(FlutterCommon.isFlutterJS());
    int densityDpi = host.foreground().getResources().getConfiguration().densityDpi;
    int scale = (int) host.foreground().getResources().getDisplayMetrics().density;
    // The value is xdpi plus the dpi gap divided by the integer scale, with truncation. For
    // example, densityDpi 320 and scale 2 give 420 + (320 - 420) / 2 = 370.
    assertEquals(420 + (densityDpi - 420) / scale, FlutterCommon.getJSDpi());
    String controller = (String) ok("initBannerRefinedChannel", null);

    // Closing the host detaches the plugin. The flag and dpi reset, and the controller channel no
    // longer has a handler.
    host.close();
    assertFalse(FlutterCommon.isFlutterJS());
    assertEquals(0, FlutterCommon.getJSDpi());
    assertEquals(DartExecutor.Reply.Kind.NO_HANDLER, host.call(controller, "load", Map.of("viewId", 0)).kind);
  }
}
