/*
 * Supplies a NextStopsGetBusNextStopsStopPointIdApi. get() pulls a Retrofit from the qualified
 * provider and passes it through the static provideGetBusNextStopsStopPointIdApi to
 * NextStopsModule.INSTANCE, which builds the API. No instance is held, so the singleton scope
 * recorded below depends on the component wrapping this factory.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.NextStopsGetBusNextStopsStopPointIdApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The qualifier names the Retrofit binding used; the scope annotation records that the binding is
 * meant to be single-instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class NextStopsModule_ProvideGetBusNextStopsStopPointIdApiFactory implements Factory<NextStopsGetBusNextStopsStopPointIdApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NextStopsModule_ProvideGetBusNextStopsStopPointIdApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NextStopsGetBusNextStopsStopPointIdApi get() {
    // Resolves the Retrofit and delegates; every call goes back through the module.
    return provideGetBusNextStopsStopPointIdApi(retrofitProvider.get());
  }

  public static NextStopsModule_ProvideGetBusNextStopsStopPointIdApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NextStopsModule_ProvideGetBusNextStopsStopPointIdApiFactory(retrofitProvider);
  }

  public static NextStopsGetBusNextStopsStopPointIdApi provideGetBusNextStopsStopPointIdApi(
      Retrofit retrofit) {
    // The null check rejects a null module result with a NullPointerException instead of letting
    // it reach the injection site.
    return Preconditions.checkNotNullFromProvides(NextStopsModule.INSTANCE.provideGetBusNextStopsStopPointIdApi(retrofit));
  }
}
