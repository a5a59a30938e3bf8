/*
 * Hosts the micromobility instruction slideshow. onCreate wires the SlideshowLayout listener,
 * observes the view model's slide data and button LiveData, then asks the view model to load.
 * Slideshow callbacks forward step changes, resumes and completion to the view model. Both
 * completing and closing finish with RESULT_OK, but only closing adds a boolean extra, which lets
 * the caller tell the two apart.
 */
package fr.galrotec.feature.maas.micromobility.instructions.presentation.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.micromobility.instructions.presentation.viewmodel.MicromobilityInstructionsViewModel
import fr.galrotec.library.design.extension.getColorCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarLight
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.slideshow.model.SlideshowButtonsUiModel
import fr.galrotec.library.slideshow.model.SlideshowUiModel
import fr.galrotec.library.slideshow.ui.SlideshowLayout
import javax.inject.Inject

/**
 * Instructions Activity
 *
 */
@AndroidEntryPoint
internal class MicromobilityInstructionsActivity : Hilt_MicromobilityInstructionsActivity(
    R.layout.micromobility_instructions_activity
), LifecycleObserver {

    @Inject
    lateinit var navigationManager: NavigationManager

    private val viewModel by viewModels<MicromobilityInstructionsViewModel>()
    private lateinit var closeButton: ImageView
    private lateinit var slideshowLayout: SlideshowLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = getColorCompat(R.color.transparent)
        window.setStatusBarLight(true)
        closeButton = findViewById(R.id.micromobility_instructions_close)
        val layout = findViewById<SlideshowLayout>(R.id.micromobility_instructions_slideshow_layout)
        // The field must be set before any data or button update arrives, because those handlers
        // read slideshowLayout rather than the local.
        this.slideshowLayout = layout
        layout.setListener(object : SlideshowLayout.InteractionListener {
            // The view model is notified first, then the activity finishes with a plain RESULT_OK
            // and no extra.
            override fun onComplete(step: Int) {
                viewModel.onComplete()
                finishWithResult()
            }

            override fun onStepChange(step: Int) {
                viewModel.onStepChange(step)
            }

            override fun onStepFragmentResume(step: Int) {
                viewModel.onStepResume(step)
            }

            override fun onSkip(step: Int) {}

            override fun onNext(step: Int) {}
        })
        // savedInstanceState is captured here so a later load can tell a fresh launch from a
        // recreation.
        viewModel.data.observe(this) {
            onSlideshowLoaded(savedInstanceState, it)
        }
        viewModel.buttons.observe(this) {
            onSlideshowButtonsUpdate(it)
        }
        viewModel.initData()
    }

    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    private fun onSlideshowLoaded(
        savedInstanceState: Bundle?,
        model: SlideshowUiModel
    ) {
        showSlideshow(model, savedInstanceState)
    }

    private fun showSlideshow(
        model: SlideshowUiModel,
        savedInstanceState: Bundle?
    ) {
        slideshowLayout.loadData(supportFragmentManager, model)
        if (savedInstanceState == null) {
            // Step 0 is reported only on a fresh launch. After recreation the bundle is non-null,
            // so this initial step is not reported again.
            viewModel.onStepChange(0)
        }
    }

    private fun onSlideshowButtonsUpdate(model: SlideshowButtonsUiModel?) {
        // A null model is ignored, so the close button gets no listener from this method until a
        // non-null buttons model arrives.
        model?.run {
            closeButton.setDebouncedOnClickListener {
                onCloseClicked(it)
            }
            slideshowLayout.updateButtons(model)
        }
    }

    private fun onCloseClicked(view: View) {
        // The current slide index goes to the view model before the activity closes, since finish
        // follows immediately.
        viewModel.onClose(slideshowLayout.currentItem)
        closeView()
    }

    private fun closeView() {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_MICROMOBILITY_INSTRUCTION_RESULT, true))
        finish()
    }

    companion object {
        /**
         * Key of boolean to uniquely set close results
         *
         */
        const val EXTRA_MICROMOBILITY_INSTRUCTION_RESULT =
            "EXTRA_MICROMOBILITY_INSTRUCTION_RESULT"
    }
}
