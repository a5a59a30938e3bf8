/*
 * Shows the IDFM_REGIONAL plan file, loaded through the view model, in a zoomable
 * SubsamplingScaleImageView whose decoders are PdfDecoder and PdfRegionDecoder, and lets the user
 * share it. onViewCreated starts the load and observes two LiveData streams: UiState drives
 * renderState, which switches between loader, plan and error layout, and shareEvent delivers a Uri
 * that sharePlan wraps in a chooser. On success, showPlanFile installs decoder factories once the
 * view is measured, because both factories read its measured size and the fragment's zoomScale.
 */
package fr.galrotec.feature.tickets.plan.ui

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.plan.models.LocalPlanDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.databinding.TicketsPriceZonePlanFragmentBinding
import fr.galrotec.feature.tickets.plan.viewmodel.TicketsPriceZonePlanViewModel
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.core.android.utils.PdfDecoder
import fr.galrotec.library.core.android.utils.PdfRegionDecoder
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.widget.actionbar.setupBackAction
import java.io.File

@AndroidEntryPoint
class TicketsPriceZonePlanFragment : TicketsPriceZonePlanFragmentBase() {

    // viewmodel
    private val viewModel by viewModels<TicketsPriceZonePlanViewModel>()

    // viewbinding
    private val binding by FragmentViewBindingDelegate(this) { TicketsPriceZonePlanFragmentBinding.inflate(layoutInflater) }

    /**
     * Passed as the second argument to both PdfDecoder and PdfRegionDecoder, so the whole-image
     * decoder and the tile decoder get the same value.
     */
    private val zoomScale: Float = 2.5f

    /**
     * The binding is inflated without a parent, so the root returned here is not yet attached to
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // return view
        return binding.root
    }

    /**
     * The load is started before the observers are registered; LiveData hands the latest value to
     * a new active observer, so a state set during loadNetworkPlan still reaches renderState.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set the status bar style
        setStatusBarAndAppearanceLightStyle(binding.statusBar, StatusBarStyle.RSS)

        // set the back action
        binding.actionBar.setupBackAction(findNavController())

        // set the double tap zoom style
        binding.planImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)

        // load the network price zone plan
        viewModel.loadNetworkPlan(LocalPlanDomain.IDFM_REGIONAL)

        // observe state
        viewModel.stateLiveData.observe(viewLifecycleOwner, this::onStateUpdate)

        // observe share event
        viewModel.shareEvent.observe(viewLifecycleOwner, this::onShareRequested)
    }

    private fun onStateUpdate(state: TicketsPriceZonePlanViewModel.UiState) {
        renderState(state)
    }

    /**
     * Called for each shareEvent emission, which the view model sends after the share action calls
     * shareCurrentPlan.
     */
    private fun onShareRequested(fileUri: Uri?) {
        sharePlan(fileUri)
    }

    private fun sharePlan(fileUri: Uri?) {
        // A null Uri or a detached fragment ends the share silently, with no chooser shown.
        if (fileUri == null || activity == null) return
        // build the share intent
        val intent = ShareCompat.IntentBuilder(requireActivity().applicationContext)
            .setStream(fileUri)
            .intent
        // add permissions
        intent.data = fileUri
        // Setting the Uri as data and granting read permission lets the chosen app open the
        // stream.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // create the final chooser intent
        val chooserIntent = Intent.createChooser(
            intent,
            resources.getText(R.string.plan_share_chooser_title),
        )

        // launch the chooser
        startActivity(chooserIntent)
    }

    // =========================================================================
    // =================================== RENDER ==============================
    // =========================================================================

    private fun renderState(state: TicketsPriceZonePlanViewModel.UiState) {
        // Loading and Success are matched explicitly; every other state, such as an error, shows
        // the error layout.
        when (state) {
            is TicketsPriceZonePlanViewModel.UiState.Loading -> {
                // Only the loader stays visible while loading.
                binding.loader.isGone = false
                binding.planImageView.isGone = true
                binding.errorLayout.isGone = true
            }

            is TicketsPriceZonePlanViewModel.UiState.Success -> {
                // The loader is not hidden here; it stays up until the image view reports onReady.
                showPlanFile(state.planFile)
            }

            else -> {
                showPlanError()
            }
        }
    }

    /**
     * Runs on every Success state, so the decoders, listener and share action are set again each
     * time.
     */
    private fun showPlanFile(planFile: File) = with(binding) {
        errorLayout.isGone = true
        planImageView.isGone = false
        // wait for the layout to be complete to get the sizes and set the decoders
        planImageView.doOnPreDraw {
            planImageView.setBitmapDecoderFactory(PdfDecoderFactory(this@TicketsPriceZonePlanFragment, planImageView))
            planImageView.setRegionDecoderFactory(PdfRegionDecoderFactory(this@TicketsPriceZonePlanFragment, planImageView))

            // set image
            planImageView.setImage(ImageSource.uri(planFile.absolutePath))
            // listener
            planImageView.setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
                // A decode failure replaces the plan with the error layout, and that also hides
                // the loader.
                override fun onImageLoadError(e: Exception) {
                    showPlanError()
                }

                // The loader is hidden only once the first render is ready.
                override fun onReady() {
                    loader.isGone = true
                }
            })
        }

        // action
        actionBar.setAction(R.drawable.ic_share, R.string.plan_share_accessibility_btn) {
            // share this content
            viewModel.shareCurrentPlan()
        }

        // track screen
        viewModel.trackScreen()
    }

    /**
     * Hides the loader and the plan and fills the error template with a fixed image and the
     * plan-unavailable texts.
     */
    fun showPlanError() = with(binding) {
        // hide the loader and plan layout
        loader.isGone = true
        planImageView.isGone = true
        // show the error layout
        errorLayout.isGone = false
        // fill the template for errors
        errorLayout.lottieImageView.setImageResource(R.drawable.img_magnifier)

        errorLayout.titleView.apply {
            // The text colors are set explicitly rather than relying on the template's defaults.
            setTextColor(Color.BLACK)
            setText(R.string.plan_unavailable_dialog_title)
        }
        errorLayout.descriptionView.apply {
            setTextColor(Color.BLACK)
            setText(R.string.plan_unavailable_dialog_body)
        }
    }

    // Decoders

    private class PdfDecoderFactory(private val fragment: TicketsPriceZonePlanFragment, private val view: View?) : DecoderFactory<ImageDecoder> {
        /**
         * The view's size is read when make() is called rather than when the factory is built, so
         * it reflects the last measured layout.
         */
        override fun make(): ImageDecoder {
            return PdfDecoder(0, fragment.zoomScale, view!!.measuredWidth, view.measuredHeight)
        }
    }

    private class PdfRegionDecoderFactory(private val fragment: TicketsPriceZonePlanFragment, private val view: View?) : DecoderFactory<ImageRegionDecoder> {
        override fun make(): ImageRegionDecoder {
            // Gets the same arguments as the whole-image decoder, so tiles are produced at the
            // same zoomScale and view size.
            return PdfRegionDecoder(0, fragment.zoomScale, view!!.measuredWidth, view.measuredHeight)
        }
    }
}
