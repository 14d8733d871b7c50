/*
 * Tests Common under Robolectric with the Play services advertising-id client shadowed, so getADID
 * sees the fixed id "ad-id-1" and a limited-tracking flag that a test can switch. One test reads
 * the ADID and the platform, Applovin key and SDK version values. Another checks that GDPR consent
 * and limited tracking make getADID fall back to the stored UUID, and a third that the UUID is
 * made once and stored in the BidmadSDK preferences. The static limited flag is shared by every
 * test, so it is reset in a finally block.
 */
package com.prilatec.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.userinfo.consent.Consent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Common: the ADID (vetoed by consent), the UUID and the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.ads.identifier", shadows = CommonTest.PlayServicesAdId.class)
public class CommonTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /** Play services on the device: the advertising id it gives, and whether tracking is limited. */
  @Implements(AdvertisingIdClient.class)
  public static class PlayServicesAdId {
    /**
     * Static so that the static shadow method can read it; it becomes the limited-tracking flag of
     * every Info the shadow returns.
     */
    static boolean limited;

    @Implementation
    public static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
      return new AdvertisingIdClient.Info("ad-id-1", limited);
    }
  }

  @Test
  public void adidUuidAndSettings() {
    assertEquals("ad-id-1", Common.getADID(context));
    Common.setRunningPlatform(ADS.PLATFORM.Unity.getNumber());
    assertEquals(ADS.PLATFORM.Unity, Common.getRunningPlatform());
    // 99 matches no ADS.PLATFORM number used here, and the test expects the platform set before
    // it, Unity, to remain.
    Common.setRunningPlatform(99);
    assertEquals(ADS.PLATFORM.Unity, Common.getRunningPlatform());
    Common.setApplovinSDKKey("key-1");
    assertEquals("key-1", Common.getApplovinSDKKey());
    assertEquals("3.27.0-androidx", Common.getSDKVersion());
  }

  @Test
  public void consentNoInTheGdprAreaVetoesTheAdid() {
    String uuid = Common.getUUID(context);
    // A GDPR "no" on its own still leaves the ADID in place, as the next assertion shows.
    new Consent(context).setGdprConsent(false);
    assertEquals("ad-id-1", Common.getADID(context));
    // Only after Consent is built with true as its second argument does getADID return the UUID in
    // place of the advertising id.
    new Consent(context, true);
    assertEquals(uuid, Common.getADID(context));
    // isGetAdid reports "N" while the advertising id is withheld.
    assertEquals("N", Common.isGetAdid());
    new Consent(context).setGdprConsent(true);
    assertEquals("ad-id-1", Common.getADID(context));
    // With consent given, limited tracking from Play services also makes getADID return the UUID.
    PlayServicesAdId.limited = true;
    try {
      assertEquals(uuid, Common.getADID(context));
    } finally {
      PlayServicesAdId.limited = false;
    }
  }

  @Test
  public void uuidIsMadeOnceAndKept() {
    String uuid = Common.getUUID(context);
    // 36 is the length of a UUID string in its hyphenated 8-4-4-4-12 form.
    assertEquals(36, uuid.length());
    assertEquals(uuid, Common.getUUID(context));
    // The UUID is kept under the key BidmadUUID in the private BidmadSDK preferences, so later
    // calls read it back instead of making a new one.
    assertEquals(uuid, context.getSharedPreferences("BidmadSDK", Context.MODE_PRIVATE).getString("BidmadUUID", null));
  }
}
