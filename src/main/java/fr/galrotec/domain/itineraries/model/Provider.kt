package fr.galrotec.domain.itineraries.model

import android.os.Parcelable
import androidx.annotation.ColorInt
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Represents a transportation provider.
 *
 * @property id The provider's ID.
 * @property name The provider's name.
 * @property color The provider's color.
 * @property logoUrl The URL to the provider's logo.
 * @property iconUrl The URL to the provider's icon.
 * @property sausageUrl The URL to the provider's sausage.
 */
@Parcelize
@Serializable
data class Provider(
    val id: String,
    val name: String,
    @ColorInt val color: Int,
    val logoUrl: String,
    val iconUrl: String,
    val sausageUrl: String,
): Parcelable
