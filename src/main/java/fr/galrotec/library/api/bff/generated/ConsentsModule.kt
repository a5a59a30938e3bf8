/*
 * Exposes the consent services to Hilt as singleton Retrofit proxies. Like the bookmarks module,
 * it splits them across two qualified Retrofit bindings. The batch email deletion and default
 * consents services use BffKotlinRetrofit, while querying and updating consents go through
 * BffForAccountRetrofit. Each proxy is created lazily on first injection and cached in
 * SingletonComponent.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.api.bff.BffForAccountRetrofit
import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.ConsentsDeleteConsentsBatchEmailApi
import fr.galrotec.library.api.bff.generated.apis.ConsentsGetDefaultConsentsApi
import fr.galrotec.library.api.bff.generated.apis.ConsentsQueryConsentsApi
import fr.galrotec.library.api.bff.generated.apis.ConsentsUpdateConsentsApi
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
public object ConsentsModule {
    @Provides
    @Singleton
    public fun provideDeleteConsentsBatchEmailApi(@BffKotlinRetrofit retrofit: Retrofit):
            ConsentsDeleteConsentsBatchEmailApi =
            retrofit.create(ConsentsDeleteConsentsBatchEmailApi::class.java)

    @Provides
    @Singleton
    public fun provideGetDefaultConsentsApi(@BffKotlinRetrofit retrofit: Retrofit):
            ConsentsGetDefaultConsentsApi =
            retrofit.create(ConsentsGetDefaultConsentsApi::class.java)

    /**
     * The query and update providers switch to the BffForAccountRetrofit binding. The qualifier on
     * the parameter, not the return type, decides which Retrofit instance Dagger passes in.
     */
    @Provides
    @Singleton
    public fun provideQueryConsentsApi(@BffForAccountRetrofit retrofit: Retrofit):
            ConsentsQueryConsentsApi =
            retrofit.create(ConsentsQueryConsentsApi::class.java)

    @Provides
    @Singleton
    public fun provideUpdateConsentsApi(@BffForAccountRetrofit retrofit: Retrofit):
            ConsentsUpdateConsentsApi =
            retrofit.create(ConsentsUpdateConsentsApi::class.java)
}
