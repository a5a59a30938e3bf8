/*
 * Builds LocationRepositoryImpl from two injected inputs, a CoroutineScope and a
 * FineGeoLocationManager. Both are held as providers and are only resolved when get is called. The
 * QualifierMetadata entry records the ApplicationScope qualifier as used by this binding's
 * dependencies, so the component must supply a binding carrying that qualifier.
 */
package fr.galrotec.library.location.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.location.FineGeoLocationManager;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.core.di.annotation.ApplicationScope")
@DaggerGenerated
public final class LocationRepositoryImpl_Factory implements Factory<LocationRepositoryImpl> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<FineGeoLocationManager> managerProvider;

  private LocationRepositoryImpl_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<FineGeoLocationManager> managerProvider) {
    this.scopeProvider = scopeProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public LocationRepositoryImpl get() {
    // Arguments follow the constructor order, scope first and then manager. Each get resolves both
    // providers afresh and returns a new repository, because this factory keeps no instance.
    return newInstance(scopeProvider.get(), managerProvider.get());
  }

  public static LocationRepositoryImpl_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<FineGeoLocationManager> managerProvider) {
    return new LocationRepositoryImpl_Factory(scopeProvider, managerProvider);
  }

  public static LocationRepositoryImpl newInstance(CoroutineScope scope,
      FineGeoLocationManager manager) {
    return new LocationRepositoryImpl(scope, manager);
  }
}
