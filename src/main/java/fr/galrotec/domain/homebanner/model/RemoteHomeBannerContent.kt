/*
 * Holds a banner headline and image URL; imageUrl is mapped from Firestore's image_url field.
 */
package fr.galrotec.domain.homebanner.model

import com.google.firebase.firestore.PropertyName

data class RemoteHomeBannerContent(
    val headline: String? = null,
    @JvmField
    @PropertyName("image_url")
    val imageUrl: String? = null,
)
