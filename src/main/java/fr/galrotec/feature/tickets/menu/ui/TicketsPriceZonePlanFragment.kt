/*
 * Shows a network plan file as a zoomable image in a SubsamplingScaleImageView, with loading,
 * error and share handling. onViewCreated asks the view model for the plan and observes two
 * streams. Each UiState passes through renderState to the loader, to displayPlan or to showError.
 * Each share event goes to sharePlan. displayPlan waits for the view's pre-draw pass before it
 * installs the two PDF decoder factories, which read the view's measured size and the fragment's
 * zoom field when the view asks them for a decoder.
 */
package fr.galrotec.feature.tickets.menu.ui

import fr.galrotec.feature.tickets.common.ui.TicketsBaseFragment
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
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.plan.models.LocalPlanDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.databinding.TicketsPriceZonePlanFragmentBinding
import fr.galrotec.feature.tickets.menu.viewmodel.TicketsPriceZonePlanViewModel
import fr.galrotec.feature.tickets.menu.viewmodel.TicketsPriceZonePlanViewModel.UiState
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.core.android.utils.PdfDecoder
import fr.galrotec.library.core.android.utils.PdfRegionDecoder
import fr.galrotec.library.design.ui.widget.actionbar.setupBackAction
import java.io.File

@AndroidEntryPoint
class TicketsPriceZonePlanFragment : TicketsBaseFragment() {

    /**
     * The delegate inflates with the fragment's own layoutInflater, so onCreateView ignores its
     * inflater and container and only returns this root.
     */
    private val binding by FragmentViewBindingDelegate(this) { TicketsPriceZonePlanFragmentBinding.inflate(layoutInflater) }
    private val viewModel: TicketsPriceZonePlanViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionBar.setupBackAction(findNavController())
        binding.planImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
        // The request is made before the observers below are attached, so the first state comes
        // through stateLiveData rather than from this call's return.
        viewModel.loadNetworkPlan(LocalPlanDomain.IDFM_REGIONAL)

        // Both observers use viewLifecycleOwner, so they stop with the view rather than with the
        // fragment.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { uiState ->
            renderState(uiState)
        }
        viewModel.shareEvent.observe(viewLifecycleOwner) { planFileUri ->
            sharePlan(planFileUri)
        }
    }

    private fun renderState(uiState: UiState) {
        // Any state that is neither Loading nor Success ends in the error screen.
        when (uiState) {
            is UiState.Loading -> {
                // The loader stays visible until either the image listener's onReady or showError
                // hides it.
                binding.loader.isVisible = true
                binding.planImageView.isGone = true
                binding.errorLayout.isGone = true
            }
            is UiState.Success -> {
                displayPlan(uiState.planFile)
            }
            else -> {
                showError()
            }
        }
    }

    /**
     * The image load error listener in displayPlan also calls this, so a failed decode ends on the
     * same screen as a failed state.
     */
    private fun showError() {
        with(binding) {
            loader.isGone = true
            planImageView.isGone = true

            errorLayout.isVisible = true
            errorLayout.lottieImageView.setImageResource(R.drawable.img_magnifier)
            errorLayout.titleView.setTextColor(Color.BLACK)
            errorLayout.titleView.setText(R.string.plan_unavailable_dialog_title)
            errorLayout.descriptionView.setTextColor(Color.BLACK)
            errorLayout.descriptionView.setText(R.string.plan_unavailable_dialog_body)
        }
    }

    private fun displayPlan(file: File) {
        with(binding) {
            errorLayout.isGone = true
            planImageView.isVisible = true
            // doOnPreDraw runs once, just before the next draw, after layout, so measuredWidth and
            // measuredHeight hold the laid-out size when the factories create decoders.
            planImageView.doOnPreDraw {
                planImageView.apply {
                    // The factories must be set before setImage, because the view uses them to
                    // decode the source.
                    setBitmapDecoderFactory(PdfDecoderFactory(this@TicketsPriceZonePlanFragment, this))
                    setRegionDecoderFactory(PdfRegionDecoderFactory(this@TicketsPriceZonePlanFragment, this))
                    setImage(ImageSource.uri(file.absolutePath))
                    setOnImageEventListener(
                        object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
                            override fun onImageLoadError(e: Exception?) {
                                showError()
                            }

                            override fun onReady() {
                                // The error layout was already hidden above, so hiding the loader
                                // completes the success display.
                                loader.isGone = true
                            }
                        }
                    )
                }
            }
            // The share action appears only after a Success state. A tap asks the view model, and
            // its answer returns through shareEvent to sharePlan.
            actionBar.setAction(R.drawable.ic_share, R.string.plan_share_accessibility_btn) { viewModel.shareCurrentPlan() }

            // Tracking runs each time a Success state is rendered, not once per fragment.
            viewModel.trackScreen()
        }
    }

    private fun sharePlan(uri: Uri?) {
        // A null uri or a detached fragment makes the share a no-op, and the activity check keeps
        // requireActivity from throwing.
        if (uri != null && activity != null) {
            val requireActivity = requireActivity()
            val shareIntent = ShareCompat.IntentBuilder(requireActivity.applicationContext)
                .setStream(uri)
                .intent
                .apply {
                    // Setting data together with the read grant flag lets the chosen app open the
                    // uri without its own permission on it.
                    data = uri
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            startActivity(Intent.createChooser(shareIntent, resources.getText(R.string.plan_share_chooser_title)))
        }
    }

    // Renders the first PDF page at the fragment's zoom, sized to the measured view.
    private class PdfDecoderFactory(
        private val fragment: TicketsPriceZonePlanFragment,
        private val view: SubsamplingScaleImageView
    ) : DecoderFactory<PdfDecoder> {

        override fun make(): PdfDecoder = PdfDecoder(0, fragment.zoom, view.measuredWidth, view.measuredHeight)
    }

    // Region variant of the decoder above, used for tiled rendering while zoomed.
    private class PdfRegionDecoderFactory(
        private val fragment: TicketsPriceZonePlanFragment,
        private val view: SubsamplingScaleImageView
    ) : DecoderFactory<PdfRegionDecoder> {

        override fun make(): PdfRegionDecoder = PdfRegionDecoder(0, fragment.zoom, view.measuredWidth, view.measuredHeight)
    }

    /**
     * Both factories read this value at each make() call, so a change takes effect on the next
     * decoder the view creates.
     */
    private var zoom = 2.5f
}
