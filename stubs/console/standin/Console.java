// The console that plays the Dart side (host code, no app logic): it runs ConsoleSession under
// Robolectric. Started by build/start.sh; reads commands from standard input (see the README).
package standin;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class Console {
  private Console() {}

  public static void main(String[] args) {
    Result result = new JUnitCore().run(ConsoleSession.class);
    for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
