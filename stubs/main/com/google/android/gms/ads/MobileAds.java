// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the two
// calls the app makes. initialize starts the SDK once; registerWebView registers a WebView for ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.webkit.WebView;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class MobileAds {
  private static Context initializedWith;
  private static final Set<WebView> webViews = Collections.newSetFromMap(new WeakHashMap<>());

  public static void initialize(Context context) {
    if (initializedWith == null) initializedWith = context.getApplicationContext();
  }

  public static void registerWebView(WebView webView) {
    webViews.add(webView);
  }

  /** Stand-in query for the host and tests: whether initialize ran. */
  public static boolean isInitialized() {
    return initializedWith != null;
  }

  /** Stand-in query for the host and tests: whether this WebView was registered. */
  public static boolean isRegistered(WebView webView) {
    return webViews.contains(webView);
  }
}
