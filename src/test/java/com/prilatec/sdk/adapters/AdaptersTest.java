/*
 * Tests that BidmadCommon.initializeSdk reports false without an activity and true with one, and
 * which adapters it starts, with their SDK versions, entries and reset. It also tests that
 * BMAdInfo takes its VPC and VPI from the value registered in BMAdValueRegistry for its zone id,
 * and 0 for a zone with none.
 */
package com.prilatec.sdk.adapters;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import ad.helper.openbidding.BidmadCommon;
import android.app.Activity;
import android.util.Size;
import com.prilatec.sdk.BMAdInfo;
import com.prilatec.sdk.models.BMAdValue;
import com.prilatec.sdk.registries.BMAdValueRegistry;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** The adapters that initialising starts, their entries and reset; BMAdInfo. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
  @Test
  public void adaptersInitAndReset() throws Exception {
    StandInServer.start();
    List<Boolean> initialized = new ArrayList<>();
    // With a null activity the callback receives false.
    BidmadCommon.initializeSdk(null, "loveting", initialized::add);
    BidmadCommon.initializeSdk(Robolectric.buildActivity(Activity.class).get(), "loveting", initialized::add);
    // The main looper is idled so the second call's result reaches the list before it is checked.
    shadowOf(getMainLooper()).idle();
    assertEquals(List.of(false, true), initialized);
    List<Adapter> adapters = BidmadCommon.startedAdapters();
    // The started adapters come back in a fixed order, checked here through their SDK versions.
    assertEquals(List.of("24.4.0.1", "3.19.5.0", "1.0.9.0"),
        adapters.stream().map(Adapter::getSdkVersion).collect(Collectors.toList()));
    Adapter admob = adapters.get(0);
    assertEquals(3, admob.adaptedMap.size());
    admob.reset();
    // After reset, getSdkVersion throws NullPointerException, showing the state it reads has been
    // cleared.
    assertThrows(NullPointerException.class, admob::getSdkVersion);
  }

  @Test
  public void adInfoTakesTheZoneValue() {
    BMAdValueRegistry.getInstance().put("zone-v", new BMAdValue(1.5, 0.25));
    BMAdInfo info = new BMAdInfo("AdMob", "Reward", new Size(320, 50), "zone-v");
    assertEquals(1.5, info.getVPC(), 0);
    assertEquals(0.25, info.getVPI(), 0);
    // The real banner size stays 0x0 even though a 320x50 size was passed in.
    assertEquals(new Size(0, 0), info.getRealBannerAdSize());
    // A zone with no registered value gives a VPC of 0.
    assertEquals(0, new BMAdInfo("AdMob", "Reward", null, "zone-none").getVPC(), 0);
  }
}
