/*
 * Holds the same states as RemoteSituationV2 plus SITUATIONS_NOT_MONITORED, each matched to JSON
 * by its exact constant name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteSituationV3 {
    NOT_DISTURBED,
    COMING_WORK,
    LOW_DISTURBED_WITH_WORK,
    DISTURBED_WITH_WORK,
    STOPPED_WITH_WORK,
    LOW_DISTURBED,
    DISTURBED,
    STOPPED,
    SITUATIONS_NOT_MONITORED,
}
