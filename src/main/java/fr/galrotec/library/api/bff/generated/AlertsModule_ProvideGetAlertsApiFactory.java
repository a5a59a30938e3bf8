/*
 * Supplies AlertsGetAlertsApi for Dagger. get() fetches the Retrofit bound under BffKotlinRetrofit
 * and passes it to AlertsModule, whose provide method returns the API object, which is then
 * null-checked. Scope is recorded as Singleton, while this factory calls the module on every
 * get().
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AlertsGetAlertsApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class AlertsModule_ProvideGetAlertsApiFactory implements Factory<AlertsGetAlertsApi> {
    private final Provider<Retrofit> retrofitProvider;

    public AlertsModule_ProvideGetAlertsApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AlertsGetAlertsApi get() {
        return provideGetAlertsApi(retrofitProvider.get());
    }

    public static AlertsModule_ProvideGetAlertsApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new AlertsModule_ProvideGetAlertsApiFactory(retrofitProvider);
    }

    public static AlertsGetAlertsApi provideGetAlertsApi(Retrofit retrofit) {
        // A null return from AlertsModule fails here with a NullPointerException instead of at the
        // first API call.
        return Preconditions.checkNotNullFromProvides(AlertsModule.INSTANCE.provideGetAlertsApi(retrofit));
    }
}
