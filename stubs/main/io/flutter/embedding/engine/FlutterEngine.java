// Stand-in for the Flutter embedding: the engine that a FlutterActivity runs. It holds the messenger,
// the platform views and the plugins, and attaches the plugins to the engine and the activity.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.plugin.platform.PlatformViewsController;
import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {
  private final DartExecutor dartExecutor = new DartExecutor();
  private final PlatformViewsController platformViewsController = new PlatformViewsController();
  private final List<FlutterPlugin> plugins = new ArrayList<>();
  private final FlutterPlugin.FlutterPluginBinding pluginBinding;
  private Activity activity;

  public FlutterEngine(Context context) {
    pluginBinding = new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(),
        dartExecutor, platformViewsController.getRegistry());
  }

  public DartExecutor getDartExecutor() {
    return dartExecutor;
  }

  public PlatformViewsController getPlatformViewsController() {
    return platformViewsController;
  }

  /**
   * A plugin added twice is attached twice here, whereas Flutter's registry skips a plugin whose
   * class is already registered.
   */
  public PluginRegistry getPlugins() {
    return plugin -> {
      plugins.add(plugin);
      plugin.onAttachedToEngine(pluginBinding);
      if (activity != null && plugin instanceof ActivityAware) {
        ((ActivityAware) plugin).onAttachedToActivity(() -> activity);
      }
    };
  }

  /**
   * A new activity replaces the old one here without the plugins first getting
   * onDetachedFromActivity, which Flutter sends when an engine moves to another activity.
   */
  public void attachToActivity(Activity activity) {
    this.activity = activity;
    for (FlutterPlugin plugin : plugins) {
      if (plugin instanceof ActivityAware) ((ActivityAware) plugin).onAttachedToActivity(() -> activity);
    }
  }

  /** Detaches every plugin from the activity, then from the engine. */
  public void destroy() {
    for (FlutterPlugin plugin : plugins) {
      if (activity != null && plugin instanceof ActivityAware) ((ActivityAware) plugin).onDetachedFromActivity();
    }
    activity = null;
    for (FlutterPlugin plugin : plugins) plugin.onDetachedFromEngine(pluginBinding);
    plugins.clear();
  }
}
