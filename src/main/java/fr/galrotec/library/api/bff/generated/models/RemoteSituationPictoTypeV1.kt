/*
 * Lists the picto kinds a remote situation can show, each read from and written to JSON through
 * its SerialName string.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RemoteSituationPictoTypeV1 {
    @SerialName(value = "critical")
    CRITICAL,

    @SerialName(value = "warning")
    WARNING,

    @SerialName(value = "notice")
    NOTICE,

    /**
     * Wire names use camelCase, so "upcomingWork" decodes here but "UPCOMING_WORK" does not.
     */
    @SerialName(value = "upcomingWork")
    UPCOMING_WORK,

    @SerialName(value = "ongoingWork")
    ONGOING_WORK;
}
