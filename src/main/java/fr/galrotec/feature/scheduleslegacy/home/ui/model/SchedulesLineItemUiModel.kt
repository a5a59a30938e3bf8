/*
 * Models each row of a schedules line list as one subtype of a sealed hierarchy, with rows holding
 * display-ready resource IDs and a Drawable rather than raw data.
 */
package fr.galrotec.feature.scheduleslegacy.home.ui.model

import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.core.domain.models.BusinessMode

/**
 * Being sealed, all subtypes live in this file, so an exhaustive when must cover each one.
 */
sealed class SchedulesLineItemUiModel {

    /* CATEGORIES */

    data class Category(
        @StringRes val categoryTitleRes: Int?
    ) : SchedulesLineItemUiModel()

    /* SEARCH BUTTON */

    data object SearchButton : SchedulesLineItemUiModel()

    /* LINE DETAIL */

    data class LineDetail(
        val lineId: String,
        val lineName: String,
        val lineCode: String,
        val lineMode: BusinessMode,
        val directions: List<String>,
        val lineIcon: Drawable,
        val groupOfLinesName: String,
        @DrawableRes val modeIconRes: Int,
        val isHistoric: Boolean
    ) : SchedulesLineItemUiModel()

    /**
     * Paddings are dimension resource IDs, not pixels, and must be resolved through resources
     * before use.
     */
    data class BannerAd(
        val adAdaptiveBannerModel: AdAdaptiveBannerModel,
        @DimenRes val paddingTop: Int,
        @DimenRes val paddingBottom: Int
    ) : SchedulesLineItemUiModel()

    /**
     * Holds no data, so one shared instance stands for the empty-result row.
     */
    data object NoLineFoundError : SchedulesLineItemUiModel()

}
