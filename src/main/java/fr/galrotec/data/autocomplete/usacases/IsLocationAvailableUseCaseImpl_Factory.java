/*
 * Builds IsLocationAvailableUseCaseImpl for Dagger from a coroutine context provider and a fine
 * geolocation manager. create wraps both providers, and get resolves them on each call.
 * newInstance passes them to the constructor in that same order.
 */
package fr.galrotec.data.autocomplete.usacases;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IsLocationAvailableUseCaseImpl_Factory implements Factory<IsLocationAvailableUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<FineGeoLocationManager> fineGeoLocationManager;

  private IsLocationAvailableUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<FineGeoLocationManager> fineGeoLocationManager) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.fineGeoLocationManager = fineGeoLocationManager;
  }

  @Override
  public IsLocationAvailableUseCaseImpl get() {
    // Both dependencies are fetched on every call, so each returned use case holds whatever
    // instances the providers supply at that moment.
    return newInstance(coroutineContextProvider.get(), fineGeoLocationManager.get());
  }

  public static IsLocationAvailableUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<FineGeoLocationManager> fineGeoLocationManager) {
    return new IsLocationAvailableUseCaseImpl_Factory(coroutineContextProvider, fineGeoLocationManager);
  }

  // Builds the use case directly from dependencies that are already resolved, bypassing the
  // providers entirely.
  public static IsLocationAvailableUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      FineGeoLocationManager fineGeoLocationManager) {
    return new IsLocationAvailableUseCaseImpl(coroutineContextProvider, fineGeoLocationManager);
  }
}
