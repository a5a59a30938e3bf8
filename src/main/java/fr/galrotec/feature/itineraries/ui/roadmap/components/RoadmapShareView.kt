/*
 * Produces a roadmap PDF from content that is never shown on screen: a hidden Compose tree renders
 * the share content, and once the frame is laid out it is measured at the frame's width, rendered
 * to a PDF named after departure and arrival, and the resulting Uri is handed to the callback.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout

import androidx.compose.ui.platform.ComposeView
import androidx.core.view.doOnLayout

import fr.galrotec.designcompose.utils.getTextContent
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RoadmapShareUiModel
import fr.galrotec.library.core.android.utils.generatePdfFromView
import fr.galrotec.library.design.extension.measureLayout

/**
 * The view takes a ui model and a callback, so it has no constructor for XML inflation and the
 * lint check for one is suppressed.
 */
@SuppressLint("ViewConstructor")
class RoadmapShareView(
    context: Context,
    uiModel: RoadmapShareUiModel,
    onFileCreated: (Uri) -> Unit,
) : FrameLayout(context) {

    init {
        // Hidden view, only rendered to produce the shared PDF
        val composeView = ComposeView(context).also { composeView ->
            composeView.visibility = View.GONE
            addView(composeView)
            composeView.setContent { RoadmapShareContent(uiModel, ) }
        }

        doOnLayout {
            // A GONE child gets no size from the frame's own layout pass, so it is measured here
            // explicitly at the frame's width once that width is known.
            composeView.measureLayout(width = width)
            // A null result skips the callback, so onFileCreated runs only when a file was
            // produced.
            composeView.generatePdfFromView(roadmapShareFileName(uiModel, context))?.let { uri ->
                onFileCreated(uri)
            }
        }
    }
}

/** The shared PDF is named after the departure and the arrival of the roadmap. */
private fun roadmapShareFileName(uiModel: RoadmapShareUiModel, context: Context): String =
    context.getString(
        R.string.roadmap_share_file_name,
        uiModel.departureText.getTextContent(context),
        uiModel.arrivalText.getTextContent(context),
    )
