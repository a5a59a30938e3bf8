/*
 * Shows a transit plan PDF in a zoomable image view. It picks one of three argument sources and
 * asks an activity-scoped view model to load it. The view model's fileResult LiveData then
 * switches between the loader, the image and the unavailable layout. When a file arrives, PDF
 * decoders are installed once the view has been measured, and a share action is added if some app
 * can receive the PDF. In line-plan mode, a second LiveData controls a floating button that opens
 * a dialog for choosing among plan options.
 */
package fr.galrotec.feature.planslegacy.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.plan.models.PlanDescriptor
import fr.galrotec.feature.planslegacy.R
import fr.galrotec.feature.planslegacy.model.LinePlanExtra
import fr.galrotec.feature.planslegacy.model.LinePlanSelectOption
import fr.galrotec.feature.planslegacy.model.NetworkPlan
import fr.galrotec.feature.planslegacy.model.PlanInfoUiModel
import fr.galrotec.feature.planslegacy.model.PlanPdfResult
import fr.galrotec.feature.planslegacy.ui.model.PlanMenuUiModel
import fr.galrotec.feature.planslegacy.ui.model.PlansItemUiModel
import fr.galrotec.feature.planslegacy.viewmodel.LinePlanViewModel
import fr.galrotec.library.core.android.utils.PdfDecoder
import fr.galrotec.library.core.android.utils.PdfRegionDecoder
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import java.io.File

/**
 * Hilt injects this fragment, while the view model comes from the hosting activity, so the same
 * instance is used by every fragment of that activity and outlives this one.
 */
@AndroidEntryPoint
class LinePlanFragment : LinePlanFragmentBase(R.layout.plans_line_plan_fragment) {

    private val viewModel: LinePlanViewModel by activityViewModels()

    // Scale used by the PDF decoders when rendering the plan
    private var fileScale: Float = 1f

    /**
     * Assigned in onViewCreated; reading any of these views earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var actionBar: ActionBarWidget
    private lateinit var loader: ProgressBar
    private lateinit var imageView: SubsamplingScaleImageView
    private lateinit var unavailableLayout: FullscreenDialogLayout
    private lateinit var fab: FloatingActionButton

    companion object {
        const val EXTRA_NETWORK_PLAN = "extra_network_plan"
        const val EXTRA_PLAN_DESCRIPTOR = "extra_plan_descriptor"

        /**
         * Each factory puts its model into the arguments bundle, so the fragment rebuilds from the
         * same data after recreation; onViewCreated reads these keys back.
         */
        fun newInstance(plan: NetworkPlan) = LinePlanFragment().apply {
            arguments = bundleOf(EXTRA_NETWORK_PLAN to plan)
        }

        fun newInstance(genericMap: PlansItemUiModel.GenericMapBff) = LinePlanFragment().apply {
            arguments = bundleOf(
                EXTRA_PLAN_DESCRIPTOR to genericMap.planDescriptor,
                EXTRA_NETWORK_PLAN to genericMap.planFallback
            )
        }

        /**
         * This literal key must match the one read in onViewCreated, since no constant ties them
         * together.
         */
        fun newInstance(linePlanExtra: LinePlanExtra) = LinePlanFragment().apply {
            arguments = bundleOf("extra_line_plan" to linePlanExtra)
        }
    }

    /**
     * Releases the decoders and bitmaps held by the image view before the fragment goes away.
     */
    override fun onDestroy() {
        imageView.recycle()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val statusBar = view.findViewById<View>(R.id.line_plan_status_bar)
        actionBar = view.findViewById(R.id.line_plan_action_bar)
        loader = view.findViewById(R.id.line_plan_loader)
        imageView = view.findViewById(R.id.line_plan_image_view)
        unavailableLayout = view.findViewById(R.id.line_plan_unavailable_layout)
        fab = view.findViewById(R.id.line_plan_fab)

        setStatusBarAndAppearanceLightStyle(statusBar, StatusBarStyle.RSS)
        actionBar.setBackAction { goBack() }
        imageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)

        val planFallback = arguments?.getParcelable<NetworkPlan>(EXTRA_NETWORK_PLAN)
        val planDescriptor = arguments?.getParcelable<PlanDescriptor>(EXTRA_PLAN_DESCRIPTOR)
        val linePlanExtra = arguments?.getParcelable<LinePlanExtra>("extra_line_plan")

        // A plan descriptor takes precedence over the network plan, then the line plan menu
        if (planDescriptor != null) {
            // With a descriptor, the scale comes from the fallback plan if one was passed;
            // otherwise it keeps its default of 1f.
            fileScale = planFallback?.fileScale ?: fileScale
            actionBar.title = planDescriptor.name
            viewModel.loadPlanDescriptor(planDescriptor, planFallback)
        } else if (planFallback != null) {
            fileScale = planFallback.fileScale
            actionBar.title = getString(planFallback.titleRes)
            viewModel.loadNetworkPlan(planFallback)
        } else if (linePlanExtra != null) {
            actionBar.title = linePlanExtra.actionBarTitle
            // The menu LiveData is observed only in line-plan mode, so the plan button is driven
            // only here.
            viewModel.linePlanMenuData.observe(viewLifecycleOwner) {
                onMenuModelChanged(it)
            }
            viewModel.loadLinePlanInfo(linePlanExtra.mode, linePlanExtra.lineId, linePlanExtra.lineCode)
        } else {
            // With no usable argument, the error layout is shown at once, but fileResult is still
            // observed below.
            showUnavailable()
        }
        // This is registered in every branch after the load call; LiveData hands the latest value
        // to a new active observer, so a result set during loading is not lost.
        viewModel.fileResult.observe(viewLifecycleOwner) { onPdfResultChanged(it) }
    }

    /**
     * Error hides the button and shows the unavailable layout. PlansMenu shows the button only
     * while the fragment is attached to an activity. Every other state hides it.
     */
    private fun handleMenuModel(model: PlanMenuUiModel) {
        when (model) {
            is PlanMenuUiModel.Error -> {
                fab.isVisible = false
                showUnavailable()
            }
            is PlanMenuUiModel.PlansMenu -> {
                activity?.let {
                    showPlanMenuFab(it, model.planInfos)
                }
            }
            else -> fab.isVisible = false
        }
    }

    private fun showLinePlanMenu(planInfos: List<PlanInfoUiModel>, activity: FragmentActivity, view: View) {
        // Each plan info becomes a dialog option holding its id and menu label, in the same order.
        val newPlanInfos = planInfos.map { model ->
            LinePlanSelectOption(
                model.planId,
                model.menuEntryName
            )
        }
        viewModel.trackFutureLinePlanMenuClick()
        LinePlanOptionSelectDialogFragment.show(activity, newPlanInfos)
    }

    /**
     * Loading shows only the spinner, Success hands the file to displayPlan, and every other
     * result falls back to the unavailable layout.
     */
    private fun handlePdfResult(result: PlanPdfResult) {
        when (result) {
            is PlanPdfResult.Loading -> {
                loader.isVisible = true
                imageView.isVisible = false
                unavailableLayout.isVisible = false
            }
            is PlanPdfResult.Success -> displayPlan(result.file)
            else -> showUnavailable()
        }
    }

    private fun showPlanMenuFab(activity: FragmentActivity, planInfos: List<PlanInfoUiModel>) {
        fab.isVisible = true
        // The listener captures the plan list given now; a later PlansMenu value replaces it with
        // a new list.
        fab.setDebouncedOnClickListener {
            showLinePlanMenu(planInfos, activity, it)
        }
    }

    private fun onMenuModelChanged(model: PlanMenuUiModel) = handleMenuModel(model)

    private fun onPdfResultChanged(result: PlanPdfResult) = handlePdfResult(result)

    /**
     * Sets all three visibilities so this state is consistent whatever was showing before, then
     * fills the layout with fixed black texts.
     */
    private fun showUnavailable() {
        loader.isVisible = false
        imageView.isVisible = false
        unavailableLayout.isVisible = true
        with(unavailableLayout) {
            lottieImageView.setImageResource(R.drawable.img_magnifier)
            titleView.setTextColor(Color.BLACK)
            titleView.setText(R.string.plan_unavailable_dialog_title)
            descriptionView.setTextColor(Color.BLACK)
            descriptionView.setText(R.string.plan_unavailable_dialog_body)
        }
    }

    private fun displayPlan(file: File) {
        // The loader is not hidden here; it stays visible until the image reports onReady.
        unavailableLayout.isVisible = false
        imageView.isVisible = true
        // Waits for the pre-draw pass so measuredWidth and measuredHeight are set before they are
        // handed to the decoders along with fileScale.
        imageView.doOnPreDraw {
            imageView.setBitmapDecoderFactory {
                PdfDecoder(0, fileScale, imageView.measuredWidth, imageView.measuredHeight)
            }
            imageView.setRegionDecoderFactory {
                PdfRegionDecoder(0, fileScale, imageView.measuredWidth, imageView.measuredHeight)
            }
            // The factories must be set before setImage, because the view uses them to decode this
            // source.
            imageView.setImage(ImageSource.uri(file.absolutePath))
            imageView.setOnImageEventListener(object :
                SubsamplingScaleImageView.DefaultOnImageEventListener() {
                override fun onReady() {
                    loader.isVisible = false
                }

                // A decode failure falls back to the same unavailable state as a failed download.
                override fun onImageLoadError(e: Exception?) {
                    showUnavailable()
                }
            })
        }
        // The share action is added right away, without waiting for the image to render.
        sharePlan(file)
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun sharePlan(file: File) {
        // Does nothing when the fragment is detached.
        val activity = activity ?: return
        // The file is exposed through a content URI, and the read-permission flag below lets the
        // receiving app open it.
        val fileUri = viewModel.getFileProviderUri(file)
        val shareIntent = ShareCompat.IntentBuilder.from(activity)
            .setStream(fileUri)
            .intent.apply {
                data = fileUri
                type = "application/pdf"
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        // The share button is added only when some activity can handle the intent; otherwise the
        // action bar gets no share action.
        if (shareIntent.resolveActivity(activity.packageManager) != null) {
            actionBar.setAction(R.drawable.ic_share, R.string.plan_share_accessibility_btn) {
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        resources.getText(R.string.plan_share_chooser_title)
                    )
                )
            }
        }
    }

    private fun goBack() {
        // Hands back navigation to the activity; nothing happens when the fragment is detached.
        activity?.onBackPressed()
    }
}
