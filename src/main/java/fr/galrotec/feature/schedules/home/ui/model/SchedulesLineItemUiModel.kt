package fr.galrotec.feature.schedules.home.ui.model

import android.graphics.drawable.Drawable

import androidx.annotation.DimenRes
import androidx.annotation.StringRes

import fr.galrotec.domain.lines.models.LineMode
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel

/**
 * Base UI model for all items that can be displayed in the schedules line list.
 * Sealed class ensures exhaustive when statements.
 */
sealed class SchedulesLineItemUiModel {
    
    /**
     * Ad banner item for schedules list
     * 
     * @param adAdaptiveBannerModel The ad banner model
     * @param marginTop Top margin resource
     * @param marginBottom Bottom margin resource
     */
    data class BannerAd(
        val adAdaptiveBannerModel: AdAdaptiveBannerModel,
        @DimenRes val marginTop: Int,
        @DimenRes val marginBottom: Int
    ) : SchedulesLineItemUiModel()
    
    /**
     * Category/group header item
     * 
     * @param categoryTitleRes String resource for category title, null if no title
     */
    data class Category(
        @StringRes val categoryTitleRes: Int?
    ) : SchedulesLineItemUiModel()
    
    /**
     * Line information item
     * 
     * @param lineId Identifier of the line
     * @param lineName Line name
     * @param lineCode Line code
     * @param lineMode Transport mode of the line
     * @param directions List of directions
     * @param lineIcon Icon of the line
     * @param groupOfLinesId Identifier of the group of lines
     * @param groupOfLinesName Name of the group of lines
     * @param groupOfLinesIcon Icon of the group of lines, if any
     * @param isHistoric Whether this line is historic
     */
    data class LineDetail(
        val lineId: String,
        val lineName: String,
        val lineCode: String,
        val lineMode: LineMode,
        val directions: List<String>,
        val lineIcon: Drawable,
        val groupOfLinesId: Int,
        val groupOfLinesName: String,
        val groupOfLinesIcon: Drawable?,
        val isHistoric: Boolean
    ) : SchedulesLineItemUiModel()
    
    /**
     * Error item when no lines are found
     */
    object NoLineFoundError : SchedulesLineItemUiModel()
}
