/*
 * Checks that ErrorWrapperAdapter passes the wrapped adapter's change notifications on to its own
 * observers, shifted down one position. A minimal list adapter with a mutable count is wrapped,
 * and an observer on the wrapper records where each insertion starts. The test grows the inner
 * list, announces an insert at 0 and expects the wrapper to report it at 1.
 */
package fr.galrotec.library.design.adapter

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The alerts list under its error row: a change in the wrapped list reaches the rows one place
 * lower, past the error row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorWrapperAdapterTest {

    /**
     * A bare adapter whose rows are empty Views. The count is writable so the test can grow the
     * list before announcing the insert, keeping the item count consistent with the notification.
     */
    private class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var count = 2

        override fun getItemCount(): Int = count

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(View(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    @Test
    fun anItemInsertedFirstInTheListIsInsertedBelowTheErrorRow() {
        val list = ListAdapter()
        val wrapper = ErrorWrapperAdapter(list)
        val inserted = mutableListOf<Int>()
        // Observes the wrapper, not the inner adapter, so only positions already translated by the
        // wrapper are recorded.
        wrapper.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                inserted += positionStart
            }
        })

        // The count goes from 2 to 3 first, so the adapter's size agrees with the insertion about
        // to be announced.
        list.count = 3
        list.notifyItemInserted(0)

        // Position 0 of the wrapped list plus the one error row above it gives position 1.
        assertEquals(listOf(1), inserted)
    }
}
