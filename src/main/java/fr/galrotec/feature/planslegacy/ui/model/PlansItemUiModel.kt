/*
 * Defines the closed set of item variants as a sealed class, so a `when` over PlansItemUiModel can
 * cover every case without an else branch.
 */
package fr.galrotec.feature.planslegacy.ui.model

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import fr.galrotec.domain.plan.models.PlanDescriptor
import fr.galrotec.feature.planslegacy.model.NetworkPlan
import fr.galrotec.library.core.domain.models.BusinessMode

sealed class PlansItemUiModel {

    data object Loading : PlansItemUiModel()

    data object LoadError : PlansItemUiModel()

    data object NoLineFoundError : PlansItemUiModel()

    /**
     * The title resource is nullable, so a Category may carry no title.
     */
    data class Category(@StringRes val categoryTitleRes: Int?) : PlansItemUiModel()

    data object SearchButton : PlansItemUiModel()

    data class LineDetail(
        val id: String,
        val name: String,
        val code: String,
        val lineMode: BusinessMode,
        val directions: List<String>,
        val lineIcon: Drawable,
    ) : PlansItemUiModel()

    data class GenericMap(
        @StringRes val mapNameRes: Int,
        val type: NetworkPlan
    ) : PlansItemUiModel()

    /**
     * Unlike GenericMap, this variant has no string resource, and its NetworkPlan fallback may be
     * null.
     */
    data class GenericMapBff(
        val planDescriptor: PlanDescriptor,
        val planFallback: NetworkPlan?,
    ) : PlansItemUiModel()
}
