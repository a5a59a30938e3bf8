/*
 * Lets a card holder show either a ready drawable or an image loaded through Glide from Firebase
 * Storage in an optional image view, with the view's visibility following what was set.
 */
package fr.galrotec.app.android.home.card.ui.viewholder

import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import com.google.firebase.storage.StorageReference
import fr.galrotec.library.glidehelper.GlideApp
import fr.galrotec.library.glidehelper.SvgSoftwareLayerSetter

interface HasImage {
    val imageView: ImageView?

    fun setImage(drawable: Drawable?) {
        imageView?.let {
            // Any pending Glide load for this view is cleared first, so an earlier Firebase
            // request on a recycled view cannot later overwrite the new drawable.
            GlideApp.with(it.context).clear(it)
            it.setImageDrawable(drawable)
            it.visibility = when (drawable) {
                null -> View.GONE
                else -> View.VISIBLE
            }
        }
    }

    fun setImageFromFirebase(storageReference: StorageReference) {
        imageView?.let {
            // The result is decoded as a PictureDrawable with the SvgSoftwareLayerSetter listener
            // attached.
            GlideApp.with(it.context)
                .`as`(PictureDrawable::class.java)
                .listener(SvgSoftwareLayerSetter())
                .load(storageReference)
                .into(it)
            // The view is made visible right away, before the load finishes.
            it.visibility = View.VISIBLE
        }
    }
}
