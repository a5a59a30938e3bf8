/*
 * Deletes a file or directory path and returns whether anything was removed. When deletion fails
 * with an IOException, a regular file is scheduled for removal at JVM exit before the exception is
 * rethrown.
 */
package com.cyletec.internal;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class FileDeleter {
  private static final String TAG = "ha";

  private FileDeleter() {
  }

  public static boolean deleteFile(File dirtyFile) throws IOException {
    // Converts to a Path and delegates, so it shares deletePath's results and exceptions.
    return deletePath(dirtyFile.toPath());
  }

  // Falls back to renaming the file and removing it on exit when it cannot be deleted right away.
  @Deprecated
  private static boolean deleteWithRename(File dirtyFile) throws IOException {
    if (dirtyFile.exists()) {
      if (dirtyFile.delete()) {
        return true;
      }
      if (dirtyFile.exists()) {
        File dirtyFileRenamed = new File(dirtyFile.getAbsolutePath() + System.currentTimeMillis());
        if (dirtyFile.renameTo(dirtyFileRenamed)) {
          dirtyFileRenamed.deleteOnExit();
          return true;
        } else {
          dirtyFile.deleteOnExit();
          throw new IOException("Failed to delete file immediate " + dirtyFile.getAbsolutePath());
        }
      }
    }

    return false;
  }

  @RequiresApi(value = Build.VERSION_CODES.O)
  public static boolean deletePath(Path dirtyPath) throws IOException {
    try {
      return Files.deleteIfExists(dirtyPath);
    }
    catch (IOException exception) {
      File dirtyFile = dirtyPath.toFile();
      if (!dirtyFile.isDirectory()) {
        if (dirtyFile.isFile()) {
          dirtyFile.deleteOnExit();
        }
      }

      throw exception;
    }
  }
}
