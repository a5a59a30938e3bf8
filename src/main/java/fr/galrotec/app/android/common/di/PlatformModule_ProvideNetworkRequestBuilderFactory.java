/*
 * Provides a NetworkRequest.Builder with no inputs through
 * PlatformModule.INSTANCE.provideNetworkRequestBuilder, checked against null. The factory keeps
 * nothing, so create() returns the single shared instance held by InstanceHolder.
 */
package fr.galrotec.app.android.common.di;

import android.net.NetworkRequest;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped, so each get() calls the module again rather than reusing an earlier builder.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlatformModule_ProvideNetworkRequestBuilderFactory implements Factory<NetworkRequest.Builder> {
  @Override
  public NetworkRequest.Builder get() {
    return provideNetworkRequestBuilder();
  }

  public static PlatformModule_ProvideNetworkRequestBuilderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkRequest.Builder provideNetworkRequestBuilder() {
    return Preconditions.checkNotNullFromProvides(PlatformModule.INSTANCE.provideNetworkRequestBuilder());
  }

  // Holder initialized on first use, giving one lazily built factory with thread safety from class
  // loading.
  private static final class InstanceHolder {
    private static final PlatformModule_ProvideNetworkRequestBuilderFactory INSTANCE = new PlatformModule_ProvideNetworkRequestBuilderFactory();
  }
}
