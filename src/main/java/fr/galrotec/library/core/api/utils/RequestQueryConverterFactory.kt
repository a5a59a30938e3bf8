/*
 * Retrofit factory that hands out one shared converter for every class assignable to
 * IsRequestQuery. Other types go to the base Converter.Factory, which returns null so that later
 * factories handle them, and instances come only from create().
 */
package fr.galrotec.library.core.api.utils

import java.lang.reflect.Type

import retrofit2.Converter
import retrofit2.Retrofit

class RequestQueryConverterFactory private constructor(private val converter: Converter<IsRequestQuery, String>) :
    Converter.Factory() {

    override fun stringConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        if (type !is Class<*> || !IsRequestQuery::class.java.isAssignableFrom(type)) {
            return super.stringConverter(type, annotations, retrofit)
        }
        return converter
    }

    companion object {

        fun create(): RequestQueryConverterFactory =
            RequestQueryConverterFactory(RequestQueryConverter())
    }
}
