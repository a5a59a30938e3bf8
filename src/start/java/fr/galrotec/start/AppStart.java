package fr.galrotec.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.nfc.NfcAdapter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RemoteViews;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;
import com.cyletec.service.VibeService;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host of `bash start.sh`: Robolectric plays the phone. It is run by {@link StartMain} through
 * JUnit's runner (Robolectric's sandbox only loads through it), never by the test suite.
 *
 * <p>Robolectric creates the Application named by the manifest, then this host launches the
 * launcher activity (or a VIEW intent with the link), and from then on does the part of the
 * system that Robolectric leaves out: each activity that the app starts is created and comes to
 * the front, a finished one gives way to the one below (its result delivered when it was started
 * for one), and the main looper runs with the app's clock moving on until it is idle. After the
 * start and after each step it prints what is on screen and writes target/screens/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
@Config(qualifiers = "fr-rFR-w411dp-h891dp-xhdpi", shadows = {AppStart.KeptAccounts.class, AppStart.EnqueuedWork.class, AppStart.HomeScreenWidgets.class, AppStart.HeldCardLink.class, AppStart.PrintedPdf.class, AppStart.PostedPage.class, PhonePdfRenderer.class, AppStart.PhoneCamera.class, AppStart.TextureSurface.class, AppStart.NetworkResolver.class})
public class AppStart {

  /** The phone's accounts (AccountManager): the app's AccountManager starts with those the phone kept (start.sh --keep-data). */
  @Implements(android.accounts.AccountManager.class)
  public static class KeptAccounts extends org.robolectric.shadows.ShadowAccountManager {
    static java.util.Properties kept = new java.util.Properties();

    @Implementation
    @Override
    protected void __constructor__(Context context, android.accounts.IAccountManager service) {
      super.__constructor__(context, service);
      for (int i = 0; kept.containsKey(i + ".name"); i++) {
        android.accounts.Account account = new android.accounts.Account(kept.getProperty(i + ".name"), kept.getProperty(i + ".type"));
        addAccountExplicitly(account, kept.getProperty(i + ".password"), null);
        for (String key : kept.stringPropertyNames()) {
          if (key.startsWith(i + ".data.")) setUserData(account, key.substring((i + ".data.").length()), kept.getProperty(key));
          if (key.startsWith(i + ".token.")) setAuthToken(account, key.substring((i + ".token.").length()), kept.getProperty(key));
        }
      }
    }

    /** The accounts of the app's AccountManager, with their passwords, data and tokens. */
    @SuppressWarnings("unchecked")
    static java.util.Properties of(Context app) throws ReflectiveOperationException {
      java.util.Properties out = new java.util.Properties();
      android.accounts.AccountManager manager = android.accounts.AccountManager.get(app);
      Object shadow = org.robolectric.shadow.api.Shadow.extract(manager);
      android.accounts.Account[] accounts = manager.getAccounts();
      for (int n = 0; n < accounts.length; n++) {
        final int i = n;
        out.setProperty(i + ".name", accounts[i].name);
        out.setProperty(i + ".type", accounts[i].type);
        if (manager.getPassword(accounts[i]) != null) out.setProperty(i + ".password", manager.getPassword(accounts[i]));
        for (String map : new String[] {"data", "token"}) {
          java.lang.reflect.Field field = org.robolectric.shadows.ShadowAccountManager.class.getDeclaredField(map.equals("data") ? "userData" : "authTokens");
          field.setAccessible(true);
          java.util.Map<String, String> values = ((java.util.Map<android.accounts.Account, java.util.Map<String, String>>) field.get(shadow)).get(accounts[i]);
          if (values != null) values.forEach((k, v) -> { if (v != null) out.setProperty(i + "." + map + "." + k, v); });
        }
      }
      return out;
    }
  }

  /** A page a web view posts a form to (WebView.postUrl, e.g. a payment page): Robolectric keeps loaded pages only, so it is kept as the page loaded. */
  @Implements(android.webkit.WebView.class)
  public static class PostedPage extends org.robolectric.shadows.ShadowWebView {
    @Implementation
    protected void postUrl(String url, byte[] postData) {
      loadUrl(url);
    }
  }

  /**
   * The phone's PDF printer (android.graphics.pdf.PdfDocument, native on a phone and left out of Robolectric's graphics):
   * each page is drawn on a bitmap of its size, and writeTo writes (with PDFBox, the host's PDF engine) a PDF holding
   * each page as an image.
   */
  @Implements(android.graphics.pdf.PdfDocument.class)
  public static class PrintedPdf {
    private final List<android.graphics.pdf.PdfDocument.PageInfo> infos = new ArrayList<>();
    private final List<Bitmap> pages = new ArrayList<>();
    private android.graphics.pdf.PdfDocument.Page current;
    private Bitmap drawn;

    @Implementation
    protected android.graphics.pdf.PdfDocument.Page startPage(android.graphics.pdf.PdfDocument.PageInfo info) {
      if (current != null) throw new IllegalStateException("the current page is not finished");
      drawn = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
      drawn.eraseColor(Color.WHITE);
      current = org.robolectric.util.ReflectionHelpers.callConstructor(android.graphics.pdf.PdfDocument.Page.class,
          org.robolectric.util.ReflectionHelpers.ClassParameter.from(Canvas.class, new Canvas(drawn)),
          org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.graphics.pdf.PdfDocument.PageInfo.class, info));
      return current;
    }

    @Implementation
    protected void finishPage(android.graphics.pdf.PdfDocument.Page page) {
      if (page == null || page != current) throw new IllegalStateException("not the current page");
      infos.add(page.getInfo());
      pages.add(drawn);
      current = null;
    }

    @Implementation
    protected List<android.graphics.pdf.PdfDocument.PageInfo> getPages() {
      return Collections.unmodifiableList(infos);
    }

    @Implementation
    protected void writeTo(OutputStream out) throws java.io.IOException {
      try (org.apache.pdfbox.pdmodel.PDDocument pdf = new org.apache.pdfbox.pdmodel.PDDocument()) {
        for (Bitmap page : pages) {
          int w = page.getWidth(), h = page.getHeight();
          int[] argb = new int[w * h];
          page.getPixels(argb, 0, w, 0, 0, w, h);
          java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
          image.setRGB(0, 0, w, h, argb, 0, w);
          org.apache.pdfbox.pdmodel.PDPage pdfPage = new org.apache.pdfbox.pdmodel.PDPage(new org.apache.pdfbox.pdmodel.common.PDRectangle(w, h));
          pdf.addPage(pdfPage);
          try (org.apache.pdfbox.pdmodel.PDPageContentStream content = new org.apache.pdfbox.pdmodel.PDPageContentStream(pdf, pdfPage)) {
            content.drawImage(org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory.createFromImage(pdf, image), 0, 0, w, h);
          }
        }
        pdf.save(out);
      }
    }

    @Implementation
    protected void close() {
      pages.clear();
    }
  }

  /** The home screen's widget host: it applies the views the app sends to a widget on its own main thread. */
  @Implements(AppWidgetManager.class)
  public static class HomeScreenWidgets extends ShadowAppWidgetManager {
    /** Each widget's list views (by id) and the intent of the RemoteViewsService that fills them (setRemoteAdapter). */
    static final java.util.Map<Integer, java.util.Map<Integer, Intent>> listServices = new java.util.concurrent.ConcurrentHashMap<>();
    /** The lists whose data the app said changed (notifyAppWidgetViewDataChanged): widget id, list view id. */
    static final List<int[]> changedLists = Collections.synchronizedList(new ArrayList<>());

    @Implementation
    protected void notifyAppWidgetViewDataChanged(int appWidgetId, int viewId) {
      changedLists.add(new int[] {appWidgetId, viewId});
    }

    @Override
    @Implementation
    protected void updateAppWidget(int appWidgetId, RemoteViews views) {
      try { // the views' setRemoteAdapter actions
        java.lang.reflect.Field actions = RemoteViews.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        List<?> all = (List<?>) actions.get(views);
        for (Object action : all == null ? List.of() : all) {
          if (!action.getClass().getSimpleName().equals("SetRemoteViewsAdapterIntent")) continue;
          java.lang.reflect.Field intent = action.getClass().getDeclaredField("mIntent");
          java.lang.reflect.Field viewId = action.getClass().getSuperclass().getDeclaredField("mViewId");
          intent.setAccessible(true);
          viewId.setAccessible(true);
          listServices.computeIfAbsent(appWidgetId, k -> new java.util.concurrent.ConcurrentHashMap<>())
              .put(viewId.getInt(action), (Intent) intent.get(action));
        }
      } catch (ReflectiveOperationException e) {
        System.out.println("widget list not read: " + e);
      }
      if (Looper.myLooper() == Looper.getMainLooper()) {
        super.updateAppWidget(appWidgetId, views);
      } else {
        new Handler(Looper.getMainLooper()).post(() -> super.updateAppWidget(appWidgetId, views));
      }
    }
  }

  /** Android's job scheduler as Robolectric plays it, keeping the work enqueued for a job (a JobIntentService's intents). */
  @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
  public static class EnqueuedWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    static final List<Object[]> queue = Collections.synchronizedList(new ArrayList<>());

    /** When each scheduled job is next due, in the app's clock (SystemClock.elapsedRealtime), by key(). */
    static final java.util.Map<String, Long> due = Collections.synchronizedMap(new java.util.HashMap<>());

    /** Every scheduler jobs went to: the app's and each namespace's (WorkManager schedules in its own, forNamespace). */
    static final java.util.Set<android.app.job.JobScheduler> schedulers =
        Collections.synchronizedSet(new java.util.LinkedHashSet<>());

    @org.robolectric.annotation.RealObject android.app.job.JobScheduler real;

    @Override
    @Implementation
    public int schedule(JobInfo job) {
      int result = super.schedule(job);
      if (result == android.app.job.JobScheduler.RESULT_SUCCESS) {
        due.put(key(real, job.getId()), SystemClock.elapsedRealtime() + job.getMinLatencyMillis());
        schedulers.add(real);
      }
      return result;
    }

    /** A job's id is its own in its scheduler's namespace alone (WorkManager's and the app's may meet). */
    static String key(android.app.job.JobScheduler scheduler, int id) {
      return scheduler.getNamespace() + "/" + id;
    }

    @Override
    @Implementation
    public int enqueue(JobInfo job, JobWorkItem work) {
      queue.add(new Object[] {job, work.getIntent()});
      return super.enqueue(job, work);
    }
  }

  /** One activity on the back stack, with who started it and for which request. */
  private static final class Entry {
    ActivityController<? extends Activity> controller;
    Activity activity;
    Intent startIntent;
    int requestCode = -1;
    Entry caller;
  }

  private final Deque<Entry> stack = new ArrayDeque<>();
  private Application app;
  private File screens;

  @Test
  public void start() throws Exception {
    // the phone's storage: a fresh install, or what the last start left (start.sh --keep-data): the app's data dirs
    // (files, shared preferences, databases), its keys in the phone's keystore and its accounts
    File kept = new File(System.getProperty("start.data", "target/phone-data"));
    java.nio.file.Path storage = RuntimeEnvironment.getTempDirectory().getBasePath();
    boolean keep = Boolean.getBoolean("start.keepData") && kept.isDirectory();
    if (keep) {
      copyTree(new File(kept, "storage").toPath(), storage);
      try (java.io.InputStream in = new java.io.FileInputStream(new File(kept, "accounts.properties"))) {
        KeptAccounts.kept.load(in);
      }
    }
    PhoneKeyStore.install(keep ? new File(kept, "keystore.p12") : null);
    phoneProcess();
    app = RuntimeEnvironment.getApplication();
    if (keep && new File(kept, "permissions.txt").isFile()) { // and the permissions the user granted it, kept for the app as installed
      shadowOf(app).grantPermissions(java.nio.file.Files.readAllLines(new File(kept, "permissions.txt").toPath()).toArray(new String[0]));
    }
    if (keep && new File(kept, "position.txt").isFile()) { // and its last fix, which a phone keeps when an app restarts
      String[] at = new String(java.nio.file.Files.readAllBytes(new File(kept, "position.txt").toPath())).trim().split(",");
      lastKnown = new double[] {Double.parseDouble(at[0]), Double.parseDouble(at[1])};
      LocationManager manager = app.getSystemService(LocationManager.class);
      for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
        shadowOf(manager).setLastKnownLocation(provider, at(provider, lastKnown));
      }
    }
    System.out.println(keep ? "phone: started again on the data the last start left" : "phone: a fresh install");
    screens = new File(System.getProperty("start.screens", "target/screens"));
    screens.mkdirs();
    System.out.println("application: " + app.getClass().getName());

    String link = System.getProperty("start.link", "");
    Intent first;
    if (link.isEmpty()) {
      first = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    } else if (link.startsWith("class:")) {
      // an activity of the build by its class name, with no extras
      first = new Intent().setClassName(app.getPackageName(), link.substring(6));
    } else if (link.startsWith("ratp.navigation.")) {
      // a screen's own action, as library/navigation sends it
      first = new Intent(link).addCategory(Intent.CATEGORY_DEFAULT);
    } else {
      first = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
    }
    first.setPackage(app.getPackageName());
    processStart();
    launch(first, -1);
    settle(30);
    report(0, link.isEmpty() ? "start" : "start " + link);

    List<String> steps = new ArrayList<>();
    for (String s : System.getProperty("start.steps", "").split("\n")) {
      if (!s.trim().isEmpty()) steps.add(s.trim());
    }
    int n = 1;
    for (String step : steps) {
      try {
        act(step);
      } catch (Throwable t) {
        crash(t);
      }
      settle(step.startsWith("wait:") ? 0 : 30);
      report(n++, step);
    }
    keepData(kept, storage);
  }

  /** The phone keeps the app's data when its process ends: the writes the app left pending, then its stores, in KEPT. */
  private void keepData(File kept, java.nio.file.Path storage) throws Exception {
    android.app.QueuedWork.waitToFinish(); // shared preferences' apply(), as Android waits for them when a process stops
    if (kept.isDirectory()) {
      try (java.util.stream.Stream<java.nio.file.Path> old = java.nio.file.Files.walk(kept.toPath())) {
        old.sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
      }
    }
    copyTree(storage, new File(kept, "storage").toPath());
    PhoneKeyStore.save(new File(kept, "keystore.p12"));
    try (OutputStream out = new FileOutputStream(new File(kept, "accounts.properties"))) {
      KeptAccounts.of(app).store(out, "the phone's accounts");
    }
    List<String> granted = new ArrayList<>();
    String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
    for (String permission : asked == null ? new String[0] : asked) {
      if (app.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) granted.add(permission);
    }
    java.nio.file.Files.write(new File(kept, "permissions.txt").toPath(), granted);
    double[] at = position != null ? position : lastKnown;
    if (at != null) java.nio.file.Files.write(new File(kept, "position.txt").toPath(), (at[0] + "," + at[1]).getBytes());
  }

  private static void copyTree(java.nio.file.Path from, java.nio.file.Path to) throws java.io.IOException {
    try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(from)) {
      for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files::iterator) {
        java.nio.file.Path dest = to.resolve(from.relativize(f).toString());
        if (java.nio.file.Files.isDirectory(f)) java.nio.file.Files.createDirectories(dest);
        else java.nio.file.Files.copy(f, dest, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** The app's process ended: by its own Process.killProcess or System.exit, or by the phone's handler after a crash. */
  private static volatile boolean processEnded;

  /**
   * The phone's part of the app's process, set before the app starts. How the process ends: Android's last
   * uncaught-exception handler ends it after a crash on any thread, and the app's own System.exit ends the app's
   * process, not the host.
   */
  private static void phoneProcess() {
    // a French phone's time zone (the system's, Java's and ICU's default), as the timetables' times are
    android.icu.util.TimeZone.setDefault(android.icu.util.TimeZone.getTimeZone("Europe/Paris"));
    // the phone's speech engine speaks French (Robolectric's knows no language)
    org.robolectric.shadows.ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.FRANCE);
    // Retrofit takes the VM's name for the phone's and then answers its callbacks on the main thread (its Android platform)
    String vm = System.getProperty("java.vm.name");
    System.setProperty("java.vm.name", "Dalvik");
    try {
      Class.forName("retrofit2.Platform", true, AppStart.class.getClassLoader());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    } finally {
      System.setProperty("java.vm.name", vm);
    }
    Thread main = Thread.currentThread();
    Thread.setDefaultUncaughtExceptionHandler((thread, t) -> {
      if (thread != main) { // (crash() tells the main thread's)
        printCrash("the app crashed (thread " + thread.getName() + "):", t);
      }
      processEnded = true;
    });
    java.util.concurrent.ForkJoinPool.commonPool(); // made with its usual threads before a security manager is set
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(java.security.Permission permission) {}

      @Override
      public void checkPermission(java.security.Permission permission, Object context) {}

      @Override
      public void checkExit(int status) {
        processEnded = true;
        throw new SecurityException("the app's process ended (System.exit(" + status + "))");
      }
    });
  }

  /**
   * An uncaught exception on the main thread (a step's or a message's), as on a phone: printed, handed to the thread's
   * uncaught-exception handler (the app's, where it set one), then the app's process ends.
   */
  private void crash(Throwable t) {
    if (!processEnded) { // (the app's own System.exit is no crash)
      printCrash("the app crashed:", t);
      Thread main = Thread.currentThread();
      try {
        main.getUncaughtExceptionHandler().uncaughtException(main, t);
      } catch (Throwable ended) {
        // the handler ended the process itself (System.exit)
      }
    }
    endProcess();
  }

  /** A crash's header and stack, in the output and in target/start-app.log. */
  private static void printCrash(String header, Throwable t) {
    System.out.println(header);
    t.printStackTrace(System.out);
    System.err.println(header);
    t.printStackTrace();
  }

  /** The app's process is gone, its activities with it: what it started last (e.g. its crash screen) comes to the front. */
  private void endProcess() {
    processEnded = false;
    org.robolectric.shadows.ShadowProcess.clearKilledProcesses();
    System.out.println("the app's process ended");
    while (!stack.isEmpty()) close(stack.pop());
  }

  /**
   * The phone's part at the app's process start that Robolectric leaves out: the manifest's startup provider runs
   * the app's initializers (androidx.startup); the app's own smart-alert service is created when the app binds it
   * (as a client or a worker); the other services that the manifest declares are created when the app binds them.
   */
  private void processStart() throws Exception {
    PhoneNetwork.install(); // the phone's network link, under the app's sockets
    // the app runs in its default process, named after its package as on a phone (Robolectric leaves the name
    // empty, and WorkManager then takes this process for a secondary one and leaves its work to the job scheduler)
    app.getApplicationInfo().processName = app.getPackageName();
    // frames come with the clock, as on a phone: a screen that holds its frames (the splash screen's keep-on-screen
    // condition) no longer keeps the main looper busy without end
    ShadowChoreographer.setPaused(true);
    // the phone's ANDROID_ID (a phone has one from its first boot; Robolectric's is null): the same on each start
    android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5a1e7c0de4b2f913");
    // the phone's browser (HostBrowser): the sign-in SDKs look for one and open their pages in it
    PackageInfo browser = new PackageInfo();
    browser.packageName = HostBrowser.PACKAGE;
    browser.signatures = new Signature[] {new Signature("00")};
    browser.applicationInfo = new ApplicationInfo();
    browser.applicationInfo.packageName = HostBrowser.PACKAGE;
    shadowOf(app.getPackageManager()).installPackage(browser);
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(
        new ComponentName(HostBrowser.PACKAGE, HostBrowser.class.getName()));
    IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
    web.addCategory(Intent.CATEGORY_DEFAULT);
    web.addCategory(Intent.CATEGORY_BROWSABLE);
    web.addDataScheme("http");
    web.addDataScheme("https");
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(
        new ComponentName(HostBrowser.PACKAGE, HostBrowser.class.getName()), web);
    // the phone's apps that take a share (ACTION_SEND): the app offers them through the chooser, which the host prints
    IntentFilter share = new IntentFilter(Intent.ACTION_SEND);
    share.addCategory(Intent.CATEGORY_DEFAULT);
    try {
      share.addDataType("*/*");
    } catch (IntentFilter.MalformedMimeTypeException e) {
      throw new IllegalStateException(e);
    }
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(
        new ComponentName(HostBrowser.PACKAGE, HostBrowser.class.getName()), share);
    if (Boolean.getBoolean("start.older")) { // the older program: none of the current app's services
      // but the phone's push service: it hands the program its instance id token and tells its instance id service
      com.google.firebase.iid.FirebaseInstanceId.pushServiceToken("host-push-" + app.getPackageName());
      ResolveInfo iid = app.getPackageManager().resolveService(
          new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName()), 0);
      try {
        if (iid != null && iid.serviceInfo != null) ((com.google.firebase.iid.FirebaseInstanceIdService) Robolectric.buildService(
            Class.forName(iid.serviceInfo.name).asSubclass(android.app.Service.class)).create().get()).onTokenRefresh();
      } catch (Throwable t) {
        System.out.println("push token to " + iid.serviceInfo.name + ": " + t);
      }
      // the phone's camera and gallery apps, which the program looks for before it offers them (launch answers them)
      IntentFilter capture = new IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
      capture.addCategory(Intent.CATEGORY_DEFAULT);
      hostApp("fr.galrotec.start.camera", "Appareil photo", capture);
      IntentFilter pick = new IntentFilter(Intent.ACTION_GET_CONTENT);
      pick.addCategory(Intent.CATEGORY_DEFAULT);
      try {
        pick.addDataType("image/*");
      } catch (IntentFilter.MalformedMimeTypeException e) {
        throw new IllegalStateException(e);
      }
      hostApp("fr.galrotec.start.gallery", "Galerie", pick);
      Robolectric.setupContentProvider(PhoneGallery.class, PhoneGallery.AUTHORITY);
      return;
    }
    vibeService = Robolectric.buildService(VibeService.class); // created at the app's first start or bind of it (startVibe)
    vibe = vibeService.get();
    for (String action : new String[] {"client", "worker"}) {
      Intent bind = new Intent(app, VibeService.class).setAction(action);
      java.lang.reflect.Field binder = VibeService.class.getDeclaredField(action + "Binder"); // what its onBind answers
      binder.setAccessible(true);
      shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), (android.os.IBinder) binder.get(vibe));
    }
    // a phone with NFC turned on (the tickets section requires it; a tag comes only when a test dispatches one);
    // start.sh --no-nfc: a phone without NFC (neither the feature nor an adapter)
    boolean nfcPhone = !Boolean.getBoolean("start.noNfc");
    ShadowNfcAdapter.setNfcHardwareExists(nfcPhone);
    if (nfcPhone) {
      shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
      shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
      shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
    }
    // the phone's back camera (its sensor a quarter turn from the screen, as phones have it)
    android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
    back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
    back.orientation = 90;
    org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
    fr.galrotec.library.camera.PhoneCamera2.install(app); // the same camera for Camera2 (CameraX)
    // the app's services that the manifest declares are created and bound when the app binds them, as on a phone
    System.setProperty("robolectric.bindRealServices", "true");
    // the phone's other apps whose services the app binds (device services; their stand-ins are in stubs/): the HCE wallet
    otherAppService("com.worldline.wallet", "com.selbevia.wallet.HceWalletService", "com.selbevia.libhce.action.BIND_WALLET");
    // the phone is online: Robolectric's active network has no capabilities, and the app (NetworkManager) takes a
    // network without validated internet for offline
    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
    // with what a phone's Wi-Fi has besides (a NetworkRequest asks some of them by default: the app's callbacks match it)
    for (int capability : new int[] {NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
        NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
        NetworkCapabilities.NET_CAPABILITY_NOT_METERED, NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING, NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED,
        NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED, NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED, NetworkCapabilities.NET_CAPABILITY_FOREGROUND}) {
      shadowOf(online).addCapability(capability);
    }
    shadowOf(online).addTransportType(NetworkCapabilities.TRANSPORT_WIFI); // a phone's network has a transport
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    // the app's signing certificate, as a phone's package manager reports it: a throwaway one made at each start
    Signature signer = new Signature(throwawayCertificate());
    PackageInfo self = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
    self.signatures = new Signature[] {signer};
    self.signingInfo = new android.content.pm.SigningInfo();
    ((org.robolectric.shadows.ShadowSigningInfo) org.robolectric.shadow.api.Shadow.extract(self.signingInfo))
        .setSignatures(self.signatures);
    // the app's own log (Timber) goes to target/start-app.log with Android's
    if (timber.log.Timber.forest().stream().noneMatch(tree -> tree instanceof timber.log.Timber.DebugTree)) {
      timber.log.Timber.plant(new timber.log.Timber.DebugTree());
    }
    Robolectric.setupContentProvider(InitializationProvider.class);
    Robolectric.setupContentProvider(PhoneGallery.class, PhoneGallery.AUTHORITY);
    // the manifest's other providers are created at the process start too, as on a phone (e.g. ML Kit's, which the
    // QR scan's barcode client needs)
    try {
      for (android.content.pm.ProviderInfo info : app.getPackageManager()
          .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
        if (!info.name.equals(InitializationProvider.class.getName())) {
          // with the manifest's own entry (a FileProvider checks that it grants URI permissions)
          Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(android.content.ContentProvider.class)).create(info);
        }
      }
    } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
      throw new IllegalStateException(e);
    }
    // the phone's push service: at the first start it hands the app's messaging service its registration token
    ResolveInfo push = app.getPackageManager().resolveService(
        new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
    if (push != null && push.serviceInfo != null) {
      try {
        Class<? extends android.app.Service> type = Class.forName(push.serviceInfo.name).asSubclass(android.app.Service.class);
        android.app.Service service = Robolectric.buildService(type).create().get();
        ((com.google.firebase.messaging.FirebaseMessagingService) service).onNewToken("host-push-" + app.getPackageName());
      } catch (Throwable t) {
        System.out.println("push token to " + push.serviceInfo.name + ": " + t);
      }
    }
  }

  /**
   * Another app on the phone, PACKAGE, with its service CLASS (a stand-in on the class path) answering ACTION: the
   * package manager lists the app and resolves the action to its service, and a bind to it (the action with that package)
   * reaches the running service, as Android binds another app's exported service.
   */
  private void otherAppService(String pkg, String className, String action) {
    ComponentName component = new ComponentName(pkg, className);
    PackageInfo info = new PackageInfo();
    info.packageName = pkg;
    info.versionName = "1.0";
    info.setLongVersionCode(1);
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = pkg;
    shadowOf(app.getPackageManager()).installPackage(info);
    shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
    shadowOf(app.getPackageManager()).addIntentFilterForService(component, new IntentFilter(action));
    try {
      android.app.Service service =
          Robolectric.buildService(Class.forName(className).asSubclass(android.app.Service.class)).create().get();
      Intent bind = new Intent(action).setPackage(pkg);
      shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, service.onBind(bind));
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** An app of the phone, PACKAGE with its LABEL, whose one activity answers FILTER. */
  private void hostApp(String pkg, String label, IntentFilter filter) {
    PackageInfo info = new PackageInfo();
    info.packageName = pkg;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = pkg;
    info.applicationInfo.nonLocalizedLabel = label;
    shadowOf(app.getPackageManager()).installPackage(info);
    ComponentName component = new ComponentName(pkg, pkg + ".Main");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
  }

  /** A self-signed certificate made now by the JDK's keytool (DER), as an app's signer: no chosen value. */
  private static byte[] throwawayCertificate() {
    try {
      File dir = java.nio.file.Files.createTempDirectory("signer").toFile();
      File store = new File(dir, "signer.p12");
      Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "app",
          "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=app", "-validity", "2", "-storetype", "PKCS12",
          "-keystore", store.getPath(), "-storepass", "signer").redirectErrorStream(true).start();
      keytool.getInputStream().readAllBytes();
      keytool.waitFor();
      java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
      try (java.io.InputStream in = new java.io.FileInputStream(store)) {
        keys.load(in, "signer".toCharArray());
      }
      store.delete();
      dir.delete();
      return keys.getCertificate("app").getEncoded();
    } catch (Exception e) {
      throw new IllegalStateException("no signing certificate: " + e, e);
    }
  }

  // --- the system's part: activities come to the front in turn ----------------------------------

  private void launch(Intent intent, int requestCode) {
    if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
      Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT);
      if (shared != null && !Intent.ACTION_SEND.equals(shared.getAction())
          && !Intent.ACTION_SEND_MULTIPLE.equals(shared.getAction()) && !stack.isEmpty()) {
        choose(intent, shared);
        return;
      }
      System.out.println("share (" + intent.getCharSequenceExtra(Intent.EXTRA_TITLE) + "): " + shared
          + (shared != null && shared.getExtras() != null ? " " + shared.getExtras() : ""));
      return;
    }
    if (answerPhoneApp(intent, intent)) return;
    Intent target = new Intent(intent);
    if (target.getComponent() == null) {
      ComponentName component = resolve(target);
      if (component == null) {
        System.out.println("no activity of the manifest answers " + intent);
        return;
      }
      target.setComponent(component);
    }
    Class<? extends Activity> type;
    try {
      type = Class.forName(target.getComponent().getClassName()).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      System.out.println("activity not in the build: " + target.getComponent().getClassName());
      return;
    }
    if ((target.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
      while (!stack.isEmpty()) close(stack.pop());
    }
    if ((target.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
      // an instance on the stack comes back to the front, the activities above it are finished
      Entry existing = null;
      for (Entry e : stack) {
        if (e.activity.getClass() == type && !e.activity.isFinishing()) {
          existing = e;
          break;
        }
      }
      if (existing != null) {
        while (stack.peek() != existing) close(stack.pop());
        if ((target.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
          try {
            existing.controller.newIntent(target).restart().resume().visible();
          } catch (Throwable t) {
            System.out.println("new intent to " + type.getName() + ": " + t);
          }
          return;
        }
        close(stack.pop()); // a standard activity is started anew
      }
    } else if ((target.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
      // an instance on the stack is brought to the front (the others keep their order) and gets the intent
      for (Entry e : stack) {
        if (e.activity.getClass() != type || e.activity.isFinishing()) continue;
        try {
          if (e == stack.peek()) {
            e.controller.pause().newIntent(target).resume();
          } else {
            stack.peek().controller.pause().stop();
            stack.remove(e);
            stack.push(e);
            e.controller.newIntent(target).restart().resume().visible();
          }
        } catch (Throwable t) {
          System.out.println("new intent to " + type.getName() + ": " + t);
        }
        return;
      }
    }
    Entry top = stack.peek();
    if (top != null) {
      try {
        top.controller.pause().stop();
      } catch (Throwable t) {
        System.out.println("pausing " + top.activity.getClass().getName() + ": " + t);
      }
    }
    Entry entry = new Entry();
    entry.startIntent = intent;
    entry.requestCode = requestCode;
    entry.caller = top;
    try {
      entry.controller = Robolectric.buildActivity(type, target);
      entry.activity = entry.controller.get();
      stack.push(entry);
      entry.controller.setup();
    } catch (Throwable t) {
      System.out.println("starting " + type.getName() + " failed: " + t + " (stack in target/start-app.log)");
      t.printStackTrace();
      Throwable cause = t;
      while (cause.getCause() != null && cause.getCause() != cause) cause = cause.getCause();
      if (cause != t) System.out.println("  cause: " + cause);
    }
  }

  /**
   * The phone's gallery and camera apps answer INTENT as the user uses them; the result goes to the activity that asked
   * for ASKED (INTENT itself, or the chooser it was picked in). False when INTENT is for neither.
   */
  private boolean answerPhoneApp(Intent asked, Intent intent) {
    String mime = intent.getType() == null ? "" : intent.getType();
    if (mime.startsWith("image/") && !stack.isEmpty() && (Intent.ACTION_PICK.equals(intent.getAction())
        || Intent.ACTION_GET_CONTENT.equals(intent.getAction()) || Intent.ACTION_OPEN_DOCUMENT.equals(intent.getAction())
        || android.provider.MediaStore.ACTION_PICK_IMAGES.equals(intent.getAction()))) {
      // the phone's gallery: its one picture (stubs/gallery/photo.jpg), which the user picks, as a content: address
      System.out.println("gallery: picked " + PhoneGallery.PHOTO);
      shadowOf(stack.peek().activity).receiveResult(asked, Activity.RESULT_OK,
          new Intent().setData(PhoneGallery.PHOTO).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
      return true;
    }
    if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && !stack.isEmpty()) {
      // the phone's camera app: the user takes a picture (the gallery's one), written where the app asked (EXTRA_OUTPUT)
      Uri output = intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
      int result = Activity.RESULT_OK;
      try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
        java.nio.file.Files.copy(PhoneGallery.FILE.toPath(), out);
        System.out.println("camera: took a picture into " + output);
      } catch (Exception e) {
        System.out.println("camera: no picture into " + output + ": " + e);
        result = Activity.RESULT_CANCELED;
      }
      shadowOf(stack.peek().activity).receiveResult(asked, result, null); // no data: the picture is at EXTRA_OUTPUT
      return true;
    }
    return false;
  }

  /**
   * The phone's chooser for what is not a share (e.g. the camera's and the gallery's picks): a dialog over the asking
   * activity lists the apps that answer the offered intents (EXTRA_INTENT, then EXTRA_INITIAL_INTENTS) by their labels;
   * the one the user taps answers, its result going to the chooser's asker.
   */
  private void choose(Intent chooser, Intent first) {
    List<Intent> offered = new ArrayList<>();
    offered.add(first);
    android.os.Parcelable[] more = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
    if (more != null) for (android.os.Parcelable p : more) offered.add((Intent) p);
    PackageManager pm = app.getPackageManager();
    CharSequence[] labels = new CharSequence[offered.size()];
    for (int i = 0; i < labels.length; i++) {
      ResolveInfo info = pm.resolveActivity(offered.get(i), 0);
      labels[i] = info != null ? info.loadLabel(pm) : offered.get(i).getAction();
    }
    new android.app.AlertDialog.Builder(stack.peek().activity).setTitle(chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        .setItems(labels, (dialog, which) -> {
          if (!answerPhoneApp(chooser, offered.get(which))) System.out.println("no app of the phone answers " + offered.get(which));
        })
        .show();
  }

  private ComponentName resolve(Intent intent) {
    PackageManager pm = app.getPackageManager();
    ResolveInfo info = pm.resolveActivity(intent, 0);
    if (info != null && info.activityInfo != null && HostBrowser.PACKAGE.equals(info.activityInfo.packageName)
        && !HostBrowser.PACKAGE.equals(intent.getPackage())) {
      // a link that the app's manifest claims (its verified universal links) opens the app; any other web link
      // opens the browser, as on a phone
      for (ResolveInfo other : pm.queryIntentActivities(intent, 0)) {
        if (other.activityInfo != null && !HostBrowser.PACKAGE.equals(other.activityInfo.packageName)) {
          info = other;
          break;
        }
      }
    }
    if (info == null && Intent.ACTION_VIEW.equals(intent.getAction())) {
      // links are all routed by the launcher (EntryPointViewModel.redirect)
      info = pm.resolveActivity(
          new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0);
    }
    if (info == null || info.activityInfo == null) return null;
    return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
  }

  private void close(Entry entry) {
    try {
      if (!entry.activity.isDestroyed()) entry.controller.pause().stop().destroy();
    } catch (Throwable t) {
      // an activity that failed half way through its start
    }
  }

  /** Started activities come to the front; finished ones give way. True when anything moved. */
  private boolean pump() {
    boolean moved = false;
    ShadowActivity.IntentForResult started;
    Entry top = stack.peek();
    while (true) {
      started = top != null
          ? shadowOf(top.activity).getNextStartedActivityForResult()
          : shadowOf(app).getNextStartedActivityForResult();
      if (started == null) break;
      launch(started.intent, started.requestCode);
      top = stack.peek();
      moved = true;
    }
    while (!stack.isEmpty() && (stack.peek().activity.isFinishing() || stack.peek().activity.isDestroyed())) {
      Entry done = stack.pop();
      ShadowActivity shadow = shadowOf(done.activity);
      int resultCode = shadow.getResultCode();
      Intent data = shadow.getResultIntent();
      close(done);
      Entry below = stack.peek();
      if (below != null) {
        // as on a phone, the activity below is started again before its result comes, and resumed after
        try {
          if (!below.activity.isFinishing()) below.controller.restart();
        } catch (Throwable t) {
          System.out.println("restarting " + below.activity.getClass().getName() + ": " + t);
        }
        if (done.requestCode >= 0 && done.caller == below) {
          try {
            shadowOf(below.activity).receiveResult(done.startIntent, resultCode, data);
          } catch (Throwable t) {
            System.out.println("result to " + below.activity.getClass().getName() + ": " + t);
          }
        }
        try {
          if (!below.activity.isFinishing()) below.controller.resume().visible();
        } catch (Throwable t) {
          System.out.println("resuming " + below.activity.getClass().getName() + ": " + t);
        }
      }
      moved = true;
    }
    // one below the top that finished (e.g. the entry point, which starts the home and finishes at once) is gone too
    for (java.util.Iterator<Entry> it = stack.iterator(); it.hasNext(); ) {
      Entry e = it.next();
      if (e != stack.peek() && e.activity.isFinishing()) {
        it.remove();
        close(e);
        moved = true;
      }
    }
    return moved;
  }

  /** Runs the main looper, moving the app's clock 100 ms a round, until nothing moves. */
  private void settle(int rounds) {
    ShadowLooper main = shadowOf(Looper.getMainLooper());
    int quiet = 0;
    for (int i = 0; i < rounds || quiet < 3; i++) {
      if (i > rounds + 100) break;
      boolean moved = false;
      try {
        main.idle();
        fix();
        moved = pump();
        main.idleFor(Duration.ofMillis(100));
        moved |= pump();
        focusFront();
        drawFrame();
        moved |= runEnqueuedWork();
        moved |= startVibe();
        moved |= runGuidanceService();
        moved |= refreshWidgetLists();
        moved |= runScheduledJobs();
        moved |= runSyncs();
        moved |= answerScripts();
        moved |= speechEngine();
        camera();
      } catch (Throwable t) {
        crash(t);
        moved = true;
      }
      if (processEnded || org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid())) {
        endProcess();
        moved = true;
      }
      quiet = moved ? 0 : quiet + 1;
      try {
        Thread.sleep(20); // the app's background threads (IO dispatchers, executors) run meanwhile
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
  }

  /** The last TextToSpeech the app made, and how many of its texts were taken for the report. */
  private android.speech.tts.TextToSpeech speaking;
  private int speakingHeard;
  private final List<String> spoken = new ArrayList<>();
  private int spokenReported;

  /**
   * The phone's speech engine: a TextToSpeech the app makes is bound to it, and told so on the main thread (Robolectric's
   * never calls its init listener); what it speaks is reported (`speech: TEXT`); Robolectric's shadow then tells the
   * utterance's start and end.
   */
  private boolean speechEngine() {
    android.speech.tts.TextToSpeech tts = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
    if (tts == null) return false;
    org.robolectric.shadows.ShadowTextToSpeech shadow = shadowOf(tts);
    boolean made = tts != speaking;
    if (made) {
      speaking = tts;
      speakingHeard = 0;
    }
    List<String> said = shadow.getSpokenTextList();
    spoken.addAll(said.subList(speakingHeard, said.size()));
    speakingHeard = said.size();
    if (!made || shadow.getOnInitListener() == null) return false;
    shadow.getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
    return true;
  }

  /** The window that has the focus. */
  private View focused;

  /**
   * The window manager's part: the front window has the focus, as on a phone (the dialog in front, else the top activity's
   * window), and the one it took it from loses it (e.g. an AutoCompleteTextView shows its list only in a focused window).
   */
  private void focusFront() {
    Entry top = stack.peek();
    View front = null;
    if (top != null && top.activity.getWindow() != null) {
      List<Dialog> dialogs = showingDialogs(top.activity);
      Window window = dialogs.isEmpty() || dialogs.get(0).getWindow() == null ? top.activity.getWindow() : dialogs.get(0).getWindow();
      front = window.getDecorView();
    }
    if (front == focused && (front == null || front.hasWindowFocus() || front.getViewRootImpl() == null)) return;
    if (focused != null && focused != front && focused.getViewRootImpl() != null) {
      ((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(focused.getViewRootImpl())).callWindowFocusChanged(false);
    }
    if (front != null && front.getViewRootImpl() != null) {
      ((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(front.getViewRootImpl())).callWindowFocusChanged(true);
      focused = front;
    } else {
      focused = null;
    }
  }

  private Canvas frame;

  /**
   * The phone's display: at each frame the views (leaves of the tree) invalidated since the last one draw again (Robolectric
   * lays windows out but draws none), so what a view starts in its onDraw (e.g. an image's tiles) starts then, not at a screenshot.
   * Compose's views are left to the screenshots: on Robolectric's software canvas its layers keep what they first drew.
   */
  private void drawFrame() {
    for (View root : windows()) drawDirty(root);
  }

  private void drawDirty(View view) {
    if (!view.isDirty() || view.getVisibility() != View.VISIBLE || view.getClass().getName().startsWith("androidx.compose.")) return;
    if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) drawDirty(((ViewGroup) view).getChildAt(i));
    } else if (view.getWidth() > 0 && view.getHeight() > 0) {
      android.util.DisplayMetrics screen = app.getResources().getDisplayMetrics();
      if (frame == null) frame = new Canvas(Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888));
      view.draw(frame);
    }
  }

  // --- the device's position: the host's part of a phone's GPS -----------------------------------

  private double[] position;
  private double[] lastKnown; // the fix the last start left (--keep-data)
  private long lastFix;
  private Object answered;

  /**
   * The location permission granted as a user does, at the app's pending prompt (the activity paused, then resumed) or,
   * with none pending, in the phone's settings (the activity stopped, then started again, as revoke: does); Android's
   * location service reports [lat, lon] from now on (a new position once granted only moves the fixes).
   */
  private void locate(double latitude, double longitude) {
    Entry top = stack.peek();
    boolean settings = app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        && top != null && (shadowOf(top.activity).getLastRequestedPermission() == null
            || shadowOf(top.activity).getLastRequestedPermission() == answered);
    if (settings) {
      top.controller.pause().stop();
      settle(30);
    }
    shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    position = new double[] {latitude, longitude};
    fix();
    if (settings) top.controller.restart().resume().visible();
    allow();
  }

  /** A pending permission prompt answered as a user allowing it (step allow, and location:). */
  private void allow() {
    Entry top = stack.peek();
    if (top != null) {
      // a pending prompt is answered as a user accepting it: what it asks is granted and the result reaches the activity
      org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(top.activity).getLastRequestedPermission();
      if (request != null && request != answered) {
        answered = request;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) results[i] = top.activity.checkSelfPermission(request.requestedPermissions[i]);
        // the system's prompt is an activity over it: the activity is paused, gets the result, then is resumed
        top.controller.pause();
        try {
          // as the system's answer does, the activity may ask again afterwards
          java.lang.reflect.Field pending = Activity.class.getDeclaredField("mHasCurrentPermissionsRequest");
          pending.setAccessible(true);
          pending.setBoolean(top.activity, false);
        } catch (ReflectiveOperationException e) {
          // an older Activity without the flag
        }
        top.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        top.controller.resume();
      }
    }
  }

  /**
   * The user withdraws granted permissions in the phone's settings (step revoke:PERMISSION,...; android.permission. may
   * be left out): the settings app comes over the app, which is stopped, the permissions are revoked, and the user
   * comes back to the app, whose process sees it at its next check.
   */
  private void revoke(String[] permissions) {
    Entry top = stack.peek();
    if (top != null) top.controller.pause().stop();
    settle(30);
    for (String p : permissions) shadowOf(app).denyPermissions(p.contains(".") ? p : "android.permission." + p);
    if (top != null) top.controller.restart().resume().visible();
  }

  /** One fix of each provider at the set position, a second of the app's time after the last. */
  private void fix() {
    if (position == null || SystemClock.elapsedRealtime() - lastFix < 1000) return;
    lastFix = SystemClock.elapsedRealtime();
    LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
    for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
      shadowOf(manager).setProviderEnabled(provider, true);
      shadowOf(manager).simulateLocation(at(provider, position));
    }
  }

  /** A provider's fix at [lat, lon], taken now. */
  private static Location at(String provider, double[] where) {
    Location location = new Location(provider);
    location.setLatitude(where[0]);
    location.setLongitude(where[1]);
    location.setAccuracy(5f);
    location.setTime(System.currentTimeMillis());
    location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    return location;
  }

  // --- steps: what a user does -------------------------------------------------------------------

  /** What the phone's camera sees: a QR code holding this text (the step qr:TEXT); none, a plain scene. */
  private String scene;

  /** The phone's back camera (Robolectric's Camera hands no frames): the one whose preview runs gets the host's frames. */
  @Implements(android.hardware.Camera.class)
  public static class PhoneCamera extends org.robolectric.shadows.ShadowCamera {
    static android.hardware.Camera previewing;
    @org.robolectric.annotation.RealObject android.hardware.Camera self;
    int handed; // the app's buffers (addCallbackBuffer) filled so far

    @Implementation
    @Override
    protected void startPreview() {
      super.startPreview();
      previewing = self;
    }

    @Implementation
    @Override
    protected void stopPreview() {
      super.stopPreview();
      if (previewing == self) previewing = null;
    }
  }

  /** A surface of a SurfaceTexture is valid until released, as a phone's (Robolectric's native graphics give it no buffer queue). */
  @Implements(value = android.view.Surface.class, isInAndroidSdk = false, callNativeMethodsByDefault = true)
  public static class TextureSurface extends org.robolectric.shadows.ShadowNativeSurface {
    @org.robolectric.annotation.RealObject android.view.Surface self;
    android.graphics.SurfaceTexture texture;

    @Implementation
    protected void __constructor__(android.graphics.SurfaceTexture texture) {
      this.texture = texture;
      org.robolectric.shadow.api.Shadow.invokeConstructor(android.view.Surface.class, self,
          org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.graphics.SurfaceTexture.class, texture));
    }

    @Implementation
    protected boolean isValid() {
      return texture != null || org.robolectric.util.reflector.Reflector.reflector(Direct.class, self).isValid();
    }

    @Implementation
    @Override
    protected void release() {
      texture = null;
      super.release();
    }

    @org.robolectric.util.reflector.ForType(android.view.Surface.class)
    interface Direct {
      @org.robolectric.util.reflector.Direct
      boolean isValid();
    }
  }

  /**
   * The phone's display and camera, each round: a shown SurfaceView gets its surface (created, then sized), and the
   * camera whose preview runs hands a frame (NV21) of what it sees in the next buffer the app gave it, on the main thread.
   */
  private void camera() {
    List<View> roots = windows();
    if (!roots.equals(laidOut)) laidOut = null; // a window came or went
    if (laidOut == null) {
      laidOut = roots; // looked at again when the windows change or one of their trees is laid out anew
      for (View root : roots) {
        if (watched.add(root)) root.getViewTreeObserver().addOnGlobalLayoutListener(() -> laidOut = null);
        surfaces(root);
      }
    }
    fr.galrotec.library.camera.PhoneCamera2.frame(scene); // Camera2's running session: a frame to each image reader it targets
    android.hardware.Camera camera = PhoneCamera.previewing;
    if (camera == null) return;
    PhoneCamera shadow = org.robolectric.shadow.api.Shadow.extract(camera);
    List<byte[]> buffers = shadow.getAddedCallbackBuffers();
    if (shadow.handed >= buffers.size()) return;
    byte[] buffer = buffers.get(shadow.handed++);
    android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
    byte[] frame = fr.galrotec.library.camera.PhoneBarcodeEngine.frame(scene, size.width, size.height);
    System.arraycopy(frame, 0, buffer, 0, Math.min(frame.length, buffer.length));
    shadow.invokePreviewCallback(buffer);
  }

  private final Set<Object> shownSurfaces = Collections.newSetFromMap(new java.util.WeakHashMap<>());
  private final Set<View> watched = Collections.newSetFromMap(new java.util.WeakHashMap<>());
  private List<View> laidOut; // the windows whose shown SurfaceViews have their surfaces (null: to look again)

  private void surfaces(View view) {
    if (view.getVisibility() != View.VISIBLE) return;
    // (a GL view draws with GL, which the host has not)
    if (view instanceof android.view.SurfaceView && !(view instanceof android.opengl.GLSurfaceView) && view.isAttachedToWindow()) {
      org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder =
          ((org.robolectric.shadows.ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(view)).getFakeSurfaceHolder();
      if (shownSurfaces.add(holder)) {
        for (android.view.SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
        holder.emitSurfaceChanged(android.graphics.PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
      }
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) surfaces(((ViewGroup) view).getChildAt(i));
    }
  }

  /** The card held to the phone (the step nfc), whose stand-in answers the APDUs an IsoDep of its tag sends. */
  static device.nfc.CalypsoCard heldCard;

  /** The phone's NFC controller: an IsoDep exchanges its APDUs with the card held to the phone; none: the tag is lost. */
  @Implements(android.nfc.tech.IsoDep.class)
  public static class HeldCardLink extends org.robolectric.shadows.ShadowIsoDep {
    @Implementation
    @Override
    protected byte[] transceive(byte[] data) throws java.io.IOException {
      if (heldCard == null) throw new android.nfc.TagLostException();
      return heldCard.transceive(data);
    }
  }

  /** The user holds a contactless card (its stand-in) to the phone: the app's reader callback, when it reads, gets its tag (ISO-DEP over NFC-B). */
  private void holdCard() {
    heldCard = new device.nfc.CalypsoCard();
    android.nfc.Tag tag = android.nfc.Tag.createMockTag(heldCard.id(),
        new int[] {android.nfc.tech.TagTechnology.NFC_B, android.nfc.tech.TagTechnology.ISO_DEP},
        new android.os.Bundle[] {new android.os.Bundle(), new android.os.Bundle()}, 0L);
    NfcAdapter adapter = NfcAdapter.getDefaultAdapter(app);
    ShadowNfcAdapter nfc = adapter == null ? null : shadowOf(adapter);
    if (nfc != null && nfc.isInReaderMode()) {
      nfc.dispatchTagDiscovered(tag);
    } else {
      System.out.println("the phone is not reading NFC tags: nothing gets the card");
    }
  }

  /** A network's resolver (Network.getByName; Robolectric's calls an InetAddress method the JVM lacks): the JVM's, none offline. */
  @Implements(android.net.Network.class)
  public static class NetworkResolver extends org.robolectric.shadows.ShadowNetwork {
    @Implementation
    protected java.net.InetAddress getByName(String host) throws java.net.UnknownHostException {
      if (PhoneNetwork.off) throw new java.net.UnknownHostException(host);
      return java.net.InetAddress.getByName(host);
    }
  }

  /**
   * The phone's network link, under every socket the app opens (Socket's impl factory): while the phone has no network
   * (the step network:off) a connection fails as a phone's with no network does, and the connections open when it went
   * are cut; network:on gives it back.
   */
  static final class PhoneNetwork implements java.net.SocketImplFactory {
    static volatile boolean off;
    private static final List<java.lang.ref.WeakReference<java.net.SocketImpl>> open = Collections.synchronizedList(new ArrayList<>());
    private final java.lang.reflect.Method platform;
    private final java.lang.reflect.Constructor<?> direct;

    private PhoneNetwork() throws ReflectiveOperationException {
      // the JVM's own sockets (a SocksSocketImpl over the platform's), as a Socket makes them when no factory is set
      platform = java.net.SocketImpl.class.getDeclaredMethod("createPlatformSocketImpl", boolean.class);
      platform.setAccessible(true);
      direct = Class.forName("java.net.SocksSocketImpl").getDeclaredConstructor(java.net.SocketImpl.class);
      direct.setAccessible(true);
    }

    static void install() throws Exception {
      java.net.Socket.setSocketImplFactory(new PhoneNetwork());
    }

    @Override
    public java.net.SocketImpl createSocketImpl() {
      if (off) return new Unreachable();
      try {
        java.net.SocketImpl impl = (java.net.SocketImpl) direct.newInstance(platform.invoke(null, false));
        open.add(new java.lang.ref.WeakReference<>(impl));
        return impl;
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }

    /** The network goes: the open connections are cut. */
    static void cut() throws ReflectiveOperationException {
      // each way shut, the socket left open as a phone's is when its network goes: its owner's reads end and its writes
      // fail (a pool's connection is dropped; closed under its Socket, it was tried again forever)
      java.lang.reflect.Method input = java.net.SocketImpl.class.getDeclaredMethod("shutdownInput");
      java.lang.reflect.Method output = java.net.SocketImpl.class.getDeclaredMethod("shutdownOutput");
      input.setAccessible(true);
      output.setAccessible(true);
      synchronized (open) {
        for (java.lang.ref.WeakReference<java.net.SocketImpl> ref : open) {
          for (java.lang.reflect.Method shut : new java.lang.reflect.Method[] {input, output}) {
            try {
              if (ref.get() != null) shut.invoke(ref.get());
            } catch (java.lang.reflect.InvocationTargetException e) {
              // not connected or already closed
            }
          }
        }
        open.clear();
      }
    }

    /** A socket of a phone with no network: it connects nowhere. */
    private static final class Unreachable extends java.net.SocketImpl {
      private static java.io.IOException unreachable() {
        return new java.net.ConnectException("connect failed: ENETUNREACH (Network is unreachable)");
      }

      @Override protected void create(boolean stream) {}
      @Override protected void connect(String host, int port) throws java.io.IOException { throw unreachable(); }
      @Override protected void connect(java.net.InetAddress address, int port) throws java.io.IOException { throw unreachable(); }
      @Override protected void connect(java.net.SocketAddress address, int timeout) throws java.io.IOException { throw unreachable(); }
      @Override protected void bind(java.net.InetAddress host, int port) {}
      @Override protected void listen(int backlog) throws java.io.IOException { throw unreachable(); }
      @Override protected void accept(java.net.SocketImpl s) throws java.io.IOException { throw unreachable(); }
      @Override protected java.io.InputStream getInputStream() throws java.io.IOException { throw new java.net.SocketException("Socket is not connected"); }
      @Override protected java.io.OutputStream getOutputStream() throws java.io.IOException { throw new java.net.SocketException("Socket is not connected"); }
      @Override protected int available() { return 0; }
      @Override protected void close() {}
      @Override protected void sendUrgentData(int data) {}
      @Override public void setOption(int optID, Object value) {}
      @Override public Object getOption(int optID) { return null; }
    }
  }

  /** The network as it was before network:off: its info and capabilities, given back at network:on. */
  private android.net.NetworkInfo lostInfo;
  private NetworkCapabilities lostCapabilities;

  /**
   * The phone loses its network (network:off) or gets it back (network:on): ConnectivityManager reports none, the app's
   * network callbacks hear it lost (then available, with its capabilities), the connectivity broadcast goes out, and the
   * app's sockets reach nothing meanwhile.
   */
  private void network(boolean on) throws Exception {
    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    if (on == !PhoneNetwork.off) return;
    if (on) {
      PhoneNetwork.off = false;
      shadowOf(connectivity).setActiveNetworkInfo(lostInfo);
      shadowOf(connectivity).setDefaultNetworkActive(true);
      shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), lostCapabilities);
    } else {
      lostInfo = connectivity.getActiveNetworkInfo();
      lostCapabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
      PhoneNetwork.off = true;
      PhoneNetwork.cut();
      shadowOf(connectivity).setDefaultNetworkActive(false);
      shadowOf(connectivity).setActiveNetworkInfo(null);
    }
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !on));
  }

  private void act(String step) {
    Entry top = stack.peek();
    if (step.equals("back")) {
      if (top == null) return;
      Dialog dialog = showingDialog(top.activity);
      if (dialog != null) {
        dialog.onBackPressed();
      } else {
        top.activity.onBackPressed(); // as the back key does (the app opts out of OnBackInvokedCallback): the activity's own
      }
    } else if (step.startsWith("wait:")) {
      double seconds = Double.parseDouble(step.substring(5));
      settle((int) Math.max(1, Math.round(seconds * 10)));
    } else if (step.startsWith("tap:")) {
      String text = step.substring(4);
      if (!touch(text, true, false) && !touch(text, false, false) && !tapWebPage(text) && !tapNotification(text, true)
          && !tapNotification(text, false) && !tapWidget(text) && !touchAt(text)) System.out.println("nothing on screen shows \"" + text + "\"");
    } else if (step.startsWith("press:")) {
      String text = step.substring(6);
      if (!touch(text, true, true) && !touch(text, false, true)) System.out.println("nothing on screen shows \"" + text + "\"");
    } else if (step.startsWith("type:")) {
      if (!type(step.substring(5))) System.out.println("no text field to type into");
    } else if (step.startsWith("location:")) {
      String[] position = step.substring(9).split(",");
      locate(Double.parseDouble(position[0].trim()), Double.parseDouble(position[1].trim()));
    } else if (step.equals("allow")) {
      allow();
    } else if (step.startsWith("widget:")) {
      placeWidget(step.substring(7));
    } else if (step.startsWith("push:")) {
      push(step.substring(5));
    } else if (step.equals("nfc")) {
      holdCard();
    } else if (step.startsWith("qr:")) {
      scene = step.substring(3);
    } else if (step.startsWith("revoke:")) {
      revoke(step.substring(7).split(","));
    } else if (step.startsWith("swipe:")) {
      if (!swipe(step.substring(6))) System.out.println("swipe:X1,Y1,X2,Y2 takes four numbers (dp of the screenshot)");
    } else if (step.equals("crash")) { // as `adb shell am crash` does: the app's main thread throws at its next message
      new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
        throw new RuntimeException("shell-induced crash");
      });
    } else if (step.equals("network:off") || step.equals("network:on")) {
      try {
        network(step.equals("network:on"));
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    } else {
      System.out.println("unknown step: " + step + " (tap:TEXT, press:TEXT, type:TEXT, back, wait:SECONDS, location:LAT,LON, allow, widget:CLASS, push:KEY=VALUE&..., nfc, qr:TEXT, revoke:PERMISSION,..., swipe:X1,Y1,X2,Y2, network:off, network:on, crash)");
    }
  }

  /** The windows on screen, front first: the showing dialogs, then the activity. */
  private List<View> windows() {
    List<View> roots = new ArrayList<>();
    Entry top = stack.peek();
    if (top == null) return roots;
    roots.addAll(popups(top.activity));
    for (Dialog dialog : showingDialogs(top.activity)) {
      Window w = dialog.getWindow();
      if (w != null) roots.add(w.getDecorView());
    }
    Window w = top.activity.getWindow();
    if (w != null) roots.add(w.getDecorView());
    return roots;
  }

  /** Popups over the activity's window (a Compose DropdownMenu, a PopupWindow): the root views of a sub-window type on its token, front first. */
  @SuppressWarnings("unchecked")
  private static List<View> popups(Activity activity) {
    List<View> out = new ArrayList<>();
    android.os.IBinder token = activity.getWindow() == null ? null : activity.getWindow().getDecorView().getWindowToken();
    if (token == null) return out;
    try {
      Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
      java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
      views.setAccessible(true);
      for (View v : new ArrayList<>((List<View>) views.get(global))) {
        if (!(v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams)) continue;
        android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) v.getLayoutParams();
        if (lp.type >= android.view.WindowManager.LayoutParams.FIRST_SUB_WINDOW
            && lp.type <= android.view.WindowManager.LayoutParams.LAST_SUB_WINDOW && lp.token == token && v.isShown()) {
          out.add(0, v);
        }
      }
    } catch (ReflectiveOperationException e) {
      // no popups to show
    }
    return out;
  }

  /** A tap, or a long press, on the view or the Compose node that shows TEXT: its nearest clickable (long-clickable) parent gets it. */
  private boolean touch(String text, boolean exact, boolean longPress) {
    for (View root : windows()) {
      View view = findView(root, text, exact);
      if (view != null) {
        View target = view;
        while (target != null && !(longPress ? target.isLongClickable() : target.isClickable())) {
          if (!longPress && target.getParent() instanceof android.widget.AdapterView
              && !(target.getParent() instanceof android.widget.Spinner)) { // a list's row: the list takes the touch (a spinner's shown item: the spinner)
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
            return true;
          }
          target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        View clicked = target != null ? target : view;
        if (!clicked.isEnabled()) { // a finger's touch on a disabled view runs nothing
          System.out.println("\"" + text + "\" is disabled: the touch does nothing");
          return true;
        }
        clicked.setPressed(true); // a touch presses the view while its click runs (a CompoundButton's listener may check it)
        if (longPress) clicked.performLongClick();
        else clicked.performClick();
        clicked.setPressed(false);
        return true;
      }
      SemanticsNode node = findNode(root, text, exact);
      if (node != null) {
        for (SemanticsNode n = node; n != null; n = n.getParent()) {
          // a disabled node (a read-only search field) lets the tap through to its clickable parent, as a touch does
          if (!longPress && n.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) continue;
          AccessibilityAction<Function0<Boolean>> action = SemanticsConfigurationKt.getOrNull(n.getConfig(),
              longPress ? SemanticsActions.INSTANCE.getOnLongClick() : SemanticsActions.INSTANCE.getOnClick());
          if (action != null && action.getAction() != null) {
            action.getAction().invoke();
            return true;
          }
        }
        System.out.println("\"" + text + "\" is shown but nothing around it " + (longPress ? "takes a long press" : "is clickable"));
        return true;
      }
    }
    return false;
  }

  /** tap:X,Y (dp of the screenshot): a finger's touch there, down then up, on the front window (e.g. a map's icon). */
  private boolean touchAt(String text) {
    if (!text.matches("\\d+(\\.\\d+)?,\\d+(\\.\\d+)?") || windows().isEmpty()) return false;
    View root = windows().get(0);
    float density = root.getResources().getDisplayMetrics().density;
    PointF at = placed(root);
    float x = Float.parseFloat(text.split(",")[0]) * density - at.x, y = Float.parseFloat(text.split(",")[1]) * density - at.y;
    long down = SystemClock.uptimeMillis();
    android.view.MotionEvent event = android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
    root.dispatchTouchEvent(event);
    event.recycle();
    event = android.view.MotionEvent.obtain(down, down + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
    root.dispatchTouchEvent(event);
    event.recycle();
    View focus = root.findFocus(); // a touched text field takes the focus, and the keyboard types into it
    touchedField = focus instanceof EditText ? (EditText) focus : null;
    return true;
  }

  /** swipe:X1,Y1,X2,Y2 (dp of the screenshot): a finger put down at X1,Y1, moved there to X2,Y2 and lifted once still (no fling), on the front window (e.g. a list scrolled). */
  private boolean swipe(String text) {
    if (!text.matches("(\\d+(\\.\\d+)?,){3}\\d+(\\.\\d+)?") || windows().isEmpty()) return false;
    View root = windows().get(0);
    float density = root.getResources().getDisplayMetrics().density;
    String[] p = text.split(",");
    PointF at = placed(root);
    float x1 = Float.parseFloat(p[0]) * density - at.x, y1 = Float.parseFloat(p[1]) * density - at.y;
    float x2 = Float.parseFloat(p[2]) * density - at.x, y2 = Float.parseFloat(p[3]) * density - at.y;
    long down = SystemClock.uptimeMillis();
    int moves = 10;
    for (int i = 0; i <= moves + 1; i++) {
      float f = Math.min(i, moves) / (float) moves;
      int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i > moves ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
      android.view.MotionEvent event = android.view.MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x1 + (x2 - x1) * f, y1 + (y2 - y1) * f, 0);
      root.dispatchTouchEvent(event);
      event.recycle();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i < moves ? 20 : 200)); // the finger rests before it lifts
    }
    return true;
  }

  /**
   * A link or a form's button on the page an in-app web view shows (the host draws none): the page is read from its
   * server with the headers the app gave the web view, the link followed or the form sent (its hidden fields), and
   * where that leads (the redirect's target, or the page sent to) goes first to the web view's client
   * (shouldOverrideUrlLoading), as a WebView asks it when its page navigates; a page the client lets through loads.
   */
  private boolean tapWebPage(String text) {
    for (View root : windows()) {
      android.webkit.WebView web = findWebView(root);
      String url = web == null ? null : shadowOf(web).getLastLoadedUrl();
      if (url == null || !url.startsWith("http")) continue;
      java.util.Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
      try {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(
            "<a\\b[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>|<form\\b([^>]*)>(.*?)</form>",
            java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.DOTALL).matcher(HostBrowser.fetch(url, "GET", null, headers)[2]);
        while (m.find()) {
          String target;
          String body = null;
          if (m.group(1) != null) {
            if (!matches(m.group(2).replaceAll("<[^>]*>", ""), text, true)) continue;
            target = m.group(1);
          } else {
            java.util.regex.Matcher button = java.util.regex.Pattern.compile("<button\\b[^>]*>(.*?)</button>",
                java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.DOTALL).matcher(m.group(4));
            if (!button.find() || !matches(button.group(1).replaceAll("<[^>]*>", ""), text, true)) continue;
            String action = HostBrowser.attribute(m.group(3), "action");
            target = action == null || action.isEmpty() ? url : action;
            StringBuilder fields = new StringBuilder();
            java.util.regex.Matcher input = java.util.regex.Pattern.compile("<input\\b([^>]*)>",
                java.util.regex.Pattern.CASE_INSENSITIVE).matcher(m.group(4));
            while (input.find()) {
              if (!"hidden".equalsIgnoreCase(HostBrowser.attribute(input.group(1), "type"))) continue;
              String value = HostBrowser.attribute(input.group(1), "value");
              HostBrowser.append(fields, HostBrowser.attribute(input.group(1), "name"), value == null ? "" : value);
            }
            if ("post".equalsIgnoreCase(HostBrowser.attribute(m.group(3), "method"))) {
              body = fields.toString();
            } else if (fields.length() > 0) {
              target = target.replaceAll("\\?.*$", "") + "?" + fields;
            }
          }
          String next = java.net.URI.create(url).resolve(target.replace("&amp;", "&")).toString();
          boolean redirect = false;
          if (body != null) { // a form sent: the web view shows the answer, or goes where the server redirects it
            String location = HostBrowser.fetch(next, "POST", body, headers)[1];
            if (location == null) {
              web.loadUrl(next, headers);
              return true;
            }
            next = java.net.URI.create(next).resolve(location).toString();
            redirect = true;
          }
          android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
          if (client == null || !client.shouldOverrideUrlLoading(web, new WebRequest(Uri.parse(next), redirect))) {
            web.loadUrl(next, headers);
          }
          return true;
        }
      } catch (java.io.IOException e) {
        System.out.println("web page unreadable: " + url + " (" + e + ")");
        return true;
      }
    }
    return false;
  }

  private final java.util.Set<Object> scriptsAnswered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

  /** The web view runs no script (the host draws none): a script the app evaluates ends, with no result, as one the page does not define. */
  private boolean answerScripts() {
    boolean moved = false;
    for (View root : windows()) {
      android.webkit.WebView web = findWebView(root);
      android.webkit.ValueCallback<String> callback = web == null ? null : shadowOf(web).getLastEvaluatedJavascriptCallback();
      if (callback != null && scriptsAnswered.add(callback)) {
        callback.onReceiveValue(null);
        moved = true;
      }
    }
    return moved;
  }

  private static android.webkit.WebView findWebView(View view) {
    if (view.getVisibility() != View.VISIBLE) return null;
    if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
    if (view instanceof ViewGroup) {
      for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
        android.webkit.WebView found = findWebView(((ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The request a WebView hands its client when its page goes to another: the user's tap, or the server's redirect. */
  private static final class WebRequest implements android.webkit.WebResourceRequest {
    private final Uri url;
    private final boolean redirect;

    WebRequest(Uri url, boolean redirect) {
      this.url = url;
      this.redirect = redirect;
    }

    @Override public Uri getUrl() { return url; }
    @Override public boolean isForMainFrame() { return true; }
    @Override public boolean isRedirect() { return redirect; }
    @Override public boolean hasGesture() { return !redirect; }
    @Override public String getMethod() { return "GET"; }
    @Override public java.util.Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
  }

  private View findView(View view, String text, boolean exact) {
    if (view.getVisibility() != View.VISIBLE) return null;
    if ((matches(view instanceof TextView ? ((TextView) view).getText() : null, text, exact)
        || matches(view.getContentDescription(), text, exact))
        && view.getGlobalVisibleRect(new android.graphics.Rect())) { // a touch reaches only what is on the screen
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = group.getChildCount() - 1; i >= 0; i--) {
        View found = findView(group.getChildAt(i), text, exact);
        if (found != null) return found;
      }
    }
    return null;
  }

  private SemanticsNode findNode(View view, String text, boolean exact) {
    for (ViewRootForTest root : composeRoots(view)) {
      SemanticsNode found = findNode(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), text, exact);
      if (found != null) return found;
    }
    return null;
  }

  private SemanticsNode findNode(SemanticsNode node, String text, boolean exact) {
    for (String shown : nodeTexts(node)) {
      if (matches(shown, text, exact)) return node;
    }
    for (SemanticsNode child : node.getChildren()) {
      SemanticsNode found = findNode(child, text, exact);
      if (found != null) return found;
    }
    return null;
  }

  private static boolean matches(CharSequence shown, String text, boolean exact) {
    if (shown == null) return false;
    String s = shown.toString().trim();
    return exact ? s.equalsIgnoreCase(text.trim()) : s.toLowerCase().contains(text.trim().toLowerCase());
  }

  /** The text field that the last touch focused (Robolectric's Activity.getCurrentFocus answers only what a test set). */
  private EditText touchedField;

  private boolean type(String text) {
    Entry top = stack.peek();
    if (top == null) return false;
    if (touchedField != null && touchedField.isFocused() && windows().contains(touchedField.getRootView())) {
      touchedField.setText(text);
      return true;
    }
    for (View root : windows()) {
      EditText field = firstEmptyField(root);
      if (field != null) {
        field.requestFocus();
        field.setText(text);
        return true;
      }
      for (ViewRootForTest compose : composeRoots(root)) {
        SemanticsNode node = firstComposeField(compose.getSemanticsOwner().getUnmergedRootSemanticsNode());
        if (node != null) {
          AccessibilityAction<Function1<AnnotatedString, Boolean>> setText =
              node.getConfig().get(SemanticsActions.INSTANCE.getSetText());
          setText.getAction().invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
          return true;
        }
      }
    }
    return false;
  }

  private EditText firstEmptyField(View view) {
    if (view.getVisibility() != View.VISIBLE) return null;
    if (view instanceof EditText && ((EditText) view).getText().length() == 0) return (EditText) view;
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        EditText found = firstEmptyField(group.getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  private SemanticsNode firstComposeField(SemanticsNode node) {
    SemanticsConfiguration config = node.getConfig();
    if (config.contains(SemanticsActions.INSTANCE.getSetText())) {
      AnnotatedString value = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getEditableText());
      if (config.contains(SemanticsProperties.INSTANCE.getFocused())
          && Boolean.TRUE.equals(config.get(SemanticsProperties.INSTANCE.getFocused()))) return node;
      if (value == null || value.length() == 0) return node;
    }
    for (SemanticsNode child : node.getChildren()) {
      SemanticsNode found = firstComposeField(child);
      if (found != null) return found;
    }
    return null;
  }

  // --- the home screen's part: a widget placed on it ---------------------------------------------

  private final List<Integer> widgets = new ArrayList<>();

  /** The launcher binds a new widget id to the app's provider CLASS and the system sends the provider APPWIDGET_UPDATE for it. */
  private void placeWidget(String provider) {
    ComponentName component = new ComponentName(app, provider);
    int id = widgets.size() + 1;
    shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(id, component);
    widgets.add(id);
    try { // the launcher shows the provider's initial layout (its appwidget-provider meta-data) until the app's first update
      android.content.res.XmlResourceParser info = app.getResources().getXml(app.getPackageManager()
          .getReceiverInfo(component, PackageManager.GET_META_DATA).metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
      while (info.next() != org.xmlpull.v1.XmlPullParser.START_TAG) { }
      int layout = info.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
      if (layout != 0) AppWidgetManager.getInstance(app).updateAppWidget(id, new RemoteViews(app.getPackageName(), layout));
    } catch (Exception e) {
      System.out.println("widget " + provider + " has no provider info: " + e);
    }
    // to that provider alone (Robolectric's sendBroadcast hands an explicit intent to every receiver of its action too,
    // so the app's other providers drew their views into this widget)
    ((android.content.BroadcastReceiver) org.robolectric.util.ReflectionHelpers.callConstructor(
        org.robolectric.util.ReflectionHelpers.loadClass(app.getClassLoader(), provider))).onReceive(app,
        new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
  }

  /**
   * A tap on a placed widget's view that shows TEXT, as the launcher has it: the click the app set on the view or around
   * it (its PendingIntent, or a list row's fill-in to the list's template) is sent.
   */
  private boolean tapWidget(String text) {
    for (int id : widgets) {
      View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
      View view = widget == null ? null : findView(widget, text, true);
      if (view == null && widget != null) view = findView(widget, text, false);
      for (; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
        if (view.hasOnClickListeners()) {
          view.performClick();
          return true;
        }
        if (view.getParent() instanceof android.widget.AdapterView) {
          android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
          int position = list.getPositionForView(view);
          list.performItemClick(view, position, list.getItemIdAtPosition(position));
          return true;
        }
      }
    }
    return false;
  }

  /** Each widget list's factory, made by the app's RemoteViewsService when the launcher first binds it. */
  private final java.util.Map<String, android.widget.RemoteViewsService.RemoteViewsFactory> listFactories = new java.util.HashMap<>();

  /**
   * The launcher's part for a widget list whose data changed: it binds the list's RemoteViewsService (the factory is
   * created on the main thread), has the factory reload its data on a binder thread, then shows its rows in the list.
   */
  private boolean refreshWidgetLists() {
    List<int[]> due;
    synchronized (HomeScreenWidgets.changedLists) {
      due = new ArrayList<>(HomeScreenWidgets.changedLists);
      HomeScreenWidgets.changedLists.clear();
    }
    for (int[] list : due) {
      Intent intent = HomeScreenWidgets.listServices.getOrDefault(list[0], java.util.Map.of()).get(list[1]);
      if (intent == null || intent.getComponent() == null) continue;
      try {
        android.widget.RemoteViewsService.RemoteViewsFactory factory = listFactories.get(list[0] + ":" + list[1]);
        if (factory == null) {
          Class<? extends android.widget.RemoteViewsService> type =
              Class.forName(intent.getComponent().getClassName()).asSubclass(android.widget.RemoteViewsService.class);
          factory = Robolectric.buildService(type, intent).create().get().onGetViewFactory(intent);
          factory.onCreate();
          listFactories.put(list[0] + ":" + list[1], factory);
        }
        android.widget.RemoteViewsService.RemoteViewsFactory loading = factory;
        Thread binder = new Thread(loading::onDataSetChanged);
        binder.start();
        while (binder.isAlive()) {
          shadowOf(Looper.getMainLooper()).idle();
          binder.join(20);
        }
        List<RemoteViews> rows = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
          RemoteViews row = factory.getViewAt(i); // marked as a list's row, as RemoteViewsService hands it to the launcher:
          if (row != null) row.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD); // its fill-in click applies only then
          rows.add(row);
        }
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(list[0]);
        View view = widget == null ? null : widget.findViewById(list[1]);
        if (view instanceof android.widget.ListView) {
          ((android.widget.ListView) view).setAdapter(new android.widget.BaseAdapter() {
            @Override public int getCount() { return rows.size(); }
            @Override public Object getItem(int position) { return rows.get(position); }
            @Override public long getItemId(int position) { return position; }
            @Override public View getView(int position, View convertView, ViewGroup parent) {
              return rows.get(position).apply(app, parent);
            }
          });
          float density = widget.getResources().getDisplayMetrics().density; // laid out as the home screen shows it
          widget.measure(View.MeasureSpec.makeMeasureSpec((int) (320 * density), View.MeasureSpec.EXACTLY),
              View.MeasureSpec.makeMeasureSpec((int) (220 * density), View.MeasureSpec.EXACTLY));
          widget.layout(0, 0, (int) (320 * density), (int) (220 * density));
        }
      } catch (Throwable t) {
        System.out.println("widget list of " + intent.getComponent().getClassName() + " not filled: " + t);
      }
    }
    return !due.isEmpty();
  }

  /** The smart-alert SDK's service (one instance, which the app binds), whether it was created, and how many started services were seen. */
  private org.robolectric.android.controller.ServiceController<VibeService> vibeService;
  private VibeService vibe;
  private boolean vibeCreated;
  private int startsSeen;

  /** Robolectric's list of the started services' intents (its lock). */
  private java.lang.reflect.Field startedServices;

  /**
   * The system's part for the app's starts of that service (startService, startForegroundService) and binds: the first
   * creates it, then onStartCommand gets each start's intent at once and onBind each bind's (Robolectric lists the binds with
   * the starts), and the activity manager lists it as a started service, as a phone's does (its workers look for it).
   */
  private boolean startVibe() {
    List<Intent> started = startedServices();
    boolean moved = false;
    for (; vibe != null && startsSeen < started.size(); startsSeen++) {
      Intent intent = started.get(startsSeen);
      if (intent.getComponent() == null || !VibeService.class.getName().equals(intent.getComponent().getClassName())) continue;
      if (!vibeCreated) vibeService.create();
      vibeCreated = moved = true;
      if ("client".equals(intent.getAction()) || "worker".equals(intent.getAction())) {
        vibe.onBind(intent);
        continue;
      }
      android.app.ActivityManager.RunningServiceInfo info = new android.app.ActivityManager.RunningServiceInfo();
      info.service = intent.getComponent();
      info.started = true;
      info.activeSince = SystemClock.elapsedRealtime();
      shadowOf(app.getSystemService(android.app.ActivityManager.class)).setServices(List.of(info));
      vibe.onStartCommand(intent, 0, startsSeen + 1);
    }
    return moved;
  }

  /** The guidance's foreground service while it runs, and how many started services its part saw. */
  private org.robolectric.android.controller.ServiceController<com.garlano.ui.service.RssNavigationService> guidance;
  private int guidanceStartsSeen;

  /**
   * The system's part for the guidance's foreground service (`RssNavigationService`): a start creates it when it is not
   * running and reaches its onStartCommand; the app's stopService of it, or its own stopSelf (its notification's stop
   * action), destroys it.
   */
  private boolean runGuidanceService() {
    List<Intent> started = startedServices();
    String name = com.garlano.ui.service.RssNavigationService.class.getName();
    boolean moved = false;
    for (; guidanceStartsSeen < started.size(); guidanceStartsSeen++) {
      Intent intent = started.get(guidanceStartsSeen);
      if (intent.getComponent() == null || !name.equals(intent.getComponent().getClassName())) continue;
      if (guidance == null) guidance = Robolectric.buildService(com.garlano.ui.service.RssNavigationService.class).create();
      guidance.withIntent(intent).startCommand(0, guidanceStartsSeen + 1);
      moved = true;
    }
    boolean stopped = false;
    for (Intent stop; (stop = shadowOf(app).getNextStoppedService()) != null; ) {
      stopped |= stop.getComponent() != null && name.equals(stop.getComponent().getClassName());
    }
    if (guidance != null && (stopped || shadowOf(guidance.get()).isStoppedBySelf())) {
      guidance.destroy();
      guidance = null;
      moved = true;
    }
    return moved;
  }

  /** The intents of the services the app started, in order. */
  private List<Intent> startedServices() {
    // any thread may start a service, as on a phone (the SDK's upload worker does): the list is read under its own lock
    List<Intent> started;
    try {
      if (startedServices == null) {
        startedServices = org.robolectric.shadows.ShadowInstrumentation.class.getDeclaredField("startedServices");
        startedServices.setAccessible(true);
      }
      Object services = startedServices.get(org.robolectric.shadow.api.Shadow.extract(org.robolectric.shadows.ShadowInstrumentation.getInstrumentation()));
      synchronized (services) {
        started = shadowOf(app).getAllStartedServices();
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    return started;
  }

  /** The system's part for the work the app enqueued to a JobIntentService: each intent is handled on a worker thread. */
  private boolean runEnqueuedWork() {
    List<Object[]> due;
    synchronized (EnqueuedWork.queue) {
      due = new ArrayList<>(EnqueuedWork.queue);
      EnqueuedWork.queue.clear();
    }
    for (Object[] work : due) {
      String service = ((JobInfo) work[0]).getService().getClassName();
      try {
        Class<? extends android.app.Service> type = Class.forName(service).asSubclass(android.app.Service.class);
        android.app.Service instance = Robolectric.buildService(type).create().get();
        // androidx's JobIntentService, or android.support's in the older program
        Class<?> base = type;
        while (!base.getName().endsWith(".JobIntentService")) base = base.getSuperclass();
        java.lang.reflect.Method handle = base.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        Thread worker = new Thread(() -> {
          try {
            handle.invoke(instance, (Intent) work[1]);
          } catch (Throwable t) {
            System.out.println("work of " + service + " failed: " + t);
          }
        });
        worker.start();
        while (worker.isAlive()) {
          shadowOf(Looper.getMainLooper()).idle();
          worker.join(20);
        }
      } catch (Throwable t) {
        System.out.println("work of " + service + " not run: " + t);
      }
    }
    return !due.isEmpty();
  }

  /** A job the host started: its service, its parameters, and how many times it asked to be retried. */
  private static final class RunningJob {
    android.app.job.JobScheduler scheduler;
    JobInfo job;
    android.app.job.JobParameters params;
    org.robolectric.android.controller.ServiceController<? extends android.app.job.JobService> controller;
  }

  private final java.util.Map<String, RunningJob> runningJobs = new java.util.HashMap<>();
  private final java.util.Map<String, Integer> jobRetries = new java.util.HashMap<>();
  private final List<String> jobsRan = new ArrayList<>();

  /**
   * The system's JobScheduler: each pending job whose time has come and whose constraints hold (the phone is in use and
   * on battery: a job that needs charging or an idle device waits, one that needs a network while the phone has none) has
   * its JobService started with its JobParameters on the main thread; a job is over when onStartJob answers false or
   * the service calls jobFinished.
   * A one-off job then leaves the scheduler, a periodic one is due again a period later, a retry after its back-off.
   */
  private boolean runScheduledJobs() {
    boolean moved = false;
    java.util.Set<android.app.job.JobScheduler> all = new java.util.LinkedHashSet<>();
    all.add(app.getSystemService(android.app.job.JobScheduler.class));
    synchronized (EnqueuedWork.schedulers) {
      all.addAll(EnqueuedWork.schedulers);
    }
    long now = SystemClock.elapsedRealtime();
    for (RunningJob running : new ArrayList<>(runningJobs.values())) {
      org.robolectric.shadows.ShadowJobService shadow = org.robolectric.shadow.api.Shadow.extract(running.controller.get());
      if (!shadow.getIsJobFinished()) continue;
      finishJob(running, shadow.getIsRescheduleNeeded(), now);
      moved = true;
    }
    for (android.app.job.JobScheduler scheduler : all)
    for (JobInfo job : scheduler.getAllPendingJobs()) {
      String key = EnqueuedWork.key(scheduler, job.getId());
      if (runningJobs.containsKey(key) || job.isRequireCharging() || job.isRequireDeviceIdle()
          || (PhoneNetwork.off && job.getNetworkType() != JobInfo.NETWORK_TYPE_NONE)) continue;
      Long at = EnqueuedWork.due.get(key);
      if (at == null || at > now) continue;
      Class<? extends android.app.job.JobService> type;
      try {
        type = Class.forName(job.getService().getClassName()).asSubclass(android.app.job.JobService.class);
      } catch (ClassNotFoundException | ClassCastException e) {
        continue; // a JobIntentService's work: runEnqueuedWork hands it its intents
      }
      RunningJob running = new RunningJob();
      running.scheduler = scheduler;
      running.job = job;
      running.params = new android.app.job.JobParameters(null, scheduler.getNamespace(), job.getId(), job.getExtras(), job.getTransientExtras(),
          job.getClipData(), job.getClipGrantFlags(), false, job.isExpedited(), false, null, null,
          app.getSystemService(ConnectivityManager.class).getActiveNetwork());
      String name = type.getSimpleName() + " (job " + job.getId() + (job.isPeriodic() ? ", periodic" : "") + ")";
      moved = true;
      try {
        running.controller = Robolectric.buildService(type).create();
        runningJobs.put(key, running);
        jobsRan.add(name + " started");
        if (!running.controller.get().onStartJob(running.params)) finishJob(running, false, now);
      } catch (Throwable t) {
        jobsRan.add(name + " failed: " + t);
        t.printStackTrace();
        runningJobs.remove(key);
        EnqueuedWork.due.remove(key);
        if (!job.isPeriodic()) scheduler.cancel(job.getId());
      }
    }
    return moved;
  }

  private void finishJob(RunningJob running, boolean retry, long now) {
    android.app.job.JobScheduler scheduler = running.scheduler;
    JobInfo job = running.job;
    String key = EnqueuedWork.key(scheduler, job.getId());
    runningJobs.remove(key);
    try {
      running.controller.destroy();
    } catch (Throwable t) {
      // the service's own teardown
    }
    String name = running.controller.get().getClass().getSimpleName() + " (job " + job.getId() + ")";
    if (scheduler.getPendingJob(job.getId()) != job) {
      jobsRan.add(name + " finished (scheduled again meanwhile)");
      return; // the app scheduled the same id anew while it ran: that one stands
    }
    int retries = retry ? jobRetries.merge(key, 1, Integer::sum) : 0;
    if (!retry) jobRetries.remove(key);
    if (retry) {
      long backoff = job.getInitialBackoffMillis();
      if (job.getBackoffPolicy() == JobInfo.BACKOFF_POLICY_EXPONENTIAL) backoff <<= Math.min(retries - 1, 20);
      else backoff *= retries;
      backoff = Math.min(backoff, 5 * 60 * 60 * 1000L);
      EnqueuedWork.due.put(key, now + backoff);
      jobsRan.add(name + " finished, retry in " + backoff / 1000 + " s");
    } else if (job.isPeriodic()) {
      EnqueuedWork.due.put(key, now + job.getIntervalMillis());
      jobsRan.add(name + " finished, due again in " + job.getIntervalMillis() / 60000 + " min");
    } else {
      scheduler.cancel(job.getId());
      EnqueuedWork.due.remove(key);
      jobsRan.add(name + " finished");
    }
  }

  private List<Object[]> syncAdapters; // the manifest's sync adapters: {authority, account type, service class}
  private final java.util.Map<String, Integer> syncsRan = new java.util.HashMap<>();
  private final java.util.Map<String, android.content.ISyncAdapter> boundSyncAdapters = new java.util.HashMap<>();

  /**
   * The system's SyncManager: a sync the app requests (ContentResolver.requestSync) for an account and an authority runs
   * on the sync adapter that the manifest declares for them (a service answering android.content.SyncAdapter, its
   * meta-data naming the authority and the account type): the service is bound, and the system starts the sync, which
   * the adapter runs on its own thread.
   */
  private boolean runSyncs() {
    if (syncAdapters == null) {
      syncAdapters = new ArrayList<>();
      PackageManager pm = app.getPackageManager();
      for (ResolveInfo info : pm.queryIntentServices(
          new Intent("android.content.SyncAdapter").setPackage(app.getPackageName()), PackageManager.GET_META_DATA)) {
        try (android.content.res.XmlResourceParser xml = info.serviceInfo.loadXmlMetaData(pm, "android.content.SyncAdapter")) {
          while (xml != null && xml.next() != org.xmlpull.v1.XmlPullParser.START_TAG) {}
          String ns = "http://schemas.android.com/apk/res/android";
          if (xml != null) syncAdapters.add(new Object[] {xml.getAttributeValue(ns, "contentAuthority"),
              xml.getAttributeValue(ns, "accountType"), info.serviceInfo.name});
        } catch (Exception e) {
          System.out.println("sync adapter " + info.serviceInfo.name + " not read: " + e);
        }
      }
    }
    boolean moved = false;
    for (Object[] adapter : syncAdapters) {
      String authority = (String) adapter[0];
      for (android.accounts.Account account : android.accounts.AccountManager.get(app).getAccountsByType((String) adapter[1])) {
        org.robolectric.shadows.ShadowContentResolver.Status status =
            org.robolectric.shadows.ShadowContentResolver.getStatus(account, authority, true);
        String key = account.type + "/" + account.name + "/" + authority;
        if (status.syncRequests == syncsRan.getOrDefault(key, 0)) continue;
        syncsRan.put(key, status.syncRequests);
        moved = true;
        try {
          android.content.ISyncAdapter sync = boundSyncAdapters.get((String) adapter[2]);
          if (sync == null) {
            Intent bind = new Intent("android.content.SyncAdapter").setClassName(app, (String) adapter[2]);
            sync = android.content.ISyncAdapter.Stub.asInterface(Robolectric.buildService(
                Class.forName((String) adapter[2]).asSubclass(android.app.Service.class), bind).create().get().onBind(bind));
            boundSyncAdapters.put((String) adapter[2], sync);
          }
          org.robolectric.shadows.ShadowBinder.setCallingUid(android.os.Process.SYSTEM_UID); // the system calls
          try {
            sync.startSync(null, authority, account, status.syncExtras);
          } finally {
            org.robolectric.shadows.ShadowBinder.reset();
          }
          jobsRan.add("sync of " + authority + " for " + account.name + " started");
        } catch (Throwable t) {
          System.out.println("sync of " + authority + " not run: " + t);
        }
      }
    }
    return moved;
  }

  /**
   * The phone's push service hands the app's messaging service a data message (the step's key=value pairs, URL-encoded),
   * on a background thread as FCM does.
   */
  private void push(String query) {
    java.util.Map<String, String> data = new java.util.LinkedHashMap<>();
    for (String pair : query.split("&")) {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      data.put(java.net.URLDecoder.decode(key, java.nio.charset.StandardCharsets.UTF_8),
          java.net.URLDecoder.decode(value, java.nio.charset.StandardCharsets.UTF_8));
    }
    ResolveInfo info = app.getPackageManager().resolveService(
        new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
    if (info == null || info.serviceInfo == null) {
      System.out.println("no service of the manifest receives push messages");
      return;
    }
    try {
      Class<? extends android.app.Service> type = Class.forName(info.serviceInfo.name).asSubclass(android.app.Service.class);
      org.robolectric.android.controller.ServiceController<? extends android.app.Service> controller =
          Robolectric.buildService(type).create();
      com.google.firebase.messaging.FirebaseMessagingService service =
          (com.google.firebase.messaging.FirebaseMessagingService) controller.get();
      com.google.firebase.messaging.RemoteMessage message = new com.google.firebase.messaging.RemoteMessage(data);
      Thread receiver = new Thread(() -> {
        try {
          service.onMessageReceived(message);
        } catch (Throwable t) {
          System.out.println("push to " + info.serviceInfo.name + " failed: " + t);
          t.printStackTrace();
        }
      });
      receiver.start();
      while (receiver.isAlive()) {
        shadowOf(Looper.getMainLooper()).idle();
        receiver.join(20);
      }
      controller.destroy();
      System.out.println("push " + data + " handed to " + type.getSimpleName());
    } catch (Throwable t) {
      System.out.println("push to " + info.serviceInfo.name + " not delivered: " + t);
    }
  }

  /**
   * A tap on a posted notification whose title or text shows TEXT: its content intent is sent, as the shade does; on its
   * action button that shows TEXT: the action's intent.
   */
  private boolean tapNotification(String text, boolean exact) {
    android.app.NotificationManager manager = app.getSystemService(android.app.NotificationManager.class);
    for (android.service.notification.StatusBarNotification posted : manager.getActiveNotifications()) {
      android.app.Notification n = posted.getNotification();
      for (android.app.Notification.Action action : n.actions == null ? new android.app.Notification.Action[0] : n.actions) {
        if (action.title == null || !matches(action.title, text, exact)) continue;
        try {
          action.actionIntent.send();
        } catch (android.app.PendingIntent.CanceledException e) {
          System.out.println("the notification's action was cancelled");
        }
        return true;
      }
      CharSequence title = n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE);
      CharSequence body = n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
      if (!(title != null && matches(title, text, exact)) && !(body != null && matches(body, text, exact))) continue;
      if (n.contentIntent == null) {
        System.out.println("the notification \"" + title + "\" opens nothing");
        return true;
      }
      try {
        n.contentIntent.send();
      } catch (android.app.PendingIntent.CanceledException e) {
        System.out.println("the notification's intent was cancelled");
      }
      if ((n.flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) manager.cancel(posted.getTag(), posted.getId());
      return true;
    }
    return false;
  }

  // --- what is on screen ---------------------------------------------------------------------------

  private int toastsReported;

  private void report(int n, String step) {
    String name = String.format("%02d", n);
    System.out.println();
    System.out.println("== [" + name + "] " + step);
    List<android.widget.Toast> toasts = shadowOf(app).getShownToasts(); // each toast shown since the last report
    for (android.widget.Toast toast : toasts.subList(toastsReported, toasts.size())) {
      String shown = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(toast), "text");
      Set<String> viewTexts = new LinkedHashSet<>();
      if (shown == null && toast.getView() != null) collectTexts(toast.getView(), viewTexts); // a toast of its own view
      System.out.println("toast: " + (shown != null ? shown : String.join(" | ", viewTexts)));
    }
    toastsReported = toasts.size();
    for (String text : spoken.subList(spokenReported, spoken.size())) System.out.println("speech: " + text);
    spokenReported = spoken.size();
    Entry top = stack.peek();
    if (top == null) {
      System.out.println("activity: none (the app closed)");
      reportWidgets(name); // the home screen shows them
      return;
    }
    System.out.println("activity: " + top.activity.getClass().getName()
        + (top.activity.getIntent() != null && top.activity.getIntent().getAction() != null
            ? " (" + top.activity.getIntent().getAction() + ")" : ""));
    if (stack.size() > 1) {
      List<String> below = new ArrayList<>();
      for (Entry e : stack) if (e != top) below.add(e.activity.getClass().getSimpleName());
      System.out.println("below: " + String.join(", ", below));
    }
    if (top.activity instanceof FragmentActivity) {
      List<String> fragments = new ArrayList<>();
      listFragments(((FragmentActivity) top.activity).getSupportFragmentManager().getFragments(), "", fragments);
      System.out.println("fragments: " + (fragments.isEmpty() ? "none" : String.join(", ", fragments)));
    }
    if (!jobsRan.isEmpty() || !runningJobs.isEmpty()) {
      System.out.println("jobs: " + String.join("; ", jobsRan)
          + (runningJobs.isEmpty() ? "" : (jobsRan.isEmpty() ? "" : "; ") + "still running: " + runningJobs.keySet()));
      jobsRan.clear();
    }
    android.app.NotificationManager notifications = app.getSystemService(android.app.NotificationManager.class);
    for (android.service.notification.StatusBarNotification posted : notifications.getActiveNotifications()) {
      android.app.Notification shown = posted.getNotification();
      System.out.println("notification: " + shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + " | "
          + shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT) + " (channel " + shown.getChannelId() + ")");
    }
    List<Dialog> dialogs = showingDialogs(top.activity);
    for (Dialog dialog : dialogs) System.out.println("dialog: " + dialogName(top.activity, dialog));
    Set<String> texts = new LinkedHashSet<>();
    List<View> roots = windows();
    for (int i = roots.size() - 1; i >= 0; i--) collectTexts(roots.get(i), texts);
    System.out.println("texts:");
    for (String t : texts) System.out.println("  " + t);
    reportWidgets(name);
    File png = new File(screens, name + ".png");
    try {
      screenshot(top.activity, dialogs, png);
      System.out.println("screenshot: " + png.getPath());
    } catch (Throwable t) {
      System.out.println("screenshot failed: " + t);
    }
  }

  private void listFragments(List<Fragment> fragments, String prefix, List<String> out) {
    for (Fragment f : fragments) {
      if (!f.isAdded() || (!f.isVisible() && !(f instanceof DialogFragment))) continue;
      if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
          && !((DialogFragment) f).getDialog().isShowing()) continue;
      out.add(prefix + f.getClass().getName());
      listFragments(f.getChildFragmentManager().getFragments(), prefix + f.getClass().getSimpleName() + " > ", out);
    }
  }

  private Dialog showingDialog(Activity activity) {
    List<Dialog> dialogs = showingDialogs(activity);
    return dialogs.isEmpty() ? null : dialogs.get(0);
  }

  /** Showing dialogs of the activity, front first. */
  private List<Dialog> showingDialogs(Activity activity) {
    List<Dialog> dialogs = new ArrayList<>();
    if (activity instanceof FragmentActivity) {
      collectDialogs(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), dialogs);
    }
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      if (d.isShowing() && !dialogs.contains(d) && (d.getOwnerActivity() == activity || activityOf(d.getContext()) == activity)) {
        dialogs.add(d);
      }
    }
    Collections.reverse(dialogs);
    return dialogs;
  }

  /** The activity a dialog was built on (a dialog made with an activity's context has no owner set). */
  private static Activity activityOf(Context context) {
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) return (Activity) context;
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }

  private void collectDialogs(List<Fragment> fragments, List<Dialog> out) {
    for (Fragment f : fragments) {
      if (f instanceof DialogFragment) {
        Dialog d = ((DialogFragment) f).getDialog();
        if (d != null && d.isShowing()) out.add(d);
      }
      if (f.isAdded()) collectDialogs(f.getChildFragmentManager().getFragments(), out);
    }
  }

  private String dialogName(Activity activity, Dialog dialog) {
    if (activity instanceof FragmentActivity) {
      for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
        if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() == dialog) return f.getClass().getName();
      }
    }
    return dialog.getClass().getName();
  }

  private void collectTexts(View view, Set<String> out) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.toString().trim().length() > 0) {
        out.add(text.toString().trim().replace('\n', ' '));
      } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
        out.add("[field: " + ((EditText) view).getHint() + "]");
      }
    } else if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
      out.add("(" + view.getContentDescription() + ")");
    }
    if (view instanceof android.webkit.WebView) {
      // the host draws no web page: it names the one the app's web view loaded
      String url = shadowOf((android.webkit.WebView) view).getLastLoadedUrl();
      if (url != null) out.add("[web page: " + url + "]");
    }
    if (view instanceof ViewRootForTest) {
      try {
        // a phone's next frame draws the window, and Compose lays out what changed (a lazy list's rows) as it draws
        ((ViewRootForTest) view).measureAndLayoutForTest();
        collectNodeTexts(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
      } catch (Throwable t) {
        out.add("[compose texts unreadable: " + t + "]");
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
    }
  }

  private void collectNodeTexts(SemanticsNode node, Set<String> out) {
    for (String t : nodeTexts(node)) out.add(t);
    for (SemanticsNode child : node.getChildren()) collectNodeTexts(child, out);
  }

  private static List<String> nodeTexts(SemanticsNode node) {
    List<String> texts = new ArrayList<>();
    SemanticsConfiguration config = node.getConfig();
    List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getText());
    if (shown != null) for (AnnotatedString s : shown) if (s.length() > 0) texts.add(s.getText().replace('\n', ' '));
    AnnotatedString editable = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getEditableText());
    if (editable != null && editable.length() > 0) texts.add(editable.getText());
    List<String> descriptions = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getContentDescription());
    if (descriptions != null) for (String d : descriptions) texts.add("(" + d + ")");
    return texts;
  }

  private static List<ViewRootForTest> composeRoots(View view) {
    List<ViewRootForTest> roots = new ArrayList<>();
    collectComposeRoots(view, roots);
    return roots;
  }

  private static void collectComposeRoots(View view, List<ViewRootForTest> out) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof ViewRootForTest) out.add((ViewRootForTest) view);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) collectComposeRoots(group.getChildAt(i), out);
    }
  }

  /** Each placed widget's texts and picture. */
  private void reportWidgets(String name) {
    for (int id : widgets) {
      View view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
      Set<String> shown = new LinkedHashSet<>();
      if (view != null) collectTexts(view, shown);
      System.out.println("widget #" + id + ": " + (view == null ? "not drawn yet" : String.join(" | ", shown)));
      if (view != null) widgetScreenshot(view, new File(screens, name + "-widget" + id + ".png"));
    }
  }

  /** The widget as the home screen draws it, at its layout's size on a 4x2 cell area. */
  private void widgetScreenshot(View view, File png) {
    try {
      int width = (int) (320 * view.getResources().getDisplayMetrics().density);
      int height = (int) (220 * view.getResources().getDisplayMetrics().density);
      view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
      view.layout(0, 0, width, height);
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      canvas.drawColor(Color.WHITE);
      view.draw(canvas);
      try (OutputStream out = new FileOutputStream(png)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("widget screenshot: " + png.getPath());
    } catch (Throwable t) {
      System.out.println("widget screenshot failed: " + t);
    }
  }

  private void screenshot(Activity activity, List<Dialog> dialogs, File png) throws Exception {
    View decor = activity.getWindow().getDecorView();
    int width = Math.max(1, decor.getWidth());
    int height = Math.max(1, decor.getHeight());
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    decor.draw(canvas);
    List<View> over = popups(activity);
    for (int i = over.size() - 1; i >= 0; i--) {
      View p = over.get(i);
      PointF at = placed(p);
      canvas.save();
      canvas.translate(at.x, at.y);
      p.draw(canvas);
      canvas.restore();
    }
    for (int i = dialogs.size() - 1; i >= 0; i--) {
      Window w = dialogs.get(i).getWindow();
      if (w == null) continue;
      View d = w.getDecorView();
      canvas.drawColor(0x66000000);
      canvas.save();
      PointF at = placed(d);
      canvas.translate(at.x, at.y);
      d.draw(canvas);
      canvas.restore();
    }
    try (OutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  /**
   * Where a window's root lies on the screen, in px (the screenshot draws it there, and a touch there reaches it at its own
   * coordinates): the activity's at 0,0, a popup where its window's gravity, x and y put it, a dialog centred (a bottom
   * sheet's window fills the screen).
   */
  private PointF placed(View root) {
    View decor = stack.peek().activity.getWindow().getDecorView();
    if (root == decor) return new PointF();
    int width = Math.max(1, decor.getWidth()), height = Math.max(1, decor.getHeight());
    android.view.WindowManager.LayoutParams lp = root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
        ? (android.view.WindowManager.LayoutParams) root.getLayoutParams() : null;
    if (lp != null && lp.type >= android.view.WindowManager.LayoutParams.FIRST_SUB_WINDOW
        && lp.type <= android.view.WindowManager.LayoutParams.LAST_SUB_WINDOW) { // a popup, as popups() finds them
      android.graphics.Rect at = new android.graphics.Rect();
      android.view.Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), new android.graphics.Rect(0, 0, width, height),
          lp.x, lp.y, at, root.getLayoutDirection());
      return new PointF(at.left, at.top);
    }
    return new PointF(Math.max(0, (width - root.getWidth()) / 2f), Math.max(0, (height - root.getHeight()) / 2f));
  }
}
