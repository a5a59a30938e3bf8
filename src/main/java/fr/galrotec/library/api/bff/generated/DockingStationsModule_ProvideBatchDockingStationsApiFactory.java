/*
 * Supplies a DockingStationsBatchDockingStationsApi to Dagger. Each get() resolves the qualified
 * Retrofit, and the static provideBatchDockingStationsApi hands it to
 * DockingStationsModule.INSTANCE, which builds the API. The factory stores only the provider, and
 * reuse under the recorded singleton scope is left to the component.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.DockingStationsBatchDockingStationsApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The qualifier metadata names the Retrofit binding this factory depends on; another qualifier
 * would mean another Retrofit instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class DockingStationsModule_ProvideBatchDockingStationsApiFactory implements Factory<DockingStationsBatchDockingStationsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DockingStationsModule_ProvideBatchDockingStationsApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DockingStationsBatchDockingStationsApi get() {
    // get() does no work of its own beyond resolving the provider and delegating.
    return provideBatchDockingStationsApi(retrofitProvider.get());
  }

  public static DockingStationsModule_ProvideBatchDockingStationsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DockingStationsModule_ProvideBatchDockingStationsApiFactory(retrofitProvider);
  }

  public static DockingStationsBatchDockingStationsApi provideBatchDockingStationsApi(
      Retrofit retrofit) {
    // The result is checked for null, so a module method that returns null fails here with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(DockingStationsModule.INSTANCE.provideBatchDockingStationsApi(retrofit));
  }
}
