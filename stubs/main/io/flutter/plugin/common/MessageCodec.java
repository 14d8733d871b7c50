// Stand-in for the Flutter embedding: a codec for platform-view creation arguments and replies.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
  /** Checks that {@code message} can cross to Dart; throws IllegalArgumentException when it can't. */
  void writeValue(T message);
}
