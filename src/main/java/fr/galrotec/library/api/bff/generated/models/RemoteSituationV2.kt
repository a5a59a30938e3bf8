/*
 * Situation states that kotlinx reads from JSON strings equal to each constant's name, since no
 * constant sets a SerialName.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteSituationV2 {
    NOT_DISTURBED,
    COMING_WORK,
    LOW_DISTURBED_WITH_WORK,
    DISTURBED_WITH_WORK,
    STOPPED_WITH_WORK,
    LOW_DISTURBED,
    DISTURBED,
    STOPPED,
}
