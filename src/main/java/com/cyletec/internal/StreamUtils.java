/*
 * Copies every byte from an InputStream to an OutputStream and returns how many were copied. On
 * API 33 and above it uses InputStream.transferTo, and on older releases it loops over an
 * 8192-byte buffer. Neither stream is closed or flushed here.
 */
package com.cyletec.internal;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.DeprecatedSinceApi;
import androidx.annotation.RestrictTo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class StreamUtils {

  private StreamUtils() {
    // Prevent instantiation.
  }

  public static final int BUFFER_SIZE = 8192;

  @Deprecated
  @DeprecatedSinceApi(api = 33)
  private static long copyLegacy(InputStream in, OutputStream out) throws IOException {
    byte[] buffer = new byte[BUFFER_SIZE];
    long count = 0;
    int n;
    // read returns -1 at end of stream, which ends the loop. Example: a 20000-byte stream read in
    // full buffers copies 8192, 8192 and 3616 bytes and returns 20000.
    while ((n = in.read(buffer, 0, BUFFER_SIZE)) >= 0) {
      out.write(buffer, 0, n);
      count += n;
    }
    return count;
  }

  @SuppressLint("DeprecatedSinceApi")
  public static long copy(InputStream in, OutputStream out) throws IOException {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      return in.transferTo(out);
    }

    return copyLegacy(in, out);
  }

}
