/*
 * Hosts a single WebFragment in a FragmentContainerView built in code. It passes the fragment the
 * WebExtras read from the intent under "extra_web" and applies the optional theme and the open and
 * close animations those extras carry. On first creation the fragment is added. After recreation,
 * the restored fragment is found again by the container id saved in onSaveInstanceState. Once
 * fragments resume, the fragment's action bar close action calls finish().
 */
package fr.bramero.feature.web.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import fr.bramero.library.navigation.extras.WebExtras

class WebActivity : AppCompatActivity() {
    /**
     * On recreation this instance is replaced by the restored fragment, so onResumeFragments wires
     * the close action on the fragment that is actually shown.
     */
    private var webFragment = WebFragment()

    private var containerId = View.NO_ID

    private var extras: WebExtras? = null

    override fun finish() {
        super.finish()
        // This runs after super.finish(), so the extras' finishing animations replace the default
        // exit transition. Nothing changes when extras or its animation is null.
        extras?.activityAnimation?.let { overridePendingTransition(it.finishingEnterAnimation, it.finishingExitAnimation) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        extras = intent.getParcelableExtra("extra_web")
        webFragment.arguments = bundleOf("extra_web" to extras)

        // The theme is set before setContentView so that it applies to the views created
        // afterwards.
        extras?.themeId?.let { setTheme(it.toInt()) }

        val fragmentContainerView = FragmentContainerView(this).apply {
            // add() needs a container id, and this view is created in code, so it gets one
            // generated at runtime, kept across recreation for the restored fragment.
            id = savedInstanceState?.getInt("web_container_id") ?: View.generateViewId()
        }
        // The id is kept in a field so onSaveInstanceState can store it for the next recreation.
        containerId = fragmentContainerView.id
        setContentView(fragmentContainerView)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(fragmentContainerView.id, webFragment)

                extras?.activityAnimation?.let { overridePendingTransition(it.enterAnimation, it.exitAnimation) }

                commit()
            }
        } else {
            (supportFragmentManager.findFragmentById(fragmentContainerView.id) as? WebFragment)?.let { webFragment = it }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("web_container_id", containerId)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        webFragment.actionBar.setCloseAction {
            finish()
        }
    }
}
