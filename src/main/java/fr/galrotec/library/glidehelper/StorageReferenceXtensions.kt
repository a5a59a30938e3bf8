package fr.galrotec.library.glidehelper

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.firebase.storage.StorageReference

/**
 * Loads the stored picture into [imageView]; the request follows the lifecycle of [itemView], so
 * it is cleared together with the item that shows it.
 */
fun StorageReference.loadTogetherInto(itemView: View, imageView: ImageView) {
    Glide.with(itemView).load(this).into(imageView)
}
