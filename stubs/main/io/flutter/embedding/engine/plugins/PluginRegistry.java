// Stand-in for the Flutter embedding: the engine's plugins.
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
  void add(FlutterPlugin plugin);
}
