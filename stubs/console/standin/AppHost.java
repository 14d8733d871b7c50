// The host that runs the app here, in place of an Android device and the Flutter engine's Dart side
// (no app logic): it launches MainActivity under Robolectric with the stand-in server up, plays Dart's
// method calls and platform views through the engine stand-in, launches the activities the app starts
// and pops the ones that finish, and lets the main looper and background work run until the app is
// idle. The console (Console) and the tests use it.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.bravilix.loveting.MainActivity;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.platform.PlatformView;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public final class AppHost {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private final List<Intent> started = new ArrayList<>();
  private final FlutterActivity main;

  private AppHost(FlutterActivity main) {
    this.main = main;
  }

  /** Starts the stand-in server and the app's launcher activity. */
  public static AppHost launch() throws Exception {
    StandInServer.start();
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    AppHost host = new AppHost(controller.get());
    host.stack.push(controller);
    host.settle();
    return host;
  }

  public DartExecutor dart() {
    return main.getFlutterEngine().getDartExecutor();
  }

  /** Calls a method on a channel as Dart would, then lets the app settle. */
  public DartExecutor.Reply call(String channel, String method, Object arguments) {
    DartExecutor.Reply reply = dart().call(channel, method, arguments);
    settle();
    return reply;
  }

  /** The calls the app made to Dart on {@code channel}, in order. */
  public List<DartExecutor.DartCall> callsToDart(String channel) {
    List<DartExecutor.DartCall> calls = new ArrayList<>();
    for (DartExecutor.DartCall call : dart().callsToDart()) {
      if (call.channel.equals(channel)) calls.add(call);
    }
    return calls;
  }

  /** Creates the platform view that Dart asks for, shown in the Flutter activity; null if no factory. */
  public PlatformView view(String viewType, Object arguments) {
    PlatformView view = main.getFlutterEngine().getPlatformViewsController().createView(main, viewType, arguments);
    if (view != null) {
      ((ViewGroup) main.findViewById(android.R.id.content)).addView(view.getView());
    }
    settle();
    return view;
  }

  public Activity foreground() {
    return stack.peek().get();
  }

  /** The intents of activities the app started, in order, those outside the app included. */
  public List<Intent> startedIntents() {
    return started;
  }

  public void back() {
    foreground().onBackPressed();
    settle();
  }

  /** Clicks the visible view with that id name (in the dialog on top, else the foreground activity). */
  public boolean click(String idName) {
    View view = find(top(), idName);
    if (view == null) return false;
    view.performClick();
    settle();
    return true;
  }

  /** The foreground activity and the dialog on top, as lines of visible views (class, #id, text). */
  public String screen() {
    StringBuilder out = new StringBuilder("activity " + foreground().getClass().getName() + "\n");
    dump(foreground().getWindow().getDecorView(), 1, out);
    Dialog dialog = dialogOnTop();
    if (dialog != null) {
      out.append("dialog ").append(dialog.getClass().getName()).append('\n');
      dump(dialog.getWindow().getDecorView(), 1, out);
    }
    return out.toString();
  }

  /** Runs the main looper and what background work posts back to it, until it is quiet or at most 5 s. */
  public void settle() {
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    long deadline = System.currentTimeMillis() + 5000;
    int quiet = 0;
    while (quiet < 20 && System.currentTimeMillis() < deadline) {
      boolean busy = !looper.isIdle();
      looper.idleFor(Duration.ofMillis(50));
      busy |= launchStarted();
      busy |= popFinished();
      quiet = busy ? 0 : quiet + 1;
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return;
      }
    }
  }

  /** Destroys every activity, the launcher's last: the Flutter engine detaches its plugins. */
  public void close() {
    while (!stack.isEmpty()) {
      ActivityController<? extends Activity> top = stack.pop();
      top.pause().stop().destroy();
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  private boolean launchStarted() {
    Application app = RuntimeEnvironment.getApplication();
    boolean any = false;
    for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
      started.add(intent);
      any = true;
      ComponentName component = intent.getComponent();
      if (component == null) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) continue;
        component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
      }
      Class<? extends Activity> type;
      try {
        type = app.getClassLoader().loadClass(component.getClassName()).asSubclass(Activity.class);
      } catch (ClassNotFoundException e) {
        continue;
      }
      stack.peek().pause();
      stack.push(Robolectric.buildActivity(type, intent).setup());
    }
    return any;
  }

  private boolean popFinished() {
    boolean any = false;
    while (stack.size() > 1 && stack.peek().get().isFinishing()) {
      stack.pop().pause().stop().destroy();
      stack.peek().resume();
      any = true;
    }
    return any;
  }

  private View top() {
    Dialog dialog = dialogOnTop();
    return dialog != null ? dialog.getWindow().getDecorView() : foreground().getWindow().getDecorView();
  }

  /** The latest showing dialog of the foreground activity; a covered activity's dialogs are behind it. */
  private Dialog dialogOnTop() {
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    for (int i = shown.size() - 1; i >= 0; i--) {
      Dialog dialog = shown.get(i);
      Activity owner = dialog.getOwnerActivity();
      if (dialog.isShowing() && (owner == null || owner == foreground())) return dialog;
    }
    return null;
  }

  private static View find(View view, String idName) {
    if (view.getVisibility() != View.VISIBLE) return null;
    if (idName.equals(idName(view))) return view;
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = find(group.getChildAt(i), idName);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static String idName(View view) {
    if (view.getId() == View.NO_ID) return null;
    try {
      return view.getResources().getResourceEntryName(view.getId());
    } catch (RuntimeException e) {
      return null;
    }
  }

  /** A view and its visible descendants, one line each (class, #id, text, a WebView's URL). */
  public static String tree(View view) {
    StringBuilder out = new StringBuilder();
    dump(view, 0, out);
    return out.toString();
  }

  private static void dump(View view, int depth, StringBuilder out) {
    if (view.getVisibility() != View.VISIBLE) return;
    out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
    String id = idName(view);
    if (id != null) out.append(" #").append(id);
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.append(" \"").append(((TextView) view).getText().toString().replace("\n", "\\n")).append('"');
    }
    if (view instanceof WebView) {
      out.append(" url=").append(shadowOf((WebView) view).getLastLoadedUrl());
    }
    out.append('\n');
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), depth + 1, out);
    }
  }
}
