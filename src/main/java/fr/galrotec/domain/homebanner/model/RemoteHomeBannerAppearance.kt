/*
 * Banner colours read from Firestore background_color and text_color as strings, each null when
 * absent.
 */
package fr.galrotec.domain.homebanner.model

import com.google.firebase.firestore.PropertyName

data class RemoteHomeBannerAppearance(
    @PropertyName("background_color")
    @JvmField
    val backgroundColor: String? = null,
    @PropertyName("text_color")
    @JvmField
    val textColor: String? = null,
)
