/*
 * A FileCache2 whose reads and writes pass through a SharedStore that decrypts and encrypts under
 * the key name "DEFAULT", with the cache file's name in UTF-8 as the extra argument. The file is
 * stored as the store name plus .bin in the base directory. Stream methods and, from API 26,
 * channel methods are provided. Construction restores a leftover .bak file through moveTempFile
 * and ignores any failure while doing so.
 */
package com.cyletec.internal;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

public final class EncryptedJsonFile<T> extends FileCache2<T> {
  private static final String TAG5 = "n8";
  static final String EXTENSION = ".bin";

  private final SharedStore encryptor;

  public EncryptedJsonFile(final File baseDirectory, final String storeName,
      final Class<T> clazz, final ObjectMapper mapper, final SharedStore encryptor) {
    this(new File(baseDirectory, storeName + EXTENSION), clazz, mapper, encryptor);
  }

  @Override
  @Deprecated
  public InputStream openInput(final File file) {
    // If wrapping fails, the raw stream is closed here because the caller never receives it. A
    // close failure is attached as suppressed, and the original throwable is rethrown unchanged,
    // whether checked or not.
    FileInputStream in = null;
    try {
      in = new FileInputStream(file);
      return encryptor.openDecryptingStream(
              "DEFAULT", in, cacheFile.getName().getBytes(StandardCharsets.UTF_8));
    } catch (final Throwable throwable) {
      if (in != null) {
        try {
          in.close();
        } catch (final IOException closeFailure) {
          throwable.addSuppressed(closeFailure);
        }
      }
      throw sneakyThrow(throwable);
    }
  }

  @Override
  @Deprecated
  public OutputStream openOutput(final File file) throws IOException {
    return encryptor.openEncryptingStream(
            "DEFAULT", new FileOutputStream(file), cacheFile.getName().getBytes(StandardCharsets.UTF_8));
  }

  private EncryptedJsonFile(final File file, final Class<T> clazz, final ObjectMapper mapper, final SharedStore encryptor) {
    super(file, clazz, mapper);
    this.encryptor = encryptor;

    // The backup path is the full path plus .bak, for example /dir/store.bin becomes
    // /dir/store.bin.bak.
    final File incompleteFile = new File(file.getAbsolutePath() + ".bak");
    if (incompleteFile.exists()) {
      // a leftover backup file is restored
      try {
        moveTempFile(incompleteFile);
      } catch (final IOException ignored) {
        // failure to restore the backup file is ignored
      }
    }
  }

  @Override
  @RequiresApi(api = Build.VERSION_CODES.O)
  public ReadableByteChannel openReadChannel(final Path file) {
    FileChannel channel = null;
    try {
      // Read-only channel; closed on failure in the same way as openInput.
      channel = FileChannel.open(file, StandardOpenOption.READ);
      return encryptor.openDecryptingChannel(
              "DEFAULT", channel,
              cacheFile.getName().getBytes(StandardCharsets.UTF_8));
    } catch (final Throwable throwable) {
      if (channel != null) {
        try {
          channel.close();
        } catch (final IOException closeFailure) {
          throwable.addSuppressed(closeFailure);
        }
      }
      throw sneakyThrow(throwable);
    }
  }

  @Override
  @RequiresApi(api = Build.VERSION_CODES.O)
  public WritableByteChannel openWriteChannel(final Path file) throws IOException {
    // The file is created if absent and the channel is handed straight to the encryptor.
    return encryptor.openEncryptingChannel(
            "DEFAULT", FileChannel.open(file, StandardOpenOption.WRITE, StandardOpenOption.CREATE),
            cacheFile.getName().getBytes(StandardCharsets.UTF_8));
  }

  // rethrows any exception, checked ones included, without declaring it
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(final Throwable throwable) throws E {
    // E is inferred as an unchecked type at the call site, so the cast is never checked and the
    // throwable escapes as is. The RuntimeException return type lets callers write throw
    // sneakyThrow(...).
    throw (E) throwable;
  }
}
