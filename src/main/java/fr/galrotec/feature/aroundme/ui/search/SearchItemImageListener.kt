/*
 * Coil listener that, once an icon loads, puts it on the ImageView and then either tints it with a
 * fixed colour resource or clears the tint, depending on the icon content.
 */
package fr.galrotec.feature.aroundme.ui.search

import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

import fr.galrotec.feature.aroundme.R
import fr.galrotec.library.core.model.IconContent

internal class SearchItemImageListener(
    private val view: ImageView,
    private val content: IconContent
) : ImageRequest.Listener {

    override fun onStart(request: ImageRequest) {
        // Nothing to do here
    }

    override fun onCancel(request: ImageRequest) {
        // Nothing to do here
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        // Nothing to do here
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // mutate gives this drawable its own state, so tinting it does not change other drawables
        // loaded from the same resource.
        val drawable = result.drawable.mutate()

        view.setImageDrawable(drawable)

        // content must be an IconContent.IconName; any other kind throws on the cast.
        if ((content as IconContent.IconName).withColorFilter) {
            ImageViewCompat.setImageTintList(
                view,
                ContextCompat.getColorStateList(
                    view.context,
                    R.color.ratp_blue
                )
            )
        } else {
            ImageViewCompat.setImageTintList(view, null)
        }
    }

}
