/*
 * Converts a list of domain plan lines, in order, into line-detail UI models for the plans list.
 * For each line it copies the group, line and mode fields and keeps only the names of the
 * directions. It builds the line icon through the shared plan-icon helper, using the injected
 * transport icon manager. It takes the group icon, without background, from the injected
 * group-of-lines provider.
 */
package fr.galrotec.feature.plans.model

import fr.galrotec.domain.plan.models.PlanLine
import fr.galrotec.feature.plans.ui.model.PlansItemUiModel
import fr.galrotec.feature.plans.utils.getPlanIconDrawable
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider
import fr.galrotec.library.design.manager.DistinctGolDrawableProvider
import fr.galrotec.library.design.manager.TransportIconManager
import javax.inject.Inject

class PlanLineToLineDetailUiModelsConverter @Inject constructor(
    private val transportIconManager: TransportIconManager,
    @DistinctGolDrawableProvider
    private val golDrawableProvider: GroupOfLinesDrawableProvider,
) : BaseConverter<List<PlansItemUiModel.LineDetail>, List<PlanLine>>() {

    override fun doConversion(source: List<PlanLine>): List<PlansItemUiModel.LineDetail> {
        return source.map { planLine ->
            val groupLinesId = planLine.groupOfLines.id
            // Only the direction names are kept, so a line with no directions yields an empty
            // list.
            val directionsNames = planLine.directions.map { it.name }
            val planIconDrawable = getPlanIconDrawable(
                planLine = planLine,
                transportIconManager = transportIconManager,
            )
            PlansItemUiModel.LineDetail(
                groupLinesId = groupLinesId,
                groupLinesName = planLine.groupOfLines.name,
                groupLinesNameNormalized = planLine.groupOfLines.nameNormalized,
                id = planLine.lineId,
                name = planLine.lineName,
                code = planLine.lineCode,
                lineMode = planLine.lineMode,
                directions = directionsNames,
                icon = planIconDrawable,
                groupOfLinesIcon = golDrawableProvider.getWithoutBackground(groupLinesId),
            )
        }
    }
}
