/*
 * Checks that TransitItemAdapter gives a loader item its own view holder type and binds a transit
 * item's direction and next departures into the row's text views. The test plays the part of a
 * RecyclerView by hand: for each position it asks the adapter for the view type, creates a holder
 * for that type under a themed parent, then binds the position. Only the loader's holder class is
 * checked; the transit row is checked through the text of two views.
 */
package fr.galrotec.feature.transit

import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.feature.transit.model.TransitItemUiModel
import fr.galrotec.feature.transit.widgets.TransitItemAdapter
import fr.galrotec.feature.transit.widgets.TransitItemViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rows of the schedules lists (stations near the map, bookmarks, a stop area's transits): a loading row
 * while the zone loads, then a transit row with its direction and next departures.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TransitItemAdapterTest {

    /**
     * The parent's context carries a design theme so that layouts inflated by onCreateViewHolder
     * can resolve their theme attributes.
     */
    private val parent = FrameLayout(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), fr.galrotec.library.design.R.style.Theme_Ratp_Blue),
    )

    @Test
    fun `a loading row then a transit row with its direction and next departures`() {
        // isLoadingNextStops is false and no situation icon is given, so the row is expected to
        // show the plain next-departure text below.
        val transit = TransitItemUiModel.Transit.NoAdditionalNote(
            transportIcon = null,
            lineIcon = ColorDrawable(0xFF0055C8.toInt()),
            groupOfLinesName = "Métro",
            lineCode = "1",
            directionName = "La Défense Ouest",
            nextStops = "3 min, 8 min",
            transitId = "t1",
            poiId = "p1",
            isLoadingNextStops = false,
            contentDescription = "Métro 1 vers La Défense Ouest",
            isNextStopsAnimatedIconEnabled = false,
            lineSituationIcon = null,
        )
        // The loader comes first and the transit second, so positions 0 and 1 select the two
        // different view types.
        val adapter = TransitItemAdapter().apply { submitList(listOf(TransitItemUiModel.TransitLoader, transit)) }

        // The holder is created with the view type of the same position it is then bound to, the
        // order RecyclerView itself uses; a holder of another type would not match the item.
        val loader = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)).also { adapter.onBindViewHolder(it, 0) }
        val row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1)).also { adapter.onBindViewHolder(it, 1) }

        assertTrue(loader is TransitItemViewHolder.TransitLoader)
        // The direction text is bound unchanged from directionName.
        assertEquals("La Défense Ouest", row.itemView.findViewById<TextView>(R.id.direction_name).text.toString())
        assertEquals("3 min, 8 min", row.itemView.findViewById<TextView>(R.id.next_stops).text.toString())
    }
}
