// Stand-in for the Flutter embedding: the engine's messenger. The Dart side (the console or a test)
// calls the platform through call(); what the platform sends back to Dart is kept in callsToDart().
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
  private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
  private final List<DartCall> callsToDart = new ArrayList<>();

  public BinaryMessenger getBinaryMessenger() {
    return this;
  }

  @Override
  public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
    if (handler == null) handlers.remove(channel); else handlers.put(channel, handler);
  }

  @Override
  public void invokeDart(String channel, String method, Object arguments) {
    StandardMessageCodec.INSTANCE.writeValue(arguments);
    callsToDart.add(new DartCall(channel, method, arguments));
  }

  public List<DartCall> callsToDart() {
    return callsToDart;
  }

  /** Calls {@code method} on {@code channel} as Dart would. The reply may come later. */
  public Reply call(String channel, String method, Object arguments) {
    Reply reply = new Reply();
    MethodChannel.MethodCallHandler handler = handlers.get(channel);
    if (handler == null) {
      reply.kind = Reply.Kind.NO_HANDLER;
      return reply;
    }
    try {
      handler.onMethodCall(new MethodCall(method, arguments), reply);
    } catch (RuntimeException e) {
      // As the engine does: a handler that throws answers Dart with an "error" reply.
      reply.error("error", e.getMessage(), null);
    }
    return reply;
  }

  public static final class DartCall {
    public final String channel;
    public final String method;
    public final Object arguments;

    DartCall(String channel, String method, Object arguments) {
      this.channel = channel;
      this.method = method;
      this.arguments = arguments;
    }
  }

  public static final class Reply implements MethodChannel.Result {
    public enum Kind { NONE, SUCCESS, ERROR, NOT_IMPLEMENTED, NO_HANDLER }

    public Kind kind = Kind.NONE;
    public Object value;
    public String code;
    public String message;

    @Override
    public void success(Object result) {
      if (kind != Kind.NONE) throw new IllegalStateException("Reply already submitted");
      StandardMessageCodec.INSTANCE.writeValue(result);
      kind = Kind.SUCCESS;
      value = result;
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
      if (kind != Kind.NONE) throw new IllegalStateException("Reply already submitted");
      kind = Kind.ERROR;
      code = errorCode;
      message = errorMessage;
    }

    @Override
    public void notImplemented() {
      if (kind != Kind.NONE) throw new IllegalStateException("Reply already submitted");
      kind = Kind.NOT_IMPLEMENTED;
    }
  }
}
