/*
 * Provides a Retrofit builder wired to the injected OkHttp configuration.
 */
package fr.galrotec.app.android.common.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import okhttp3.OkHttpClient

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ApiModule {

    /**
     * Unscoped: each injection builds a fresh client, and a base URL must still be added before
     * build().
     */
    @Provides
    fun provideRetrofitBuilder(okHttpBuilder: OkHttpClient.Builder): Retrofit.Builder = Retrofit.Builder()
        .client(okHttpBuilder.build())
}
