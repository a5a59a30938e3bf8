/*
 * Retrofit converter factory that turns enum-typed parameters into strings. It returns null for
 * non-enum types so that Retrofit asks its other factories.
 */
package fr.galrotec.library.core.api.utils

import java.lang.reflect.Type

import kotlinx.serialization.SerialName

import retrofit2.Converter
import retrofit2.Retrofit

class EnumConverterFactory : Converter.Factory() {

    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<Enum<*>, String>? {
        if (type !is Class<*> || !type.isEnum) {
            return null
        }
        // Uses the @SerialName value of the enum constant when present, else its toString()
        return Converter<Enum<*>, String> { value ->
            val serialName = try {
                value::class.java.getField(value.name).getAnnotation(SerialName::class.java)?.value
            } catch (_: Exception) {
                null
            }
            serialName ?: value.toString()
        }
    }
}
