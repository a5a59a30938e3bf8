/*
 * Stores a history point's list of line models in one text column as JSON, using the injected Json
 * configuration.
 */
package fr.galrotec.app.android.common.persistence.db

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter

import fr.galrotec.library.core.extension.blankToNull
import fr.galrotec.library.database.user.entity.HistoryPointEntity

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Singleton
@ProvidedTypeConverter
class JsonConverters @Inject constructor(
    private val json: Json
) {
    @TypeConverter
    fun fromHistoryPointLines(s: String?): List<HistoryPointEntity.LineModeLines>? = s?.let {
        // Malformed text makes decodeFromString throw, failing the read; the text null decodes to
        // a null list.
        json.decodeFromString(ListSerializer(HistoryPointEntity.LineModeLines.serializer()).nullable, it)
    }

    /**
     * A null list encodes as the text null, an empty one as [].
     */
    @TypeConverter
    fun toHistoryPointLines(list: List<HistoryPointEntity.LineModeLines>?): String? = json.encodeToString(
        ListSerializer(HistoryPointEntity.LineModeLines.serializer()).nullable, list
    ).blankToNull()
}
