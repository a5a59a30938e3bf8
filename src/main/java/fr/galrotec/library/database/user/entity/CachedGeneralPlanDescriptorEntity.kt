/*
 * Room entity that caches a general plan descriptor: one row per plan, keyed by the id column that
 * holds planId, with the plan's display name, accessibility name, URL, plan type and an optional
 * icon.
 */
package fr.galrotec.library.database.user.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import fr.galrotec.domain.plan.models.PlanDescriptor

/**
 * The primary key names the column string id, which is where planId is stored, so each planId
 * appears at most once in the table.
 */
@Entity(
    tableName = "cached_general_plan_descriptor",
    primaryKeys = ["id"]
)
data class CachedGeneralPlanDescriptorEntity(
    @ColumnInfo(name = COLUMN_ID) val planId: String,
    @ColumnInfo(name = COLUMN_NAME) val name: String,
    @ColumnInfo(name = COLUMN_ACCESSIBILITY_NAME) val accessibilityName: String,
    @ColumnInfo(name = COLUMN_URL) val url: String,
    @ColumnInfo(name = COLUMN_TYPE) val type: PlanDescriptor.Type,
    @ColumnInfo(name = COLUMN_ICON) val icon: String?,
) {
    companion object {
        const val TABLE_NAME = "cached_general_plan_descriptor"
        const val COLUMN_ID = "id"
        const val COLUMN_NAME = "name"
        const val COLUMN_ACCESSIBILITY_NAME = "accessibility_name"
        const val COLUMN_URL = "url"
        const val COLUMN_TYPE = "type"
        const val COLUMN_ICON = "icon"
    }
}
