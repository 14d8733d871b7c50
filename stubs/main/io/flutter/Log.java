// Stand-in for the Flutter embedding (not served by any registry): io.flutter.Log logs to Android's log.
package io.flutter;

public final class Log {
  private Log() {}

  public static void i(String tag, String message) {
    android.util.Log.i(tag, message);
  }
}
