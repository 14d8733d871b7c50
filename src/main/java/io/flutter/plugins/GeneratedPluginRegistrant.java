/*
 * Adds one new instance of each of two plugin classes to the given engine's plugin collection, the
 * Bidmad plugin first and the offerwall plugin second.
 */
package io.flutter.plugins;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's Flutter plugins with the engine.
 */
@Keep
public final class GeneratedPluginRegistrant {
  public static void registerWith(@NonNull FlutterEngine flutterEngine) {
    flutterEngine.getPlugins().add(new com.prilatec.bidmadflutter.BidmadFlutterPlugin());
    flutterEngine.getPlugins().add(new com.example.youandi_offerwall.FlutterOfferwallPlugin());
  }
}
