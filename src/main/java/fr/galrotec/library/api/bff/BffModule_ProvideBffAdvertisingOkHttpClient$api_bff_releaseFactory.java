/*
 * Supplies an OkHttpClient that BffModule builds from a base client and an
 * AdvertisingIdInterceptor. get() takes both from their providers and delegates to BffModule's
 * provide method, then rejects a null result. The annotations record Singleton scope and the
 * qualifiers that set this binding and its client input apart from other OkHttpClient bindings.
 * The factory itself does not cache, so the module method runs on each get() unless the component
 * wraps this factory.
 */
package fr.galrotec.library.api.bff;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
        "fr.galrotec.library.api.bff.BffAdvertisingOkHttpClient",
        "fr.galrotec.library.api.bff.BffOkHttpClient"
})
@DaggerGenerated
public final class BffModule_ProvideBffAdvertisingOkHttpClient$api_bff_releaseFactory implements Factory<OkHttpClient> {
    private final Provider<OkHttpClient> clientProvider;

    private final Provider<AdvertisingIdInterceptor> advertisingIdInterceptorProvider;

    public BffModule_ProvideBffAdvertisingOkHttpClient$api_bff_releaseFactory(
            Provider<OkHttpClient> clientProvider,
            Provider<AdvertisingIdInterceptor> advertisingIdInterceptorProvider) {
        this.clientProvider = clientProvider;
        this.advertisingIdInterceptorProvider = advertisingIdInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // Both inputs are resolved fresh on each call, before BffModule sees them.
        return provideBffAdvertisingOkHttpClient$api_bff_release(clientProvider.get(), advertisingIdInterceptorProvider.get());
    }

    public static BffModule_ProvideBffAdvertisingOkHttpClient$api_bff_releaseFactory create(
            Provider<OkHttpClient> clientProvider,
            Provider<AdvertisingIdInterceptor> advertisingIdInterceptorProvider) {
        return new BffModule_ProvideBffAdvertisingOkHttpClient$api_bff_releaseFactory(clientProvider, advertisingIdInterceptorProvider);
    }

    public static OkHttpClient provideBffAdvertisingOkHttpClient$api_bff_release(OkHttpClient client,
                                                                                 AdvertisingIdInterceptor advertisingIdInterceptor) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a null client fails here at injection time instead of at first use.
        return Preconditions.checkNotNullFromProvides(BffModule.INSTANCE.provideBffAdvertisingOkHttpClient$api_bff_release(client, advertisingIdInterceptor));
    }
}
