/*
 * Shows a transit line plan as a zoomable PDF image and, when some app can receive it, offers to
 * share the file. Arguments arrive through newInstance and are read in onCreate. onViewCreated
 * then sets the action bar title, installs PDF decoders once the image view has a measured size,
 * and adds the share action. The image view is recycled in onDestroy only if a view was ever
 * created.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentActivity
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.scheduleslegacy.home.ui.model.SchedulesLinePlanArgs
import fr.galrotec.library.core.android.utils.PdfDecoder
import fr.galrotec.library.core.android.utils.PdfRegionDecoder
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget

@AndroidEntryPoint
class SchedulesLinePlanFragment : Hilt_SchedulesLinePlanFragment(R.layout.schedules_line_plan_fragment) {

    /**
     * Set in onCreate from the fragment arguments, so it is ready before onViewCreated reads it.
     */
    lateinit var linePlanArgs: SchedulesLinePlanArgs

    lateinit var imageView: SubsamplingScaleImageView

    private lateinit var actionBar: ActionBarWidget

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fails fast when the fragment was not built through newInstance, which stores the args
        // under ARGUMENTS_KEY.
        linePlanArgs = arguments?.getParcelable(ARGUMENTS_KEY) ?: run {
            throw IllegalStateException("Missing SchedulesLinePlanArgs")
        }
    }

    override fun onDestroy() {
        // The check is needed because onDestroy can run without onViewCreated ever having set
        // imageView.
        if (::imageView.isInitialized) imageView.recycle()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // App Bar
        actionBar = view.findViewById(R.id.schedules_line_plan_action_bar)
        // goBack forwards to the host activity's back press and does nothing when the fragment is
        // detached.
        actionBar.setBackAction { goBack() }
        // For example, group "Metro" with line code "4" gives the title "Metro 4".
        actionBar.title = "${linePlanArgs.groupOfLinesName} ${linePlanArgs.lineCode}"
        // Content
        imageView = view.findViewById(R.id.schedules_line_plan_image_view)
        imageView.setDoubleTapZoomStyle(2)
        // Decoders need the measured size of the view, so they are set once it is laid out
        imageView.doOnPreDraw { planView ->
            planView as SubsamplingScaleImageView
            // Both factories read the measured size only when the view asks for a decoder, and
            // pass page index 0 with scale 1.
            planView.setBitmapDecoderFactory {
                PdfDecoder(
                    pageIndex = PdfDecoderDefaultCoreSize,
                    scale = PdfMinimumScale,
                    targetWidth = planView.measuredWidth,
                    targetHeight = planView.measuredHeight
                )
            }
            planView.setRegionDecoderFactory {
                PdfRegionDecoder(
                    pageIndex = PdfDecoderDefaultCoreSize,
                    scale = PdfMinimumScale,
                    targetWidth = planView.measuredWidth,
                    targetHeight = planView.measuredHeight
                )
            }
            // Setting the image comes after both factories are installed, so loading starts with
            // the PDF decoders in place. The file path is used here, while sharing uses the Uri.
            imageView.setImage(ImageSource.uri(linePlanArgs.linePlanFilePath))
        }

        shareLinePlan(linePlanArgs.linePlanFileUri)
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun shareLinePlan(fileUri: Uri) {
        // With no host activity, no share action is added.
        val activity = activity ?: return

        val intent = ShareCompat.IntentBuilder(activity)
            .setStream(fileUri)
            .setType(LINE_PLAN_FILE_MINE_TYPE)
            .intent
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // The share button is added only when some activity resolves the intent. Otherwise the
        // action bar keeps no share action.
        val hasAppToHandleIntent = intent.resolveActivity(activity.packageManager) != null
        if (hasAppToHandleIntent) {
            actionBar.setAction(
                R.drawable.ic_share,
                R.string.schedules_line_plan_share_accessibility_btn
            ) {
                // User clicks btn to share line plan -> launch some Activity to handle file
                startShareChooser(
                    activity = activity,
                    intent = intent
                )
            }
        }
    }

    companion object {
        private const val ARGUMENTS_KEY = "ARGUMENTS_LINE_PLAN"

        private const val PdfDecoderDefaultCoreSize = 0
        private const val PdfMinimumScale = 1.0F

        private const val LINE_PLAN_FILE_MINE_TYPE = "application/pdf"

        fun newInstance(args: SchedulesLinePlanArgs) = SchedulesLinePlanFragment().apply {
            val bundle = bundleOf(ARGUMENTS_KEY to args)
            setArguments(bundle)
        }

        private fun SchedulesLinePlanFragment.goBack() {
            activity?.onBackPressed()
        }

        /**
         * Wraps the share intent in a chooser titled from resources, so the user picks the
         * receiving app each time.
         */
        private fun SchedulesLinePlanFragment.startShareChooser(activity: FragmentActivity, intent: Intent) {
            val shareIntent = Intent.createChooser(
                intent,
                resources.getText(R.string.schedules_line_plan_share_chooser_title)
            )
            activity.startActivity(shareIntent)
        }
    }

}
