package fr.galrotec.library.database.user.entity

import android.graphics.Color
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import fr.galrotec.domain.lines.models.HistoryLine

@Entity(
    tableName = HistoryLineEntity.TABLE_NAME,
    indices = [
        Index(value = [HistoryLineEntity.COLUMN_LINE_ID], unique = true)
    ]
)
data class HistoryLineEntity(
    @ColumnInfo(name = COLUMN_LINE_ID) var lineId: String,
    @ColumnInfo(name = COLUMN_LINE_CODE) var lineCode: String
) : AbstractEntity() {

    @Ignore constructor(): this("", "")

    @ColumnInfo(name = COLUMN_ASSET_NAME)   var assetName   : String?   = null
    @ColumnInfo(name = COLUMN_ASSET_URL)    var assetUrl    : String?   = null
    /**
     * Colours are stored as nullable Int colour values; null means unset and is replaced only when
     * mapping to the domain.
     */
    @ColumnInfo(name = COLUMN_BACKGROUND_COLOR) var backgroundColor : Int?    = null
    @ColumnInfo(name = COLUMN_FONT_COLOR)   var fontColor   : Int?      = null

    companion object {
        const val TABLE_NAME            = "history_line"
        const val COLUMN_LINE_ID        = "line_id"
        const val COLUMN_LINE_CODE      = "line_code"

        const val COLUMN_ASSET_NAME         = "asset_name"
        const val COLUMN_ASSET_URL          = "asset_url"
        const val COLUMN_BACKGROUND_COLOR   = "background_color"
        const val COLUMN_FONT_COLOR         = "font_color"

        fun HistoryLineEntity.toDomain(): HistoryLine {
            return HistoryLine(
                lineId = this.lineId,
                lineCode = this.lineCode,
                assetName = this.assetName,
                assetUrl = this.assetUrl,
                backgroundColor = backgroundColor ?: Color.BLACK,
                fontColor = fontColor ?: Color.WHITE
            )
        }

        fun HistoryLine.toEntity(): HistoryLineEntity {
            return HistoryLineEntity().apply {
                this.lineId = this@toEntity.lineId
                this.lineCode = this@toEntity.lineCode
                this.assetName = this@toEntity.assetName
                this.assetUrl = this@toEntity.assetUrl
                this.backgroundColor = this@toEntity.backgroundColor
                this.fontColor = this@toEntity.fontColor
            }
        }
    }
}
