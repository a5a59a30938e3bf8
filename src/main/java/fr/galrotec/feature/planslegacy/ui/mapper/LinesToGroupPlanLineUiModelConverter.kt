/*
 * Builds the sectioned plans list from a flat list of lines. Lines are grouped by the title
 * resource of their mode, and each group becomes a category header followed by its line-detail
 * rows. The whole conversion runs on the provider's default dispatcher.
 */
package fr.galrotec.feature.planslegacy.ui.mapper

import android.content.Context
import androidx.annotation.StringRes
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.feature.planslegacy.R
import fr.galrotec.feature.planslegacy.ui.model.PlansItemUiModel
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.converters.LineIconConverter
import fr.galrotec.library.core.domain.models.BusinessMode
import javax.inject.Inject
import kotlinx.coroutines.withContext

class LinesToGroupPlanLineUiModelConverter @Inject constructor(
    private val context: Context,
    private val lineIconConverter: LineIconConverter,
    private val coroutineContextProvider: CoroutineContextProvider
) {

    @StringRes
    private fun groupTitleRes(mode: BusinessMode): Int = when (mode) {
        BusinessMode.BUS -> R.string.line_group_bus_ratp
        BusinessMode.NOCTILIEN -> R.string.line_group_noctilien
        BusinessMode.METRO -> R.string.line_group_subway
        BusinessMode.RER -> R.string.line_group_rer
        BusinessMode.TRANSILIEN -> R.string.line_group_sncf
        BusinessMode.TRAM -> R.string.business_mode_group_tramway_cable
        BusinessMode.CABLE -> R.string.business_mode_group_tramway_cable
        BusinessMode.TER -> R.string.line_group_sncf
    }

    /**
     * Builds the same row as the single-line converter, with the mode name and line code filled
     * into one title template.
     */
    private fun Line.toLineDetail(): PlansItemUiModel.LineDetail {
        val illustration = lineIconConverter.getLineIcon(this)
        return PlansItemUiModel.LineDetail(
            id = lineId,
            name = context.getString(
                R.string.plan_line_detail_title,
                context.getString(mode.displayName),
                lineCode
            ),
            code = lineCode,
            lineMode = mode,
            directions = directions,
            lineIcon = illustration
        )
    }

    suspend fun convert(list: List<Line>): List<PlansItemUiModel> = withContext(coroutineContextProvider.default) {
        list
            .groupBy { groupTitleRes(it.mode) }
            .flatMap { (titleRes, lines) ->
                listOf<PlansItemUiModel>(
                    PlansItemUiModel.Category(categoryTitleRes = titleRes)
                ) + (lines.map { it.toLineDetail() })
            }
    }
}
