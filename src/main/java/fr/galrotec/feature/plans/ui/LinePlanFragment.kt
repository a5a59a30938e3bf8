/*
 * Shows a zoomable PDF plan in a dialog fragment, choosing what to load from its arguments and
 * rendering whatever file the activity-scoped view model reports. onViewCreated binds the views,
 * picks a plan descriptor, a network plan or a line-plan extra, starts the matching load, then
 * observes fileResult (and, for line plans, linePlanMenuData). A ready file goes to showPlan,
 * which waits for the first pre-draw so the decoder factories can read the view's measured size,
 * then offers sharing. Missing arguments, failed loads and image decode errors all end in
 * showUnavailable.
 */
package fr.galrotec.feature.plans.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ProgressBar
import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.plan.models.PlanDescriptor
import fr.galrotec.feature.plans.R
import fr.galrotec.feature.plans.model.LinePlanExtra
import fr.galrotec.feature.plans.model.NetworkPlan
import fr.galrotec.feature.plans.model.PlanInfoUiModel
import fr.galrotec.feature.plans.model.PlanPdfResult
import fr.galrotec.feature.plans.ui.model.PlanMenuUiModel
import fr.galrotec.feature.plans.ui.model.PlansItemUiModel
import fr.galrotec.feature.plans.viewmodel.LinePlanViewModel
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import java.io.File

@AndroidEntryPoint
internal class LinePlanFragment :
  BaseDialogFragment2(R.layout.plans_line_plan_fragment) {
  /**
   * Scoped to the activity, so it outlives this fragment's view; internal because
   * LinePlanSelectClickListener reaches the view model through this field.
   */
  internal val viewModel by activityViewModels<LinePlanViewModel>()
  private lateinit var actionBar: ActionBarWidget
  private lateinit var loader: ProgressBar
  private lateinit var imageView: SubsamplingScaleImageView
  private lateinit var unavailableLayout: FullscreenDialogLayout
  private lateinit var fab: FloatingActionButton
  /**
   * Read by both PDF decoder factories when they make a decoder, not when they are built; stays 1
   * unless a NetworkPlan argument supplies its fileScale.
   */
  internal var fileScale = 1f

  /**
   * Loading shows only the spinner, Success hands the file to showPlan, and every other result
   * shows the unavailable screen.
   */
  private fun handlePdfResult(result: PlanPdfResult) {
    when (result) {
      is PlanPdfResult.Loading -> {
        loader.visibility = VISIBLE
        imageView.visibility = GONE
        unavailableLayout.visibility = GONE
      }
      is PlanPdfResult.Success -> showPlan(result.file)
      else -> showUnavailable()
    }
  }

  /**
   * Only fed in the line-plan branch: an error hides the selection button and shows the
   * unavailable screen, a plans menu enables the button (skipped while detached), anything else
   * just hides it.
   */
  private fun handlePlanMenu(uiModel: PlanMenuUiModel) {
    when (uiModel) {
      is PlanMenuUiModel.Error -> {
        fab.visibility = GONE
        showUnavailable()
      }
      is PlanMenuUiModel.PlansMenu ->
        activity?.let { showFabOptions(it, uiModel.planInfos) }
      else -> fab.visibility = GONE
    }
  }

  /**
   * Frees the image view's bitmaps and decoders before the fragment goes away.
   */
  override fun onDestroy() {
    imageView.recycle()
    super.onDestroy()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    actionBar = view.findViewById(R.id.line_plan_action_bar)
    loader = view.findViewById(R.id.line_plan_loader)
    imageView = view.findViewById(R.id.line_plan_image_view)
    unavailableLayout = view.findViewById(R.id.line_plan_unavailable_layout)
    fab = view.findViewById(R.id.line_plan_fab)

    actionBar.setBackAction {
      activity?.onBackPressed()
    }
    // Double tap zooms and moves the tapped point to the centre of the view.
    imageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)

    // The three keys match the three newInstance overloads; a descriptor may arrive together with
    // a network plan used as fallback.
    val genericMap: NetworkPlan? = arguments?.getParcelable(EXTRA_NETWORK_PLAN)
    val planDescriptor: PlanDescriptor? = arguments?.getParcelable(EXTRA_PLAN_DESCRIPTOR)
    val linePlanExtra = arguments?.getParcelable<LinePlanExtra>("extra_line_plan")

    // A plan descriptor wins; the network plan then only supplies the scale and the fallback
    if (planDescriptor != null) {
      // With a descriptor plus fallback, the title comes from the descriptor name but fileScale
      // from the fallback; without a fallback fileScale stays 1.
      genericMap?.let { fileScale = genericMap.fileScale }
      actionBar.title = planDescriptor.name
      viewModel.loadPlanDescriptor(planDescriptor, genericMap)
    } else if (genericMap != null) {
      fileScale = genericMap.fileScale
      actionBar.title = getString(genericMap.titleRes)
      viewModel.loadNetworkPlan(genericMap)
    } else if (linePlanExtra != null) {
      actionBar.title = linePlanExtra.actionBarTitle
      // The menu is observed only here, since only line plans get the selection button.
      viewModel.linePlanMenuData.observe(viewLifecycleOwner) { handlePlanMenu(it!!) }
      viewModel.loadLinePlanInfo(
        groupOfLinesId = linePlanExtra.groupOfLines,
        lineId = linePlanExtra.lineId,
        lineCode = linePlanExtra.lineCode
      )
    } else {
      // fileResult is still observed below, so a later result can replace this screen.
      showUnavailable()
    }

    // Registered in every branch after the load call; LiveData hands a new observer its latest
    // value once the view is started, so an early result is not missed.
    viewModel.fileResult.observe(viewLifecycleOwner) { handlePdfResult(it!!) }
  }

  @SuppressLint("QueryPermissionsNeeded")
  private fun shareFile(file: File) {
    // Sharing needs an activity; when detached no share action is added.
    val activity = activity ?: return
    // The content URI plus the read-grant flag below lets the receiving app open the file.
    val uri = viewModel.getFileProviderUri(file)
    val shareIntent = ShareCompat.IntentBuilder.from(activity)
      .setStream(uri)
      .intent
      .apply {
        data = uri
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      }
    // The share button is added to the action bar only when some installed app can handle the
    // intent.
    if (shareIntent.resolveActivity(activity.packageManager) != null) {
      actionBar.setAction(R.drawable.ic_share, R.string.plan_share_accessibility_btn) {
        startActivity(Intent.createChooser(shareIntent, resources.getText(R.string.plan_share_chooser_title)))
      }
    }
  }

  private fun showFabOptions(context: FragmentActivity, linePlans: List<PlanInfoUiModel>) {
    fab.visibility = VISIBLE
    // Each click gets the plan list captured at this moment; a later menu update replaces the
    // listener.
    fab.setDebouncedOnClickListener(LinePlanSelectClickListener(linePlans, this, context))
  }

  private fun showPlan(file: File) {
    unavailableLayout.visibility = GONE
    imageView.visibility = VISIBLE
    // The decoders need the measured size of the view
    imageView.doOnPreDraw {
      // Both factories read fileScale from this fragment and the measured size from the view at
      // make() time.
      imageView.setBitmapDecoderFactory(PdfBitmapDecoderFactory(this, it))
      imageView.setRegionDecoderFactory(PdfRegionDecoderFactory(this, it))
      // The spinner stays until onReady; a decode error switches to the unavailable screen
      // instead.
      imageView.setImage(ImageSource.uri(file.absolutePath))
      imageView.setOnImageEventListener(object :
        SubsamplingScaleImageView.DefaultOnImageEventListener() {

        override fun onImageLoadError(e: Exception?) {
          showUnavailable()
        }

        override fun onReady() {
          loader.visibility = GONE
        }
      })
    }
    // Share is offered as soon as the image is requested, before decoding finishes.
    shareFile(file)
  }

  /**
   * Hides spinner and image and fills the shared fullscreen layout with the unavailable message;
   * safe to reach from several paths since it only sets state.
   */
  private fun showUnavailable() {
    loader.visibility = GONE
    imageView.visibility = GONE
    unavailableLayout.visibility = VISIBLE
    unavailableLayout.lottieImageView.setImageResource(R.drawable.img_magnifier)
    unavailableLayout.titleView.setTextColor(Color.BLACK)
    unavailableLayout.titleView.setText(R.string.plan_unavailable_dialog_title)
    unavailableLayout.descriptionView.setTextColor(Color.BLACK)
    unavailableLayout.descriptionView.setText(R.string.plan_unavailable_dialog_body)
  }

  companion object {
    const val EXTRA_NETWORK_PLAN = "extra_network_plan"
    const val EXTRA_PLAN_DESCRIPTOR = "extra_plan_descriptor"

    fun newInstance(plan: NetworkPlan): LinePlanFragment =
      LinePlanFragment().apply { arguments = bundleOf(EXTRA_NETWORK_PLAN to plan) }

    /**
     * Stores the descriptor with its fallback network plan; onViewCreated prefers the descriptor.
     */
    fun newInstance(genericMap: PlansItemUiModel.GenericMapBff): LinePlanFragment =
      LinePlanFragment().apply {
        arguments = bundleOf(
          EXTRA_PLAN_DESCRIPTOR to genericMap.planDescriptor,
          EXTRA_NETWORK_PLAN to genericMap.planFallback
        )
      }

    /**
     * The literal key must stay equal to the one read in onViewCreated.
     */
    fun newInstance(linePlanExtra: LinePlanExtra): LinePlanFragment =
      LinePlanFragment().apply { arguments = bundleOf("extra_line_plan" to linePlanExtra) }
  }
}
