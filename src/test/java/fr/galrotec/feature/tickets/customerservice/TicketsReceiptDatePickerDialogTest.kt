/*
 * Boots the app, opens TicketsActivity, listens for the date picker's fragment result and shows
 * the dialog. It lays the dialog's view out in half the screen height and checks where its buttons
 * land, then presses ok and expects a date back.
 */
package fr.galrotec.feature.tickets.customerservice

import android.os.Looper
import android.view.View
import fr.galrotec.app.android.startup.AppStart
import fr.galrotec.app.android.startup.AppStart.app
import fr.galrotec.feature.tickets.common.ui.TicketsActivity
import fr.galrotec.feature.tickets.common.ui.TicketsReceiptDatePickerDialogFragment
import fr.galrotec.library.core.android.R
import fr.galrotec.library.navigation.BottomNavigationIntents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The receipt form's date field opens the date picker in the shared three-button dialog: it lays out with its
 * buttons under the picker, inside the screen, and its ok button hands the picked date to the form.
 */
@RunWith(RobolectricTestRunner::class)
class TicketsReceiptDatePickerDialogTest {

    @Test
    fun `the date picker lays out its buttons on screen and its ok button gives the date`() {
        AppStart.boot()
        val activity = AppStart.open(BottomNavigationIntents.openTickets(app)) as TicketsActivity
        val manager = activity.supportFragmentManager
        var picked: Long? = null
        // Registered before show, so the result of ok reaches this listener; the listener is tied
        // to the activity's lifecycle.
        manager.setFragmentResultListener(TicketsReceiptDatePickerDialogFragment.TICKETS_REQUEST_KEY_DATE_PICKER, activity) { _, result ->
            picked = result.getLong(TicketsReceiptDatePickerDialogFragment.TICKETS_EXTRA_SELECTED_DATE_MILLIS)
        }
        val dialog = TicketsReceiptDatePickerDialogFragment().apply { show(manager) }
        // Runs the pending fragment transaction, so requireView has a view.
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.requireView()
        val metrics = app.resources.displayMetrics
        // Measures at full width and at most half the height, so the check holds when space is
        // short.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels / 2, View.MeasureSpec.AT_MOST),
        )
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        val ok = root.findViewById<View>(R.id.dialog_ok_btn)
        assertEquals(View.VISIBLE, ok.visibility)
        assertTrue(ok.height > 0 && ok.bottom <= root.measuredHeight)
        // The scroll view ends above the ok button, so the buttons are not overlapped.
        assertTrue(root.findViewById<View>(R.id.dialog_scroll_view).bottom <= ok.top)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the button takes no click within 500 ms of the start
        ok.performClick()
        // Lets the result reach the listener before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(picked)
    }
}
