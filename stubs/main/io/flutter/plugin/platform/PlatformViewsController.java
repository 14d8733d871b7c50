// Stand-in for the Flutter embedding: holds the view factories and makes the views Dart asks for.
package io.flutter.plugin.platform;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class PlatformViewsController {
  private final Map<String, PlatformViewFactory> factories = new HashMap<>();
  private int nextViewId;

  public PlatformViewRegistry getRegistry() {
    return (viewTypeId, factory) -> factories.putIfAbsent(viewTypeId, factory) == null;
  }

  /** What Dart's platform-view widget does: the view of type {@code viewType}, or null if none. */
  public PlatformView createView(Context context, String viewType, Object args) {
    PlatformViewFactory factory = factories.get(viewType);
    return factory == null ? null : factory.create(context, nextViewId++, args);
  }
}
