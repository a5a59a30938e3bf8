package fr.galrotec.feature.referential

import androidx.fragment.app.FragmentFactory
import fr.galrotec.feature.referential.actions.ui.ReferentialItemActionsDialogFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The bookmark actions dialog, left open when the screen is rotated or the process restored, is
 * built again by the fragment framework from its class name alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReferentialItemActionsDialogFragmentTest {

    @Test
    fun restoredDialogIsBuiltAgainFromItsClassName() {
        val fragment = FragmentFactory().instantiate(
            ReferentialItemActionsDialogFragment::class.java.classLoader!!,
            ReferentialItemActionsDialogFragment::class.java.name,
        )
        assertTrue(fragment is ReferentialItemActionsDialogFragment)
    }
}
