/*
 * Creates TwitterThreadRepositoryImpl objects from the line Twitter thread API and the
 * remote-to-domain thread converter. get() resolves both providers, the API first, and newInstance
 * passes them to the constructor in that order.
 */
package fr.galrotec.library.traffic.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.TwitterGetLineTwitterThreadApi;

import javax.inject.Provider;

/**
 * Singleton scope is only recorded here. This class keeps no instance, and each get() constructs a
 * new repository from freshly resolved dependencies.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwitterThreadRepositoryImpl_Factory implements Factory<TwitterThreadRepositoryImpl> {
  private final Provider<TwitterGetLineTwitterThreadApi> twitterGetLineTwitterThreadApiProvider;

  /**
   * The converter provider is resolved anew on each get() call, together with the API provider.
   */
  private final Provider<RemoteTwitterThreadToTwitterThreadConverter> remoteTwitterThreadToTwitterThreadConverterProvider;

  public TwitterThreadRepositoryImpl_Factory(
      Provider<TwitterGetLineTwitterThreadApi> twitterGetLineTwitterThreadApiProvider,
      Provider<RemoteTwitterThreadToTwitterThreadConverter> remoteTwitterThreadToTwitterThreadConverterProvider) {
    this.twitterGetLineTwitterThreadApiProvider = twitterGetLineTwitterThreadApiProvider;
    this.remoteTwitterThreadToTwitterThreadConverterProvider = remoteTwitterThreadToTwitterThreadConverterProvider;
  }

  @Override
  public TwitterThreadRepositoryImpl get() {
    return newInstance(twitterGetLineTwitterThreadApiProvider.get(), remoteTwitterThreadToTwitterThreadConverterProvider.get());
  }

  public static TwitterThreadRepositoryImpl_Factory create(
      Provider<TwitterGetLineTwitterThreadApi> twitterGetLineTwitterThreadApiProvider,
      Provider<RemoteTwitterThreadToTwitterThreadConverter> remoteTwitterThreadToTwitterThreadConverterProvider) {
    return new TwitterThreadRepositoryImpl_Factory(twitterGetLineTwitterThreadApiProvider, remoteTwitterThreadToTwitterThreadConverterProvider);
  }

  /**
   * This builds the repository directly from an API and a converter already in hand, without going
   * through providers.
   */
  public static TwitterThreadRepositoryImpl newInstance(
      TwitterGetLineTwitterThreadApi twitterGetLineTwitterThreadApi,
      RemoteTwitterThreadToTwitterThreadConverter remoteTwitterThreadToTwitterThreadConverter) {
    return new TwitterThreadRepositoryImpl(twitterGetLineTwitterThreadApi, remoteTwitterThreadToTwitterThreadConverter);
  }
}
