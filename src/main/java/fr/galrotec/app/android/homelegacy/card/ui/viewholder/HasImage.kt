/*
 * Lets a card holder fill an optional image view either with a ready drawable or with an image
 * that Glide loads from a Firebase Storage reference as a PictureDrawable. Both do nothing when
 * the holder has no image view.
 */
package fr.galrotec.app.android.homelegacy.card.ui.viewholder

import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.google.firebase.storage.StorageReference
import fr.galrotec.library.glidehelper.SvgSoftwareLayerSetter

interface HasImage {
    val imageView: ImageView?

    fun setImage(drawable: Drawable?) {
        imageView?.let { imageView ->
            Glide.with(imageView.context).clear(imageView)
            imageView.setImageDrawable(drawable)
            // A null drawable hides the view, so cards without images take no space.
            imageView.isVisible = drawable != null
        }
    }

    fun setImageFromFirebase(storageReference: StorageReference) {
        imageView?.let { imageView ->
            Glide.with(imageView.context)
                .`as`(PictureDrawable::class.java)
                .listener(SvgSoftwareLayerSetter())
                .load(storageReference)
                .into(imageView)

            // Shown at once, before the load completes.
            imageView.isVisible = true
        }
    }
}
