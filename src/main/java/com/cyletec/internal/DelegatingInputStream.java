/*
 * Wraps another InputStream and forwards each overridden call unchanged, so reads, skips,
 * mark/reset, available and close all act on the wrapped stream's position and state.
 */
package com.cyletec.internal;

import java.io.IOException;
import java.io.InputStream;

final class DelegatingInputStream extends InputStream {

  private final InputStream delegate;

  public DelegatingInputStream(final InputStream delegate) {
    this.delegate = delegate;
  }

  @Override
  public int available() throws IOException {
    return delegate.available();
  }

  @Override
  public void close() throws IOException {
    // Closing the wrapper also closes the wrapped stream.
    delegate.close();
  }

  @Override
  public void mark(final int readlimit) {
    // mark and reset hold this wrapper's monitor, matching InputStream's synchronized
    // declarations, while reads and skips take no lock.
    synchronized (this) {
      delegate.mark(readlimit);
    }
  }

  @Override
  public boolean markSupported() {
    return delegate.markSupported();
  }

  @Override
  public int read() throws IOException {
    return delegate.read();
  }

  @Override
  public void reset() throws IOException {
    synchronized (this) {
      delegate.reset();
    }
  }

  @Override
  public long skip(final long n) throws IOException {
    return delegate.skip(n);
  }

  @Override
  public int read(final byte[] b) throws IOException {
    return delegate.read(b);
  }

  @Override
  public int read(final byte[] b, final int off, final int len) throws IOException {
    return delegate.read(b, off, len);
  }
}
