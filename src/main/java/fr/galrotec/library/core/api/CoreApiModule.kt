package fr.galrotec.library.core.api

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter

@Module
@InstallIn(SingletonComponent::class)
object CoreApiModule {

    /**
     * Provide a [Converter.Factory] that convert JSON to HTTP Response body.
     */
    @ExperimentalSerializationApi
    @ConverterFactoryKotlinJson
    @Provides
    @Singleton
    fun provideSafeKotlinJsonConverterFactory(json: Json): Converter.Factory {
        // The media type is what Retrofit sets as Content-Type on request bodies this factory
        // serializes.
        return json.asConverterFactory("application/json".toMediaType())
    }

    /**
     * Qualifier so this factory can be injected apart from any other Converter.Factory binding.
     */
    @javax.inject.Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    internal annotation class ConverterFactoryKotlinJson
}
