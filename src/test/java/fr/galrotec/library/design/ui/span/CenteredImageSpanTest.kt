package fr.galrotec.library.design.ui.span

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.app.android.R
import org.junit.Test
import org.junit.runner.RunWith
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
        span.draw(Canvas(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)), "wave", 0, 4, 0f, 0, 24, 48, Paint())

        span.stopAnim()
        span.startAnim(resetAfter = true)
        span.stopAnim()
    }
}
