// Stand-in for the Flutter embedding: where plugins register platform view factories.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
  /** Returns false, and keeps the first, when {@code viewTypeId} is already registered. */
  boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
