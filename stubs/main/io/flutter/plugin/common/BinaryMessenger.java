// Stand-in for the Flutter embedding: the link between method channels and the Dart side. Here the
// Dart side is the console or a test (DartExecutor), so messages stay decoded objects.
package io.flutter.plugin.common;

public interface BinaryMessenger {
  void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

  /** A call from the platform to Dart on {@code channel}. */
  void invokeDart(String channel, String method, Object arguments);
}
