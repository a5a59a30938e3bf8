/*
 * Hosts one WebFragment in a container built in code. It passes the fragment the web extras from
 * the intent and applies their optional theme and transition animations. The container id is saved
 * and reused on recreation, so the restored fragment is found and takes the place of webFragment.
 * The close action is set again each time fragments resume.
 */
package fr.galrotec.feature.web.ui

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import fr.galrotec.library.design.extension.setSystemGesturesInsetBottomPaddingConsumed
import fr.galrotec.library.navigation.extras.WebExtras

class WebActivity : AppCompatActivity() {
    /**
     * Swapped for the restored instance after recreation; the freshly built one is then never
     * added.
     */
    private var webFragment = WebFragment()
    private var containerId = View.NO_ID
    private var webExtras: WebExtras? = null

    /**
     * The finishing animations run after super.finish(), and only when the extras carry an
     * activity animation.
     */
    override fun finish() {
        super.finish()
        webExtras?.activityAnimation?.apply {
            overridePendingTransition(finishingEnterAnimation, finishingExitAnimation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        window
            .decorView
            .setSystemGesturesInsetBottomPaddingConsumed()
        webExtras = intent.getParcelableExtra("extra_web")
        webFragment.arguments = bundleOf("extra_web" to webExtras)
        webExtras?.themeId?.let { themeId -> setTheme(themeId) }
        val container = FragmentContainerView(this).apply {
            // Kept across recreation, so the restored fragment finds its container again.
            id = savedInstanceState?.getInt("web_container_id") ?: View.generateViewId()
        }
        containerId = container.id
        setContentView(container)
        // Adds the fragment only on first creation; after recreation the fragment manager has
        // already restored it into the container with the saved id.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(container.id, webFragment, null)
                webExtras?.activityAnimation?.apply {
                    overridePendingTransition(enterAnimation, exitAnimation)
                }
            }
        } else {
            (supportFragmentManager.findFragmentById(container.id) as? WebFragment)?.let { webFragment = it }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("web_container_id", containerId)
    }

    /**
     * Runs on every resume, so the close action is attached to the current fragment, including one
     * restored after recreation.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        webFragment.actionBar.setCloseAction {
            finish()
        }
    }
}
