/*
 * Turns a line's traffic situation details into the ordered rows of the perturbation list and into
 * an optional editorial banner. The rows are a header, then a section title followed by its
 * incidents for each activity state, then a footer.
 */
package fr.galrotec.feature.traffic.list.viewmodel

import android.app.Application

import fr.galrotec.feature.traffic.info.model.IncidentPerturbationViewDataFactory
import fr.galrotec.feature.traffic.info.model.PerturbationFooterUiModel
import fr.galrotec.feature.traffic.info.model.PerturbationHeaderUiModel
import fr.galrotec.feature.traffic.info.model.PerturbationInfoBannerUiModel
import fr.galrotec.feature.traffic.info.model.PerturbationSectionUiModel
import fr.galrotec.feature.traffic.info.model.PerturbationUiModel
import fr.galrotec.feature.traffic.info.util.getLineIcon
import fr.galrotec.feature.traffic.list.R
import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider
import fr.galrotec.library.design.manager.TransportIconManager
import fr.galrotec.library.design.repository.SvgRepository
import fr.galrotec.library.traffic.domain.model.TrafficLineSituationDetails

import javax.inject.Inject

class TrafficLineSituationDetailsToPerturbationUiModelConverter @Inject constructor(
    private val application: Application,
    private val perturbationViewDataFactory: IncidentPerturbationViewDataFactory,
    private val groupOfLinesDrawableProvider: GroupOfLinesDrawableProvider,
    private val svgRepository: SvgRepository,
    private val transportIconManager: TransportIconManager
) {

    fun convert(source: TrafficLineSituationDetails): List<PerturbationUiModel> {
        // With null or no incidents nothing is shown at all, not even the header or footer.
        if (source.incidents.isNullOrEmpty())
            return emptyList()

        val perturbationUiModels = mutableListOf<PerturbationUiModel>()
        perturbationUiModels.add(
            PerturbationHeaderUiModel(
                source.trafficLine.getLineIcon(application, svgRepository, transportIconManager),
                groupOfLinesDrawableProvider.getWithoutBackground(source.trafficLine.trafficMode.id),
                source.trafficLine.displayName
            )
        )
        // Sorting true first and then grouping, which keeps first-seen key order, puts in-progress
        // before planned. Example: [planned A, active B, planned C] gives header, in-progress
        // title, B, planned title, A, C, footer.
        source.incidents
            ?.sortedByDescending { it.isActive }
            ?.groupBy { it.isActive }
            ?.forEach { (inProgress, incidents) ->
                perturbationUiModels.add(
                    if (inProgress) {
                        PerturbationSectionUiModel(R.string.perturbation_section_title_in_progress)
                    } else {
                        PerturbationSectionUiModel(R.string.perturbation_section_title_planned)
                    }
                )
                // The index restarts at 0 in each section, so in the example above A gets 0 and C
                // gets 1.
                perturbationUiModels.addAll(incidents.mapIndexed { idx, perturbation -> perturbationViewDataFactory.create(idx, perturbation) })
            }
        // Added once at the end of every non-empty list.
        perturbationUiModels.add(PerturbationFooterUiModel)

        return perturbationUiModels
    }

    /**
     * Returns null when the source is null or has no editorial configuration; otherwise copies its
     * message and redirect URL.
     */
    fun convertEdito(source: TrafficLineSituationDetails?): PerturbationInfoBannerUiModel? =
        source?.editorialConfiguration?.let {
            PerturbationInfoBannerUiModel(
                it.message,
                it.redirectUrl
            )
        }
}
