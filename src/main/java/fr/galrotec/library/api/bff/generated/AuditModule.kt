/*
 * Binds the audit service interface as a singleton Retrofit proxy, built from the
 * BffKotlinRetrofit-qualified Retrofit and shared across the application component.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.AuditAuditTldhApi
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
public object AuditModule {
    @Provides
    @Singleton
    public fun provideAuditTldhApi(@BffKotlinRetrofit retrofit: Retrofit): AuditAuditTldhApi =
            retrofit.create(AuditAuditTldhApi::class.java)
}
