/*
 * Carries an NlpSubscriptionInvoiceDomain through navigation as JSON text, using the supplied Json
 * instance. A Bundle stores the JSON string as it is. For route strings, the imported encode and
 * decode helpers are applied only when isUrlEncoded is true, so parseValue and serializeAsValue
 * stay symmetric.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel.management

import android.os.Bundle

import androidx.navigation.NavType

import fr.galrotec.designcompose.navigation.encode
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionInvoiceDomain
import fr.galrotec.library.core.utils.decode

import kotlinx.serialization.json.Json

internal class NlpSubscriptionInvoiceNavType(
    isNullableAllowed: Boolean,
    private val json: Json,
    private val isUrlEncoded: Boolean
) : NavType<NlpSubscriptionInvoiceDomain>(isNullableAllowed) {
    /**
     * Returns null when the key is absent.
     */
    override fun get(bundle: Bundle, key: String): NlpSubscriptionInvoiceDomain? {
        val string = bundle.getString(key)
        return string?.let {
            json.decodeFromString(deserializer = NlpSubscriptionInvoiceDomain.serializer(), string = it)
        }
    }

    override fun parseValue(value: String): NlpSubscriptionInvoiceDomain {
        // When isUrlEncoded is true, value must be in the encoded form that serializeAsValue
        // produces.
        val realValue = if (isUrlEncoded) value.decode() else value
        return json.decodeFromString(
            deserializer = NlpSubscriptionInvoiceDomain.serializer(),
            string = realValue
        )
    }

    override fun put(bundle: Bundle, key: String, value: NlpSubscriptionInvoiceDomain) {
        bundle.putString(
            key,
            json.encodeToString(serializer = NlpSubscriptionInvoiceDomain.serializer(), value = value)
        )
    }

    override fun serializeAsValue(value: NlpSubscriptionInvoiceDomain): String {
        val serialized = json.encodeToString(serializer = NlpSubscriptionInvoiceDomain.serializer(), value = value)
        return if (isUrlEncoded) serialized.encode() else serialized
    }
}
