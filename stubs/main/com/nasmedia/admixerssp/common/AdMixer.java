// Stand-in for the AdMixer SSP SDK (com.nasmedia.admixerssp, not served here): initialize keeps the
// media key and the ad units the app hands it.
package com.nasmedia.admixerssp.common;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class AdMixer {
  private static final AdMixer instance = new AdMixer();
  private volatile String mediaKey;
  private volatile List<String> adUnits = new ArrayList<>();

  public static AdMixer getInstance() {
    return instance;
  }

  public void initialize(Context context, String mediaKey, ArrayList<String> adUnits) {
    this.mediaKey = mediaKey;
    this.adUnits = new ArrayList<>(adUnits);
  }

  /** Stand-in query for the host and tests: the media key of the last initialize, or null. */
  public String getMediaKey() {
    return mediaKey;
  }

  /** Stand-in query for the host and tests: the ad units of the last initialize. */
  public List<String> getAdUnits() {
    return adUnits;
  }
}
