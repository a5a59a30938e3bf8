/*
 * Shows a transit line's plan, read from a PDF, as a zoomable image and offers to share that file.
 * The plan's arguments travel in the fragment's arguments bundle: newInstance writes them and
 * onCreate reads them back. onViewCreated then sets up the action bar and the image view. The PDF
 * decoders are installed only after the first pre-draw, because they need the view's measured
 * size. The share button appears only when some app can handle the share intent, and onDestroy
 * releases the image view's memory.
 */
package fr.galrotec.feature.schedules.search.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLinePlanArgs
import fr.galrotec.library.core.android.utils.PdfDecoder
import fr.galrotec.library.core.android.utils.PdfRegionDecoder
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget

@AndroidEntryPoint
class SchedulesLinePlanFragment :
    Fragment(R.layout.schedules_line_plan_fragment) {

    companion object {
        /**
         * newInstance stores the arguments under this key and onCreate reads them back with it, so
         * the two must match.
         */
        private const val ARGUMENTS_KEY = "ARGUMENTS_LINE_PLAN"

        /**
         * The arguments go into a bundle rather than a constructor, so the system can restore them
         * when it recreates the fragment.
         */
        fun newInstance(args: SchedulesLinePlanArgs): SchedulesLinePlanFragment {
            return SchedulesLinePlanFragment().apply {
                arguments = bundleOf(ARGUMENTS_KEY to args)
            }
        }
    }


    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var linePlanArgs: SchedulesLinePlanArgs
    private lateinit var actionBar: ActionBarWidget
    /**
     * Set in onViewCreated, which may never run, so onDestroy checks that it is initialized before
     * using it.
     */
    private lateinit var imageView: SubsamplingScaleImageView

    @SuppressLint("QueryPermissionsNeeded")
    private fun shareFile(fileUri: Uri) {
        // If the fragment is detached, no share action is added.
        val context = activity ?: return
        // The URI goes in both the stream extra and the data, with a read grant, so the receiving
        // app can open the file.
        val intent = ShareCompat.IntentBuilder.from(context)
            .setStream(fileUri)
            .intent
            .setData(fileUri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // Only offer the share action when some app can handle the intent
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // Each tap on the action opens a fresh chooser over the same intent.
            actionBar.setAction(
                R.drawable.ic_share,
                R.string.schedules_line_plan_share_accessibility_btn
            ) {
                startActivity(
                    Intent.createChooser(
                        intent,
                        resources.getText(R.string.schedules_line_plan_share_chooser_title)
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments make error() throw IllegalStateException, so the fragment must be
        // created through newInstance.
        linePlanArgs = arguments?.getParcelable<SchedulesLinePlanArgs>(ARGUMENTS_KEY)
            ?: error("Missing SchedulesLinePlanArgs")
    }

    override fun onDestroy() {
        // Frees the bitmaps held by the view. The guard covers a fragment that was destroyed
        // before its view was created.
        if (::imageView.isInitialized) imageView.recycle()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBar = view.findViewById(R.id.schedules_line_plan_action_bar)
        actionBar.setBackAction { activity?.onBackPressed() }
        // For example, group "Tram" and code "T1" give the title "Tram T1".
        actionBar.title = linePlanArgs.groupOfLinesName + " " + linePlanArgs.lineCode
        imageView = view.findViewById(R.id.schedules_line_plan_image_view)
        imageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)

        // Decoders need the measured size of the view, so wait for the first pre-draw
        OneShotPreDrawListener.add(imageView) {
            // Both factories must be set before setImage, or the image would not be decoded with
            // these PDF decoders.
            imageView.setBitmapDecoderFactory(PdfBitmapDecoderFactory(imageView))
            imageView.setRegionDecoderFactory(PdfRegionDecoderFactory(imageView))
            imageView.setImage(ImageSource.uri(linePlanArgs.linePlanFilePath))
        }
        // Runs right away, without waiting for the pre-draw, since sharing does not depend on the
        // view's size.
        shareFile(linePlanArgs.linePlanFileUri)
    }

    /**
     * The size is read when make() is called, not at construction. Passing any view other than
     * SubsamplingScaleImageView throws ClassCastException.
     */
    private class PdfBitmapDecoderFactory(private val view: View) :
        DecoderFactory<ImageDecoder> {

        override fun make(): ImageDecoder {
            return PdfDecoder(
                0,
                1f,
                (view as SubsamplingScaleImageView).measuredWidth,
                (view as SubsamplingScaleImageView).measuredHeight
            )
        }
    }

    /**
     * Works like PdfBitmapDecoderFactory, but builds the decoder the view uses for tiles.
     */
    private class PdfRegionDecoderFactory(private val view: View) :
        DecoderFactory<ImageRegionDecoder> {

        override fun make(): ImageRegionDecoder {
            return PdfRegionDecoder(
                0,
                1f,
                (view as SubsamplingScaleImageView).measuredWidth,
                (view as SubsamplingScaleImageView).measuredHeight
            )
        }
    }

}
