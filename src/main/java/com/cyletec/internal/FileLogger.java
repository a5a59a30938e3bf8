/*
 * Appends formatted log lines to logging/vibe.txt under the given cache directory, and each write
 * runs on a background subscription whose errors are swallowed. Before each write, a file that has
 * reached 2 MiB is renamed to a timestamped backup. The directory is then trimmed to five files,
 * oldest first, before a fresh vibe.txt is created.
 */
package com.cyletec.internal;

import android.os.Process;
import android.util.Log;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Comparator;

public class FileLogger implements Logger2 {
  private static final String TAG = "fa";
  private static final String LOG_DIR_NAME = "logging";
  /**
   * 2 * 1024 * 1024 = 2,097,152 bytes; rotation starts once the file length is at least this.
   */
  private static final int MAX_FILE_SIZE = 2 * 1024 * 1024;
  /**
   * Counts every file in the log directory after the rename and before the new vibe.txt is
   * created.
   */
  private static final int MAX_FILE_COUNT = 5;

  private final File logDir;
  private final File logFile;
  /**
   * Collects the background subscriptions that log starts.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  public FileLogger(File cacheDir) {
    logDir = new File(cacheDir, LOG_DIR_NAME);
    logFile = new File(logDir, "vibe.txt");
    // The directory is created only when it is missing; if that fails, the constructor throws and
    // no logger exists.
    if (!logDir.exists() && !logDir.mkdirs()) {
      throw new IllegalStateException("Log directory does not exist and could not be created");
    }
  }

  /**
   * Formats a log entry into the log file format.
   *
   * @param priority The logging priority.
   * @param tag The log message tag.
   * @param msg The message you would like logged.
   */
  public static String formatEntry(int priority,
                                   String tag,
                                   String msg) {
    // For pid 1234, tid 5678, Log.WARN, tag "Net" and msg "x", this gives "[1234-5678] W/Net: x".
    return "[" + Process.myPid() + '-' + Process.myTid() + "] "
        + levelName(priority) + '/' + tag + ": " + msg;
  }

  private static void deleteFile(File file) {
    if (file.delete()) {
      String.valueOf(file.getName());
    }
  }

  private static String levelName(int priority) {
    switch (priority) {
      case Log.VERBOSE:
        return "V";
      case Log.DEBUG:
        return "D";
      case Log.INFO:
        return "I";
      case Log.WARN:
        return "W";
      case Log.ERROR:
        return "E";
      case Log.ASSERT:
        return "A";
      default:
        // Any priority outside Log's six constants is shown as "U".
        return "U";
    }
  }

  private void writeEntry(int priority, String tag, String msg) {
    // Rotation runs first, so an entry goes into the new file once the old one has reached the
    // limit.
    rotateIfNeeded();
    // The stream opens in append mode with UTF-8. An IOException drops only this entry.
    try (BufferedWriter writer = new BufferedWriter(
        new OutputStreamWriter(new FileOutputStream(logFile, true), StandardCharsets.UTF_8)
    )) {
      // Each line begins with the current instant in ISO-8601 UTC form.
      writer.append(Instant.now().toString()).append(" ").append(formatEntry(priority, tag, msg));
      writer.newLine();
    } catch (IOException ignore) {}
  }

  @Override
  public void log(int priority, String tag, String msg) {
    // log returns at once. onErrorComplete ends the background work quietly on any error,
    // including one thrown from rotation.
    RxUtils.subscribeInBackground(
        Completable.fromAction(() -> writeEntry(priority, tag, msg)).onErrorComplete(),
        disposables);
  }

  private void rotateIfNeeded() {
    try {
      if (logFile.exists()) {
        // A file below the limit is kept. Equal to or above it is rotated.
        if (MAX_FILE_SIZE > logFile.length()) {
          return;
        }
        // The backup name is the current UTC instant, truncated to whole seconds, plus ".txt", so
        // rotations within the same second produce the same name.
        String logFileName = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString() + ".txt";
        File logBackup = new File(logDir, logFileName);
        // If the rename fails, it returns without trimming or creating a file, and writing appends
        // to the existing file.
        if (!logFile.renameTo(logBackup)) {
          logBackup.getAbsolutePath();
          return;
        }
        trimOldFiles(logDir);
      }
      //noinspection ResultOfMethodCallIgnored
      logFile.createNewFile();
    } catch (IOException e) {
      // ignore
    }
  }

  private static void trimOldFiles(File logDir) {
    File[] files = logDir.listFiles();
    // listFiles returns null on an I/O error, and then nothing is deleted.
    if (files != null && files.length > MAX_FILE_COUNT) {
      // With 7 files, deleteCount is 2, and the two with the oldest lastModified are deleted.
      int deleteCount = files.length - MAX_FILE_COUNT;
      Arrays.stream(files)
          .sorted(Comparator.comparingLong(File::lastModified))
          .limit(deleteCount)
          .forEach(FileLogger::deleteFile);
    }
  }
}
