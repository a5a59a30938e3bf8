/*
 * Specializes the shared station adapter for the around-me feature. Every holder it creates is an
 * AroundMeStationViewHolder that shares the adapter's NextStopsManager, IconRepository and
 * LifecycleOwner. Each bound row reports clicks to onClickListener.
 */
package fr.galrotec.feature.aroundme.ui

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import fr.galrotec.feature.nextstops.ui.AbstractStationAdapter
import fr.galrotec.feature.nextstops.ui.NextStopsWithDirectionsStationPageView
import fr.galrotec.feature.nextstops.viewmodel.NextStopsManager
import fr.galrotec.feature.nextstops.viewmodel.StopPointPageData
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.repository.IconRepository

import timber.log.Timber

class AroundMeStationAdapter(
    private val nextStopsManager: NextStopsManager,
    private val iconRepository: IconRepository,
    private val lifecycleOwner: LifecycleOwner,
    private val onClickListener: (StopPointPageData) -> Unit
) : AbstractStationAdapter<NextStopsWithDirectionsStationPageView>() {

    override fun onBindViewHolder(holder: StationViewHolder<NextStopsWithDirectionsStationPageView>, position: Int) {
        // The base binding runs first, and the debounced click listener is attached to the row
        // after it.
        super.onBindViewHolder(holder, position)
        with(holder.itemView) {
            // When the click fires, the page data is read from nextStopsPageData using the
            // position captured at bind time.
            setDebouncedOnClickListener { onClickListener(nextStopsPageData[position]) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder<NextStopsWithDirectionsStationPageView> {
        Timber.d("[AroundMeStationAdapter] onCreateViewHolder")
        return AroundMeStationViewHolder(parent, nextStopsManager, iconRepository, lifecycleOwner)
    }
}
