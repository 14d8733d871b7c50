// The console's session inside Robolectric (host code, no app logic): launches the app through
// AppHost, then reads one command a line until end of input and prints what happened:
//   call <channel> <method> [json arguments]   view <viewType> [json arguments]
//   screen   back   click <id name or text>   grant <permission>
package standin;

import android.content.Intent;
import android.util.Log;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.platform.PlatformView;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConsoleSession {
  private final PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
  private int logsShown;
  private int startsShown;

  @Test
  public void run() throws Exception {
    AppHost host = AppHost.launch();
    out.println("started " + host.foreground().getClass().getName());
    logsShown = ShadowLog.getLogs().size();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    for (String line; (line = in.readLine()) != null; ) {
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#")) continue;
      out.println("> " + line);
      try {
        run(host, line);
      } catch (Exception e) {
        out.println("failed: " + e);
      }
      printNews(host);
    }
    host.close();
  }

  private void run(AppHost host, String line) throws Exception {
    String[] words = line.split("\\s+", 4);
    switch (words[0]) {
      case "call": {
        int before = host.dart().callsToDart().size();
        DartExecutor.Reply reply = host.call(words[1], words[2], words.length > 3 ? parse(words[3]) : null);
        switch (reply.kind) {
          case SUCCESS: out.println("success: " + json(reply.value)); break;
          case ERROR: out.println("error: " + reply.code + " " + reply.message); break;
          case NOT_IMPLEMENTED: out.println("notImplemented"); break;
          case NO_HANDLER: out.println("no handler on " + words[1]); break;
          default: out.println("no reply");
        }
        List<DartExecutor.DartCall> calls = host.dart().callsToDart();
        for (DartExecutor.DartCall call : calls.subList(before, calls.size())) {
          out.println("to dart: " + call.channel + " " + call.method + " " + json(call.arguments));
        }
        break;
      }
      case "view": {
        String rest = line.substring(4).trim();
        int space = rest.indexOf(' ');
        String type = space < 0 ? rest : rest.substring(0, space);
        PlatformView view = host.view(type, space < 0 ? null : parse(rest.substring(space + 1)));
        out.print(view == null ? "no factory for " + type + "\n" : AppHost.tree(view.getView()));
        break;
      }
      case "screen": out.print(host.screen()); break;
      case "back": host.back(); out.println("foreground " + host.foreground().getClass().getName()); break;
      case "click":
        String target = line.substring(5).trim();
        out.println((host.click(target) ? "clicked " : "no visible view with id or text ") + target);
        break;
      case "grant":
        int code = host.grant(words[1]);
        out.println("granted " + words[1] + (code < 0 ? "" : ", answered request " + code));
        break;
      default: out.println("unknown command; use call, view, screen, back, click or grant");
    }
  }

  private void printNews(AppHost host) {
    List<Intent> starts = host.startedIntents();
    for (Intent intent : starts.subList(startsShown, starts.size())) out.println("started: " + intent);
    startsShown = starts.size();
    List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
    for (ShadowLog.LogItem item : logs.subList(Math.min(logsShown, logs.size()), logs.size())) {
      if (item.type >= Log.INFO) out.println("log " + item.tag + ": " + item.msg);
    }
    logsShown = logs.size();
  }

  static Object parse(String text) throws Exception {
    return plain(new JSONTokener(text).nextValue());
  }

  private static Object plain(Object value) throws Exception {
    if (value instanceof JSONObject) {
      Map<String, Object> map = new HashMap<>();
      JSONObject object = (JSONObject) value;
      for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
        String key = keys.next();
        map.put(key, plain(object.get(key)));
      }
      return map;
    }
    if (value instanceof JSONArray) {
      List<Object> list = new ArrayList<>();
      JSONArray array = (JSONArray) value;
      for (int i = 0; i < array.length(); i++) list.add(plain(array.get(i)));
      return list;
    }
    return value == JSONObject.NULL ? null : value;
  }

  private static String json(Object value) {
    Object wrapped = value instanceof String ? JSONObject.quote((String) value) : JSONObject.wrap(value);
    return String.valueOf(wrapped == null ? value : wrapped).replace("\\/", "/");
  }
}
