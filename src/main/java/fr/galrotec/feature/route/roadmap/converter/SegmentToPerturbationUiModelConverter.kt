/*
 * Builds the perturbation block for a public transport segment from its traffic events. The events
 * are sorted by the sort weight of their impact and each one goes through the view data factory.
 * When there are no events the result is null, so no block is produced. The line colour comes from
 * the line assets converter when the segment has a line.
 */
package fr.galrotec.feature.route.roadmap.converter

import android.content.Context

import androidx.annotation.VisibleForTesting

import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.domain.itineraries.model.perturbation.EventReason
import fr.galrotec.domain.itineraries.model.perturbation.TrafficEvent
import fr.galrotec.domain.itineraries.model.segment.PublicTransportSegment
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.model.SegmentPerturbationUiModel
import fr.galrotec.feature.traffic.info.model.ImpactPerturbationViewDataFactory
import fr.galrotec.feature.traffic.info.model.PerturbationItemUiModel
import fr.galrotec.library.itinerary.data.converter.SegmentLineToAssetsConverter

import javax.inject.Inject

class SegmentToPerturbationUiModelConverter @Inject constructor(
    context: Context,
    private val perturbationViewDataFactory: ImpactPerturbationViewDataFactory,
    private val lineToAssetsConverter: SegmentLineToAssetsConverter,
) : BaseRoadmapItemConverter<SegmentToPerturbationUiModelConverter.Params, SegmentPerturbationUiModel>(context) {

    /**
     * A null traffic event list is treated as empty, so it also yields null.
     */
    override fun doConversion(source: Params): SegmentPerturbationUiModel? {
        val perturbations = formatPerturbations(source)
        return if (perturbations.isEmpty()) {
            null
        } else {
            SegmentPerturbationUiModel(
                perturbations = perturbations,
                lineColor = findLineColor(source.segment)
            )
        }
    }

    private fun findLineColor(segment: PublicTransportSegment): Int? {
        // Without details or a line there is no colour, and the converter is not called.
        val line = segment.details?.line ?: return null
        return lineToAssetsConverter.convert(line).color
    }

    /**
     * Public so tests can call it. It returns an empty list when the segment has no events.
     */
    @VisibleForTesting
    fun formatPerturbations(
        source: Params
    ): List<PerturbationItemUiModel> {
        val segment = source.segment
        val trafficEvents = segment.trafficEvents ?: emptyList()

        // sortedBy keeps the original order of events with equal weights. Ids are positions after
        // sorting: for weights [3, 1], the weight-1 event gets id "0". Ids restart at zero for
        // each segment.
        return trafficEvents
            .sortedBy { event -> event.impactPerturbation.sortWeight }
            .mapIndexed { index, event -> createPerturbationItem(event, index, source) }
    }

    private fun createPerturbationItem(event: TrafficEvent, index: Int, source: Params): PerturbationItemUiModel {
        val segment = source.segment
        return perturbationViewDataFactory.create(
            perturbationId = index.toString(),
            perturbation = event.impactPerturbation,
            impactLine = event.impactLine,
            message = event.longMessage,
            iconWorkRes = R.drawable.ic_perturbation_work,
            showLineImpact = segment.transportMode == TransportMode.BUS,
            showWorkImpact = event.eventReason == EventReason.ROADWORKS,
            showDisruption = source.roadmapShare
        )
    }

    /**
     * roadmapShare defaults to false, so callers outside the share flow can omit it.
     */
    data class Params(
        val segment: PublicTransportSegment,
        val roadmapShare: Boolean = false,
    )
}
