package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant

/**
 * Section regroupant les horaires d'un point d'intérêt (POI)
 *
 * @param timetable Horaires, jour par jour
 * @param nextChangeStatus Prochain changement du statut d'ouverture, s'il est connu
 */
@kotlinx.serialization.Serializable

data class RemotePoiDetailSubSectionTimetableV1 (
    val openingStatus:  RemoteOpeningStatusV1,
    val timetable:  List<RemotePoiDetailSectionTimetableDay>,
    val type:  RemoteType,
    val nextChangeStatus:  Instant? = null
) : RemotePoiDetailSubSectionV1 {

    @kotlinx.serialization.Serializable
    enum class RemoteType {
        /**
         * Only value, so decoding this class fails unless "type" is "SCHEDULE", the same string
         * the subsection serializer dispatches on.
         */
        SCHEDULE;
    }

}
