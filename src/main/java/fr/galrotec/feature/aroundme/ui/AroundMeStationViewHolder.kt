/*
 * Shows one stop point page: its directions, next departures, first and last departures, and a
 * disruption icon, all fed by LiveData held on the page data. The adapter's attach and detach
 * calls start and stop the NextStopsManager refresh for the holder's position. Each bind moves the
 * holder's observers from the previously bound page to the new one, then asks the manager for
 * first and last stops. boundPageData, the two observer fields and isFirstLoad carry state from
 * one bind to the next.
 */
package fr.galrotec.feature.aroundme.ui

import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import fr.galrotec.domain.nextstops.models.nextStopsRealTimeWithFallback
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.nextstops.apix.converter.NextStopToUiModelConverter
import fr.galrotec.feature.nextstops.model.NextStopsData
import fr.galrotec.feature.nextstops.ui.AbstractStationAdapter.StationViewHolder
import fr.galrotec.feature.nextstops.ui.NextStopsWithDirectionsStationPageView
import fr.galrotec.feature.nextstops.utils.getPerturbationIcon
import fr.galrotec.feature.nextstops.viewmodel.NextStopsManager
import fr.galrotec.feature.nextstops.viewmodel.StopPointPageData
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.design.extension.inflate
import fr.galrotec.library.design.repository.IconRepository

import timber.log.Timber

/**
 * The inflated root is cast to NextStopsWithDirectionsStationPageView, so a layout whose root is
 * another view type throws ClassCastException here.
 */
class AroundMeStationViewHolder(
    parent: ViewGroup,
    private val nextStopsManager: NextStopsManager,
    private val iconRepository: IconRepository,
    private val lifecycleOwner: LifecycleOwner
) : StationViewHolder<NextStopsWithDirectionsStationPageView>(
    parent.inflate(R.layout.station_page_view_with_directions) as NextStopsWithDirectionsStationPageView
) {

    /**
     * A switch click only swaps the page data's directions. The view is not touched in this
     * method.
     */
    private fun onDirectionsSwitchClick(pageData: StopPointPageData, view: View) {
        pageData.swapDirections()
    }

    /**
     * Passed to bindNextStops and cleared after the first successful result. It belongs to the
     * holder, not the page, so it stays false after the holder is rebound to another page.
     */
    private var isFirstLoad = true

    /**
     * The page this holder last bound and the observers it put there, removed on the next bind.
     * Only these are removed: another holder may show that page by then.
     */
    private var boundPageData: StopPointPageData? = null
    private var directionsObserver: Observer<Pair<StopPointPageData.Direction, StopPointPageData.Direction>>? = null
    private var nextStopsObserver: Observer<LoadStateData<NextStopsData>?>? = null

    /**
     * Paired with onDetach: the refresh for this position runs only while the holder is attached.
     */
    override fun onAttach(position: Int) {
        nextStopsManager.startNextStopsRefresh(position)
    }

    override fun onBind(position: Int, pageData: StopPointPageData) {
        val stopPointData = pageData.stopPointData

        // Only the transport type icon is bound here. The disruption icon is added once a
        // successful next-stops result arrives.
        view.bindIcons(
            transportTypeIcon = stopPointData.drawable
        )

        // Observers left on the page this holder showed before are cleared first.
        boundPageData?.let { previous ->
            directionsObserver?.let { previous.directionsLiveData.removeObserver(it) }
            nextStopsObserver?.let { previous.nextStopsDataResource.removeObserver(it) }
        }
        // Remembered so the next bind knows which page's LiveData holds this holder's observers.
        boundPageData = pageData

        pageData.directionsLiveData.removeObservers(lifecycleOwner)
        val newDirectionsObserver = Observer<Pair<StopPointPageData.Direction, StopPointPageData.Direction>> { directions ->
            directions?.let { view.bindDirections(current = it.first, opposite = it.second) }
        }
        directionsObserver = newDirectionsObserver
        // Registered with lifecycleOwner, so updates arrive only while that owner is active, and
        // the latest value is delivered on registration.
        pageData.directionsLiveData.observe(lifecycleOwner, newDirectionsObserver)
        // setOnClickListener replaces the listener set by an earlier bind, so a click always acts
        // on the page bound last.
        view.directionsSwitchView?.setOnClickListener {
            onDirectionsSwitchClick(
                pageData,
                it
            )
        }

        pageData.nextStopsDataResource.removeObservers(lifecycleOwner)
        val newNextStopsObserver = Observer<LoadStateData<NextStopsData>?> { resource ->
            resource?.let {
                // The flags are checked in order, so loading wins over success and error if
                // several are set at once.
                if (it.loading) {
                    Timber.d("[NextStop][Refresh] loading at position $position")
                    view.showLoading()
                } else if (it.success) {
                    Timber.d("[NextStop][Refresh] success at position $position")

                    // fs and ls are null when the data or its first and last stops are missing.
                    // The highlight flags come from the page data, not from this result.
                    val fs = it.data?.firstLastStops?.firstStop
                    val fsSoon = pageData.isFirstStopSoon
                    val ls = it.data?.firstLastStops?.lastStop
                    val lsSoon = pageData.isLastStopSoon
                    view.bindDepartures(
                        firstDepartureDate = fs,
                        isFirstHighlighted = fsSoon,
                        lastDepartureDate = ls,
                        isLastHighlighted = lsSoon
                    )

                    // This is true when the real-time list is missing or empty. Missing data
                    // gives false.
                    val isScheduled = it.data?.nextStops?.let { stops ->
                        stops.nextStopsRealTime.isNullOrEmpty()
                    } ?: false
                    // A new converter is built for each successful result, with isScheduled set
                    // before any stop is converted.
                    val converter = NextStopToUiModelConverter(
                        context = view.context,
                        iconRepository = iconRepository
                    ).also { converter -> converter.isScheduled = isScheduled }
                    // Stops the converter cannot handle are dropped: three stops of which one
                    // converts to null give a list of two. The list is null when data or nextStops
                    // is missing.
                    val nextStops = it.data
                        ?.nextStops
                        ?.nextStopsRealTimeWithFallback()?.mapNotNull { nextStop ->
                            converter.convertOrNull(nextStop)
                        }?.toMutableList()

                    view.bindNextStops(
                        nextTimes = nextStops,
                        isFirstLoad = isFirstLoad,
                    )

                    // Null whenever any link in this chain is missing, which binds no disruption
                    // icon.
                    val disruptionIcon = it.data
                        ?.nextStops
                        ?.disruption
                        ?.disruptionLevel
                        ?.getPerturbationIcon()
                    view.bindIcons(
                        transportTypeIcon = stopPointData.drawable,
                        lineIcon = disruptionIcon
                    )

                    isFirstLoad = false
                } else if (it.error) {
                    // An error is only logged, so the view keeps whatever it showed before.
                    Timber.d("[NextStop][Refresh] error at position $position")
                }
            }
        }
        nextStopsObserver = newNextStopsObserver
        pageData.nextStopsDataResource.observe(lifecycleOwner, newNextStopsObserver)

        // Requested only after both observers are registered, so its result reaches this holder
        // through them.
        nextStopsManager.loadFirstLastStops(position)
    }

    override fun onDetach(position: Int) {
        // Stops the refresh that onAttach started for this position.
        nextStopsManager.stopNextStopsRefresh(position)
    }
}
