package fr.galrotec.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Entry of `bash start.sh [LINK] [STEP ...]`: hands the link and the steps to {@link AppStart}
 * through system properties and runs it in Robolectric's sandbox (JUnit's runner is the only door
 * into it). Nothing else runs: no test of the suite.
 */
public final class StartMain {
  private StartMain() {}

  public static void main(String[] args) {
    String link = "";
    StringBuilder steps = new StringBuilder();
    for (int i = 0; i < args.length; i++) {
      String a = args[i];
      boolean isStep = a.equals("back") || a.startsWith("tap:") || a.startsWith("type:") || a.startsWith("wait:")
          || a.startsWith("location:") || a.startsWith("widget:") || a.startsWith("push:") || a.startsWith("press:")
          || a.equals("allow") || a.equals("nfc") || a.startsWith("revoke:") || a.startsWith("swipe:");
      if (i == 0 && !isStep) {
        link = a;
      } else {
        steps.append(a).append('\n');
      }
    }
    System.setProperty("start.link", link);
    System.setProperty("start.steps", steps.toString());
    Result result = new JUnitCore().run(AppStart.class);
    System.setSecurityManager(null); // the app's process is over (AppStart's manager kept its System.exit from the host)
    for (Failure failure : result.getFailures()) {
      System.out.println("the start failed: " + failure.getMessage());
      failure.getException().printStackTrace(System.out);
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
