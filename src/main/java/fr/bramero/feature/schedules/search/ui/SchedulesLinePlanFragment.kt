/*
 * Shows the line plan named in SchedulesLinePlanArgs in a zoomable image view and may offer a
 * share action. newInstance stores the args in the fragment's bundle, and onCreate reads them
 * back. onViewCreated sets the action bar, waits for the first pre-draw so the view has a measured
 * size, then installs the PDF decoder factories and loads the file. onDestroy recycles the image
 * view only if the view was ever created.
 */
package fr.bramero.feature.schedules.search.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.schedules.R
import fr.bramero.feature.schedules.home.ui.model.SchedulesLinePlanArgs
import fr.bramero.library.design.ui.widget.actionbar.ActionBarWidget

@AndroidEntryPoint
class SchedulesLinePlanFragment :
    Hilt_SchedulesLinePlanFragment(R.layout.schedules_line_plan_fragment) {

    private lateinit var actionBar: ActionBarWidget
    private lateinit var imageView: SubsamplingScaleImageView
    private lateinit var linePlanArgs: SchedulesLinePlanArgs

    /**
     * The lint check for package visibility is suppressed, so on newer Android versions
     * resolveActivity may not see every app that could receive the file.
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun shareLinePlanFile(fileUri: Uri) {
        activity?.let { activity ->
            val intent = ShareCompat.IntentBuilder.from(activity)
                .setStream(fileUri)
                .intent
                .apply {
                    // setStream puts the URI in the stream extra, and setting data as well,
                    // together with the read grant, lets the receiving app open the content URI.
                    data = fileUri
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

            // If no app can handle the intent, no share action is added and the action bar shows
            // none.
            if (intent.resolveActivity(activity.packageManager) != null) {
                actionBar.setAction(
                    R.drawable.ic_share,
                    R.string.schedules_line_plan_share_accessibility_btn,
                    {
                        // Each tap wraps the same prebuilt intent in a fresh chooser.
                        startActivity(
                            Intent.createChooser(
                                intent,
                                resources.getText(R.string.schedules_line_plan_share_chooser_title),
                            ),
                        )
                    },
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment created without newInstance has no args, so error() throws
        // IllegalStateException here and the screen crashes at once.
        linePlanArgs = arguments?.getParcelable(LINE_PLAN_ARGUMENTS_KEY)
            ?: error("Missing SchedulesLinePlanArgs")
    }

    override fun onDestroy() {
        // onDestroy can run without onViewCreated having run, which leaves imageView unset, so the
        // guard avoids an UninitializedPropertyAccessException.
        if (::imageView.isInitialized) imageView.recycle()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBar = view.findViewById(R.id.schedules_line_plan_action_bar)
        actionBar.setBackAction {
            activity?.onBackPressed()
        }
        // For example, a groupOfLinesName of "Tram" and a lineCode of "T1" give the title "Tram
        // T1".
        actionBar.setTitle("${linePlanArgs.groupOfLinesName} ${linePlanArgs.lineCode}")
        imageView = view.findViewById(R.id.schedules_line_plan_image_view)
        imageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
        // The listener runs once, before the first draw and after layout, so the factories read
        // real measured sizes. The factories are set before setImage so the load uses the PDF
        // decoders.
        OneShotPreDrawListener.add(imageView) {
            imageView.setBitmapDecoderFactory(PdfBitmapDecoderFactory(imageView))
            imageView.setRegionDecoderFactory(PdfRegionDecoderFactory(imageView))
            // Display loads from linePlanFilePath, while sharing uses linePlanFileUri.
            imageView.setImage(ImageSource.uri(linePlanArgs.linePlanFilePath))
        }
        shareLinePlanFile(linePlanArgs.linePlanFileUri)
    }

    companion object {
        /**
         * The same key is used to write the args in newInstance and to read them in onCreate.
         */
        private const val LINE_PLAN_ARGUMENTS_KEY = "ARGUMENTS_LINE_PLAN"

        fun newInstance(args: SchedulesLinePlanArgs) = SchedulesLinePlanFragment().apply {
            arguments = bundleOf(LINE_PLAN_ARGUMENTS_KEY to args)
        }
    }
}
