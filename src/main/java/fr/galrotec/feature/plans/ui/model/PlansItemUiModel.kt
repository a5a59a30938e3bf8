/*
 * Sealed item types for plans lists: loading and error states, generic maps, categories and line
 * details.
 */
package fr.galrotec.feature.plans.ui.model

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import fr.galrotec.domain.lines.models.LineMode
import fr.galrotec.domain.plan.models.PlanDescriptor
import fr.galrotec.domain.plan.models.PlanLineImage
import fr.galrotec.feature.plans.model.NetworkPlan

sealed class PlansItemUiModel {

    data object Loading : PlansItemUiModel()

    data object LoadError : PlansItemUiModel()

    data class GenericMap(
        @StringRes val mapNameRes: Int,
        val type: NetworkPlan,
    ) : PlansItemUiModel()

    /**
     * Unlike PlanFileWithFallback, the descriptor here is required and the fallback plan may be
     * null.
     */
    data class GenericMapBff(
        val planDescriptor: PlanDescriptor,
        val planFallback: NetworkPlan?,
    ) : PlansItemUiModel()

    /**
     * The title resource is nullable, so a category may carry no title.
     */
    data class Category(@StringRes val categoryTitleRes: Int?) : PlansItemUiModel()

    /**
     * Holds both the raw and the normalized group name; the group icon may be null.
     */
    data class LineDetail(
        val groupLinesId: Int,
        val groupLinesName: String,
        val groupLinesNameNormalized: String,
        val id: String,
        val name: String,
        val code: String,
        val lineMode: LineMode,
        val directions: List<String>,
        val icon: PlanLineImage,
        val groupOfLinesIcon: Drawable?,
    ) : PlansItemUiModel()

    data object NoLineFoundError : PlansItemUiModel()
}
