/*
 * Ties the Flutter plugin lifecycle to a single FlutterCommon instance. The instance is created
 * and its channel set up when the plugin attaches to an engine. It is given the current activity
 * on attach and on reattach after a configuration change, and it is released when the engine
 * detaches.
 */
package com.prilatec.bidmadflutter;

import ad.helper.openbidding.FlutterCommon;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public class BidmadFlutterPlugin implements FlutterPlugin, ActivityAware {
  private FlutterCommon common = null;

  @Override
  public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
    // The guard keeps a repeated engine attach from building a second instance and channel.
    if (common == null) {
      common = new FlutterCommon(flutterPluginBinding);
      common.initChannel();
    }
  }

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    if (common!= null) common.release();
    // Clearing the field lets a later engine attach create a fresh instance, and it makes activity
    // callbacks that arrive before then do nothing.
    common = null;
  }

  @Override
  public void onAttachedToActivity(ActivityPluginBinding binding) {
    if (common != null) {
      common.setActivity(binding.getActivity());
    }
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {}

  @Override
  public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
    if (common != null) {
      common.setActivity(binding.getActivity());
    }
  }

  @Override
  public void onDetachedFromActivity() {}

}
