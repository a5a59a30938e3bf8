/*
 * Drives SchedulesItemAdapter by hand, without a RecyclerView. It submits two items, creates and
 * binds a view holder for each position, then checks the section's text and that a click on the
 * button row reaches the listener. Rows inflate into a FrameLayout themed with the design theme,
 * so themed attributes in the layouts resolve.
 */
package fr.galrotec.library.schedules

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.library.schedules.home.ui.SchedulesItemAdapter
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel
import fr.galrotec.library.schedules.home.ui.SchedulesItemViewHolder
import fr.galrotec.library.schedules.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The schedules list: each item gets its own row, and the rows call the screen back on a click.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SchedulesItemAdapterTest {

    /**
     * The parent only supplies the themed context and layout params for inflation. It is never
     * attached to a window.
     */
    private val parent = FrameLayout(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), fr.galrotec.library.design.R.style.Theme_Ratp_Blue),
    )

    @Test
    fun `a section shows its title and a button row calls the screen back`() {
        var buttonClicks = 0
        val adapter = SchedulesItemAdapter().apply {
            // Only onButtonClick is counted. The other callbacks are no-ops, so any count comes
            // from the button row alone.
            onItemClickListener = object : SchedulesItemAdapter.OnItemClickListener {
                override fun onItemClick(item: SchedulesItemUiModel) = Unit
                override fun onMenuClick(item: SchedulesItemUiModel) = Unit
                override fun onButtonClick() {
                    buttonClicks++
                }
                override fun onEmptyStateButtonClick() = Unit
            }
            // Position 0 is a Section titled with android.R.string.ok, and position 1 is a Button
            // labelled with android.R.string.cancel.
            submitList(listOf(SchedulesItemUiModel.Section(android.R.string.ok), SchedulesItemUiModel.Button(android.R.string.cancel)))
        }

        // The view type for each position picks the holder class, and binding fills it with the
        // item at that position.
        val section = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)).also { adapter.onBindViewHolder(it, 0) }
        val button = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1)).also { adapter.onBindViewHolder(it, 1) }

        // The platform's ok string resolves to "OK" in the default test locale.
        assertEquals("OK", section.itemView.findViewById<TextView>(R.id.section_header).text.toString())
        // The Button view holder type is what exposes the button clicked below.
        assertTrue(button is SchedulesItemViewHolder.Button)
        // The click is debounced against the clock, which starts near zero under Robolectric.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        (button as SchedulesItemViewHolder.Button).button.performClick()
        // A single click after the clock has advanced counts exactly once.
        assertEquals(1, buttonClicks)
    }
}
