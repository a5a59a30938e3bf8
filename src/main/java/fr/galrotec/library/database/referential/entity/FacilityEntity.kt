/*
 * Room result pairing one facility row with every attribute row whose facility_id matches its _id
 * column.
 */
package fr.galrotec.library.database.referential.entity

import androidx.room.Embedded
import androidx.room.Relation

data class FacilityEntity(
    @Embedded
    val facility: Facility,

    @Relation(
        parentColumn = "_id",
        entityColumn = "facility_id"
    )
    val attributes: List<FacilityAttribute>
)
