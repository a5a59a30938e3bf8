/*
 * Checks under Robolectric that resources reach the code. A ViewBinding class inflates its layout,
 * and its fields must be the same view objects that lookup by id finds. A drawable id from a
 * library's R class must resolve back to its entry name.
 */
package fr.galrotec.app.android

import android.app.Application
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.app.android.databinding.HomeCardSimpleBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** res/ through aapt and R to the views: a project layout bound by its checked-in ViewBinding class. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcePipelineTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun checkedInBindingFindsTheViewsOfItsLayout() {
        val binding = HomeCardSimpleBinding.inflate(LayoutInflater.from(context))

        assertTrue(binding.root is ConstraintLayout)
        // assertSame, not assertEquals: the binding must hold the very view inside the inflated
        // tree.
        assertSame(binding.root.findViewById(R.id.headline), binding.headline)
        assertSame(binding.root.findViewById(R.id.menu_btn), binding.menuBtn)
    }

    @Test
    fun checkedInRClassKeepsItsIdsInTheResourceTable() {
        val id = com.calvevel.calvevel_common_ui.R.drawable.cui_generic_BearLeft

        // The R constant must match the id the resource table was built with, or the name lookup
        // below would find another entry or none.
        assertEquals(2131231093, id)
        assertEquals("cui_generic_BearLeft", context.resources.getResourceEntryName(id))
    }
}
