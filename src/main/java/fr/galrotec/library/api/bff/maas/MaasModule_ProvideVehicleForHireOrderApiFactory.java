/*
 * Supplies a VehicleForHireOrderApi to Dagger's object graph by fetching a Retrofit from its
 * provider and passing it to MaasModule.INSTANCE.provideVehicleForHireOrderApi. The graph calls
 * create once and then get. The static provideVehicleForHireOrderApi does the same work when a
 * Retrofit is already at hand. The BffKotlinRetrofit qualifier and Singleton scope are recorded
 * only as annotation metadata.
 */
package fr.galrotec.library.api.bff.maas;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.maas.vehicleforhire.VehicleForHireOrderApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MaasModule_ProvideVehicleForHireOrderApiFactory implements Factory<VehicleForHireOrderApi> {
  private final Provider<Retrofit> retrofitProvider;

  public MaasModule_ProvideVehicleForHireOrderApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VehicleForHireOrderApi get() {
    // Every get resolves Retrofit and asks the module again; reusing one API instance is left to
    // the component that wraps this factory.
    return provideVehicleForHireOrderApi(retrofitProvider.get());
  }

  public static MaasModule_ProvideVehicleForHireOrderApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MaasModule_ProvideVehicleForHireOrderApiFactory(retrofitProvider);
  }

  public static VehicleForHireOrderApi provideVehicleForHireOrderApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(MaasModule.INSTANCE.provideVehicleForHireOrderApi(retrofit));
  }
}
