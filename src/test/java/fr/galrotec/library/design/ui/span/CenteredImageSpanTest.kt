/*
 * Exercises CenteredImageSpan's animation control. The first test builds a span from the animated
 * wave drawable, starts it with a reset at its end and draws it once on a bitmap-backed canvas. It
 * then stops, restarts and stops again, and passes as long as none of these calls throws. The
 * second test puts a span over a counting drawable into a TextView, swaps the text for a span over
 * a second drawable, and attaches the view to an activity. It expects that attaching starts only
 * the drawable of the current text, exactly once.
 */
package fr.galrotec.library.design.ui.span

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.AnimatedVectorDrawable
import android.text.Spanned
import android.text.SpannableString
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.app.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A next departure's real-time wave, animated with a reset at its end (the rows of a stop's departures): drawn on
 * a software canvas, the drawable runs on the UI-thread animator, where the reset ends the animation again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CenteredImageSpanTest {

    @Test
    fun `an animation reset at its end stops once on a software canvas`() {
        val span = CenteredImageSpan(ApplicationProvider.getApplicationContext(), R.drawable.ic_real_time_wave_animated)
        span.startAnim(resetAfter = true)
        // The span covers the four characters of "wave" at x 0, with top 0, baseline 24 and bottom
        // 48 inside the 48 by 48 bitmap. Drawing it once is what puts the drawable on the software
        // canvas before the stop and restart.
        span.draw(Canvas(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)), "wave", 0, 4, 0f, 0, 24, 48, Paint())

        // There is no assertion: this test fails only if stopping, restarting with the reset, or
        // stopping again throws.
        span.stopAnim()
        span.startAnim(resetAfter = true)
        span.stopAnim()
    }

    /**
     * Counts start calls without animating. Its stop does nothing, so the count only ever grows.
     */
    private class CountingDrawable : AnimatedVectorDrawable() {
        var starts = 0

        override fun start() {
            starts++
        }

        override fun stop() {}
    }

    /**
     * One span over the single letter, with the given drawable; SPAN_EXCLUSIVE_EXCLUSIVE keeps it
     * from spreading onto text inserted at either edge.
     */
    private fun spanned(letter: String, drawable: CountingDrawable) = SpannableString(letter).apply {
        setSpan(CenteredImageSpan(drawable, 8, 8), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @Test
    fun `a rebound text view starts only its current spans on attach`() {
        val old = CountingDrawable()
        val current = CountingDrawable()
        val view = TextView(ApplicationProvider.getApplicationContext())
        view.text = spanned("a", old)
        // The view is still detached here. The assertions below require that neither this call nor
        // the one after the rebind starts a drawable yet.
        view.startSpanAnim()
        view.text = spanned("b", current)
        view.startSpanAnim()

        // Building and setting up a plain activity and setting the view as its content attaches
        // the view, which is when the test expects the spans of the current text to start.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)

        // The old drawable belongs to text the view no longer holds, so it must never start, even
        // though startSpanAnim was called while it was bound.
        assertEquals(0, old.starts)
        assertEquals(1, current.starts)
    }
}
