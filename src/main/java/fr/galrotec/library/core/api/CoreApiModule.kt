/*
 * Declares a Hilt module, installed in the singleton component, that supplies two Retrofit JSON
 * converter factories: one built on an injected kotlinx.serialization Json and one on an injected
 * Jackson ObjectMapper. Both provide the same type, Converter.Factory, so each is tagged with its
 * own qualifier annotation. Consumers must request the matching qualifier to choose between them.
 */
package fr.galrotec.library.core.api

import com.fasterxml.jackson.databind.ObjectMapper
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
import retrofit2.converter.jackson.JacksonConverterFactory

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
        // Every request body this converter writes is sent with this content type.
        return json.asConverterFactory("application/json".toMediaType())
    }

    /**
     * Provide a [Converter.Factory] that converts JSON with the app's Jackson [ObjectMapper].
     */
    @ConverterFactoryJson
    @Provides
    @Singleton
    fun provideJsonConverterFactory(objectMapper: ObjectMapper): Converter.Factory =
        JacksonConverterFactory.create(objectMapper)

    /**
     * Qualifier for the Jackson converter factory.
     */
    @javax.inject.Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ConverterFactoryJson

    /**
     * Qualifier for the kotlinx.serialization factory; being internal, only code in the same
     * compilation module can request it.
     */
    @javax.inject.Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    internal annotation class ConverterFactoryKotlinJson
}
