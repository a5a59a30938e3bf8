/*
 * Lets kotlinx.serialization carry an AppAuth AuthState as a single string by round-tripping it
 * through AuthState's own JSON form.
 */
package com.calvevel.account.repository.authentication

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import net.openid.appauth.AuthState
import org.json.JSONObject

@Serializer(forClass = AuthState::class)
internal object AuthStateSerializer : KSerializer<AuthState> {
    /**
     * Declared as a STRING primitive so the whole state appears as one quoted JSON string inside
     * the enclosing object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("AuthState", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: AuthState) {
        return encoder.encodeString(value.jsonSerialize().toString())
    }

    override fun deserialize(decoder: Decoder): AuthState {
        // Malformed text makes the JSONObject constructor throw JSONException.
        return AuthState.jsonDeserialize(JSONObject(decoder.decodeString()))
    }
}
