/*
 * Puts a PerturbationView in a bare activity, 200 pixels wide, and binds two long messages one
 * after the other, each bind followed by 100 ms of main-looper time and a forced pre-draw pass.
 * The first bind must leave the content shrunk to two lines; after the second, the expand icon
 * must still be visible and the content still held to two lines. The plain Application and native
 * graphics mode let text be laid out and wrapped for real.
 */
package fr.galrotec.feature.traffic.info.ui

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import fr.galrotec.feature.traffic.info.R
import fr.galrotec.feature.traffic.info.model.PerturbationItemUiModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The traffic perturbation card offers to expand a long message again when a shrunk card is bound anew. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PerturbationViewTest {

    @Test
    fun `a shrunk card bound again with another long message still shows its expand control`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val card = PerturbationView(activity)
        // The fixed 200-pixel width makes each message, ten repeats of one sentence, wrap to far
        // more than the two shrunk lines.
        activity.setContentView(
            FrameLayout(activity).apply { addView(card, FrameLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT)) }
        )
        val content = card.findViewById<TextView>(R.id.content)
        val expandIcon = card.findViewById<View>(R.id.content_expand_icon)
        fun bind(message: String) {
            card.bindData(PerturbationItemUiModel("1", R.color.grey, message = message, shrunkVisibleLines = 2))
            // Lets the tasks the bind posted to the main looper run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // A frame that only redraws the card still runs the pre-draw pass on a device.
            card.viewTreeObserver.dispatchOnPreDraw()
        }

        bind("Trafic interrompu entre deux gares. ".repeat(10))
        assertEquals(2, content.maxLines)
        bind("Trafic perturbé sur toute la ligne. ".repeat(10))

        assertEquals(View.VISIBLE, expandIcon.visibility)
        assertEquals(2, content.maxLines)
    }
}
