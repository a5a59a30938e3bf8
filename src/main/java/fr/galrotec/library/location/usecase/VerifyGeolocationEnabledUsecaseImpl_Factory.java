/*
 * Creates VerifyGeolocationEnabledUsecaseImpl objects for injection by combining a
 * CoroutineContextProvider with a FineGeoLocationManager. The two providers are fixed when create
 * runs but are only read when get runs. Each dependency is therefore resolved per request rather
 * than when the factory is built. newInstance performs the same construction for callers that
 * already hold both objects.
 */
package fr.galrotec.library.location.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.location.FineGeoLocationManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyGeolocationEnabledUsecaseImpl_Factory implements Factory<VerifyGeolocationEnabledUsecaseImpl> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<FineGeoLocationManager> managerProvider;

  private VerifyGeolocationEnabledUsecaseImpl_Factory(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<FineGeoLocationManager> managerProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public VerifyGeolocationEnabledUsecaseImpl get() {
    // The context provider comes first and the manager second, matching the constructor. Because
    // the two provider types differ, passing them to create in the wrong order would not compile.
    return newInstance(contextProvider.get(), managerProvider.get());
  }

  public static VerifyGeolocationEnabledUsecaseImpl_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<FineGeoLocationManager> managerProvider) {
    return new VerifyGeolocationEnabledUsecaseImpl_Factory(contextProvider, managerProvider);
  }

  public static VerifyGeolocationEnabledUsecaseImpl newInstance(
      CoroutineContextProvider contextProvider, FineGeoLocationManager manager) {
    return new VerifyGeolocationEnabledUsecaseImpl(contextProvider, manager);
  }
}
