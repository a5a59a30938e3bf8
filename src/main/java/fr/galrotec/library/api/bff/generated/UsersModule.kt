/*
 * Provides the user webviews endpoint interface as an application-wide singleton. Unlike the
 * schedule, structure and ticket modules here, it builds the proxy from the Retrofit bound under
 * @BffForAccountRetrofit, so its calls go through that separately configured client rather than
 * the @BffKotlinRetrofit one.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.api.bff.BffForAccountRetrofit
import fr.galrotec.library.api.bff.generated.apis.UsersRequestUserWebviewsApi
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
public object UsersModule {
    @Provides
    @Singleton
    public fun provideRequestUserWebviewsApi(
        @BffForAccountRetrofit retrofit: Retrofit
    ): UsersRequestUserWebviewsApi {
        return retrofit.create(UsersRequestUserWebviewsApi::class.java)
    }
}
