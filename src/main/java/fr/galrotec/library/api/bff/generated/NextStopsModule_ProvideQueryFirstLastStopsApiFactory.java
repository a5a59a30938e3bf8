/*
 * Supplies a NextStopsQueryFirstLastStopsApi by resolving a Retrofit and handing it to
 * NextStopsModule.INSTANCE.provideQueryFirstLastStopsApi. The factory holds only the provider; the
 * singleton scope it records is enforced outside it, by the component that wraps it.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.NextStopsQueryFirstLastStopsApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The qualifier metadata identifies which Retrofit binding the provider supplies.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class NextStopsModule_ProvideQueryFirstLastStopsApiFactory implements Factory<NextStopsQueryFirstLastStopsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NextStopsModule_ProvideQueryFirstLastStopsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NextStopsQueryFirstLastStopsApi get() {
    // A new call to the module happens on every get(), since nothing is cached here.
    return provideQueryFirstLastStopsApi(retrofitProvider.get());
  }

  public static NextStopsModule_ProvideQueryFirstLastStopsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NextStopsModule_ProvideQueryFirstLastStopsApiFactory(retrofitProvider);
  }

  public static NextStopsQueryFirstLastStopsApi provideQueryFirstLastStopsApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(NextStopsModule.INSTANCE.provideQueryFirstLastStopsApi(retrofit));
  }
}
