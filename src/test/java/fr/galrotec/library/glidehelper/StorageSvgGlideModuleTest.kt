/*
 * Loads a Firebase Storage reference into an ImageView through the HasImage card helper, with
 * Glide fetching the file from a MockWebServer. Each test enqueues an SVG reply and publishes the
 * server's base URL in the backend.url system property before loading. Tear-down clears that
 * property and shuts the server down. Both tests poll by sleeping and idling the main looper,
 * because the load finishes off the main thread and posts its result back to it. The first test
 * checks that the SVG arrives as a PictureDrawable and the request path. The second checks that a
 * plain drawable set right after a load is not replaced when that load ends.
 */
package fr.galrotec.library.glidehelper

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.PictureDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.Glide
import com.google.firebase.storage.FirebaseStorage
import fr.galrotec.app.android.homelegacy.card.ui.viewholder.HasImage
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A home card's stored picture: Glide (the manifest's module) fetches the reference and draws its SVG. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StorageSvgGlideModuleTest {

    /**
     * A new server per test instance; each test enqueues one reply before loading.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() {
        // Cleared after every test, so a later test never reads the URL of a server that is
        // already shut down.
        System.clearProperty("backend.url")
        server.shutdown()
    }

    @Test
    fun `a card loads its stored SVG picture`() {
        server.enqueue(MockResponse().setBody("""<svg xmlns="http://www.w3.org/2000/svg" width="20" height="10"><rect width="20" height="10" fill="#0a0"/></svg>"""))
        System.setProperty("backend.url", server.url("/").toString())
        // Glide takes its target size from the view, so the view is laid out at 200 by 100 before
        // the load starts.
        val view = ImageView(ApplicationProvider.getApplicationContext()).apply { layout(0, 0, 200, 100) }
        // The card's only member is its image view, so setImageFromFirebase and setImage act
        // directly on the view under test.
        val card = object : HasImage { override val imageView = view }

        card.setImageFromFirebase(FirebaseStorage.getInstance().getReferenceFromUrl("gs://home-cards/works.svg"))
        // Polls up to 50 times, sleeping 100 ms and then running the main looper's queue each
        // time, so the wait lasts about five seconds at most and stops early once the picture is
        // shown.
        repeat(50) { if (view.drawable !is PictureDrawable) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }

        assertTrue(view.drawable is PictureDrawable)
        // The gs reference's bucket and object path become the request path: home-cards and
        // works.svg under /storage.
        assertEquals("/storage/home-cards/works.svg", server.takeRequest().path)
    }

    @Test
    fun `a card recycled to a plain picture keeps it when the previous card's load ends`() {
        server.enqueue(MockResponse().setBody("""<svg xmlns="http://www.w3.org/2000/svg" width="20" height="10"/>"""))
        System.setProperty("backend.url", server.url("/").toString())
        val view = ImageView(ApplicationProvider.getApplicationContext()).apply { layout(0, 0, 200, 100) }
        val card = object : HasImage { override val imageView = view }
        val plain = ColorDrawable(0xFF00AA00.toInt())
        // Without this, a PictureDrawable held by Glide from an earlier test could be delivered at
        // once and hide the race this test is about.
        Glide.tearDown() // a fresh Glide, with no picture of an earlier run held

        card.setImageFromFirebase(FirebaseStorage.getInstance().getReferenceFromUrl("gs://home-cards/previous.svg"))
        // Set while the Firebase load is still in flight, the way a recycled card gets a new plain
        // picture before the previous card's image has arrived.
        card.setImage(plain)
        // Unlike the first test, this loop keeps waiting while the plain drawable is still shown,
        // giving the earlier load up to about five seconds to finish and try to overwrite it.
        repeat(50) { if (view.drawable === plain) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }

        assertSame(plain, view.drawable)
    }
}
