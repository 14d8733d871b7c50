// Stand-in for the Flutter embedding: the standard codec's rule on which values cross to Dart (null,
// booleans, numbers, strings, typed arrays, lists and maps of those). Nothing is serialised here.
package io.flutter.plugin.common;

import java.util.List;
import java.util.Map;

public class StandardMessageCodec implements MessageCodec<Object> {
  public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

  @Override
  public void writeValue(Object value) {
    if (value == null || value instanceof Boolean || value instanceof Number || value instanceof String
        || value instanceof byte[] || value instanceof int[] || value instanceof long[]
        || value instanceof double[] || value instanceof float[]) {
      return;
    }
    if (value instanceof List) {
      for (Object item : (List<?>) value) writeValue(item);
      return;
    }
    if (value instanceof Map) {
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        writeValue(entry.getKey());
        writeValue(entry.getValue());
      }
      return;
    }
    throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
  }
}
