/*
 * An utterance id together with the session token it was created for.
 */
package com.elrotor.framework.texttospeech.model

data class Utterance(
    val id: String,
    val sessionToken: Long,
)
