/*
 * Turns IsRequestQuery values into Retrofit string parameters through requestQueryToString().
 */
package fr.galrotec.library.core.api.utils

import retrofit2.Converter

internal class RequestQueryConverter : Converter<IsRequestQuery, String> {
    override fun convert(value: IsRequestQuery): String = value.requestQueryToString()
}
