// The host that runs the app here, in place of an Android device and the Flutter engine's Dart side
// (no app logic): it launches MainActivity under Robolectric with the stand-in server up, plays Dart's
// method calls and platform views through the engine stand-in, launches the activities the app starts
// and pops the ones that finish, and lets the main looper and background work run until the app is
// idle. Its device has the Play Store app (answering market:// links), as a phone has. The console
// (Console) and the tests use it.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.bravilix.loveting.MainActivity;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.platform.PlatformView;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

public final class AppHost {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private final List<Intent> started = new ArrayList<>();
  private final FlutterActivity main;
  private ShadowActivity.PermissionsRequest answered;

  private AppHost(FlutterActivity main) {
    this.main = main;
  }

  /** Starts the stand-in server and the app's launcher activity. */
  public static AppHost launch() throws Exception {
    StandInServer.start();
    installPlayStore();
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

  /**
   * Clicks the visible view with that id name (in the dialog on top, else the foreground activity),
   * else the visible view showing exactly that text, or its nearest clickable ancestor.
   */
  public boolean click(String idNameOrText) {
    View view = find(top(), v -> idNameOrText.equals(idName(v)));
    if (view == null) {
      view = clickable(find(top(),
          v -> v instanceof TextView && idNameOrText.equals(((TextView) v).getText().toString())));
    }
    if (view == null) return false;
    view.performClick();
    settle();
    return true;
  }

  /**
   * The user's "Allow" on the permission dialog: grants the permission and, when the foreground
   * activity's last request asked for it, delivers that request's result. Returns its code, or -1.
   */
  public int grant(String permission) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    Activity activity = foreground();
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    if (request == null || request == answered) return -1;
    String[] asked = request.requestedPermissions;
    if (!Arrays.asList(asked).contains(permission)) return -1;
    answered = request;
    int[] results = new int[asked.length];
    for (int i = 0; i < asked.length; i++) results[i] = activity.checkSelfPermission(asked[i]);
    activity.onRequestPermissionsResult(request.requestCode, asked, results);
    settle();
    return request.requestCode;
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

  /** Installs the Play Store app with its activity for market:// links. */
  private static void installPlayStore() {
    ComponentName store =
        new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
    PackageInfo info = new PackageInfo();
    info.packageName = store.getPackageName();
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = store.getPackageName();
    ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    packages.installPackage(info);
    packages.addActivityIfNotPresent(store);
    IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
    market.addCategory(Intent.CATEGORY_DEFAULT);
    market.addCategory(Intent.CATEGORY_BROWSABLE);
    market.addDataScheme("market");
    packages.addIntentFilterForActivity(store, market);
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

  private static View find(View view, Predicate<View> match) {
    if (view.getVisibility() != View.VISIBLE || offPage(view)) return null;
    if (match.test(view)) return view;
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = find(group.getChildAt(i), match);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** A page of a ViewPager other than the one on screen (the pager keeps its neighbours laid out). */
  private static boolean offPage(View view) {
    return view.getParent() instanceof ViewPager && !view.getGlobalVisibleRect(new Rect());
  }

  /** The view if it is clickable, else its nearest clickable ancestor, else the view itself. */
  private static View clickable(View view) {
    for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
      if (v.isClickable()) return v;
    }
    return view;
  }

  private static String idName(View view) {
    // Ids from View.generateViewId() have no package byte: they name no resource.
    if (view.getId() == View.NO_ID || view.getId() >>> 24 == 0) return null;
    try {
      return view.getResources().getResourceEntryName(view.getId());
    } catch (RuntimeException e) {
      return null;
    }
  }

  /**
   * A view and its visible descendants, one line each (class, #id, text, a WebView's URL); of a
   * ViewPager's pages, the one on screen.
   */
  public static String tree(View view) {
    StringBuilder out = new StringBuilder();
    dump(view, 0, out);
    return out.toString();
  }

  private static void dump(View view, int depth, StringBuilder out) {
    if (view.getVisibility() != View.VISIBLE || offPage(view)) return;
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
