/*
 * Supplies an AssetsGetLineTimetableApi: get() takes a Retrofit from its provider and passes it
 * through provideGetLineTimetableApi to AssetsModule.INSTANCE. Nothing is cached here, so the
 * recorded singleton scope depends on the component that wraps the factory.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AssetsGetLineTimetableApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Singleton scope and the BffKotlinRetrofit qualifier are recorded as metadata; the qualifier
 * decides which Retrofit the provider yields.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class AssetsModule_ProvideGetLineTimetableApiFactory implements Factory<AssetsGetLineTimetableApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AssetsModule_ProvideGetLineTimetableApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AssetsGetLineTimetableApi get() {
    // The Retrofit is resolved anew on each call; the module method does the actual API creation.
    return provideGetLineTimetableApi(retrofitProvider.get());
  }

  public static AssetsModule_ProvideGetLineTimetableApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AssetsModule_ProvideGetLineTimetableApiFactory(retrofitProvider);
  }

  public static AssetsGetLineTimetableApi provideGetLineTimetableApi(Retrofit retrofit) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException at this
    // point.
    return Preconditions.checkNotNullFromProvides(AssetsModule.INSTANCE.provideGetLineTimetableApi(retrofit));
  }
}
