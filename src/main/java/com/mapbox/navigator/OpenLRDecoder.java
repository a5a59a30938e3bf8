/*
 * Java side of a native OpenLR decoder. The static block loads native dependencies before any use.
 * The constructor hands itself and the cache to native initialize, peer holds the native handle,
 * and finalize is native.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;

import java.util.List;

public class OpenLRDecoder {
  static {
    NavNativeStaticInitializer.loadRequiredDependencies();
  }

  public OpenLRDecoder(@NonNull CacheHandle cache) {
    initialize(this, cache);
  }

  private native void initialize(OpenLRDecoder nativeOpenLRDecoder, @NonNull CacheHandle cache);

  public native void decode(@NonNull List<String> openlrLocations,
                            @NonNull Standard standard,
                            @NonNull DecodeCallback callback);

  protected OpenLRDecoder(long initHandle) {
    peer = initHandle;
  }

  @Override
  protected native void finalize() throws Throwable;

  protected long peer;
}
