/*
 * Feeds ProgressCollector a series of sheet progress values and checks which BottomSheetState
 * values it reports to its callback.
 */
package fr.galrotec.designcompose

import fr.galrotec.designcompose.view.container.MAX_PROGRESS
import fr.galrotec.designcompose.view.container.MIN_PROGRESS
import fr.galrotec.designcompose.view.container.PARTIAL_PEEK_PERCENTAGE
import fr.galrotec.designcompose.view.container.ProgressCollector
import fr.galrotec.library.core.model.BottomSheetState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Rules of the design system that the map sheets rest on. */
class DesignComposeRulesTest {

    @Test
    fun onlySettledSheetProgressIsReportedAsAState() = runBlocking {
        val states = mutableListOf<BottomSheetState>()
        val collector = ProgressCollector { states += it }

        // 0.7f lies between the settled positions, so it adds no state. MAX, MIN and the partial
        // peek map to EXPANDED, COLLAPSED and NORMAL, in that order.
        listOf(MAX_PROGRESS, 0.7f, MIN_PROGRESS, PARTIAL_PEEK_PERCENTAGE).forEach { collector.emit(it) }

        assertEquals(listOf(BottomSheetState.EXPANDED, BottomSheetState.COLLAPSED, BottomSheetState.NORMAL), states)
    }

}
