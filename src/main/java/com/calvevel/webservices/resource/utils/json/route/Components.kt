/*
 * Models one parcelable, JSON-serializable route display element whose kind is a free-form type
 * string, matched case-insensitively by the is…Type checks. Companion factories build the text,
 * newline, pictogram and remote-image kinds, leaving unrelated fields null. The "logos" list is
 * exposed only after filtering to Android entries. Equality and hashing use the scalar fields
 * only.
 */
package com.calvevel.webservices.resource.utils.json.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "type" in JSON becomes "unknown", which none of the is…Type checks match.
 */
@Parcelize
@Serializable
data class Components(
    val text: String? = null,
    val url: String? = null,
    val type: String = unknownType,
    @SerialName("picto_id") val pictoId: String? = null,
    val color: String? = null,
    @SerialName("fallback") val fallbacks: List<Components> = listOf(),
    val size: String? = null,
    @SerialName("logos") private val _assets: List<ComponentAsset> = listOf(),
) : Parcelable {

  /**
   * Filtered on first access and then reused, so each instance runs the filter at most once.
   */
  private val androidAssets: List<ComponentAsset> by lazy {
    _assets.filter { it.isForAndroid }
  }

  val assets: List<ComponentAsset>
    get() = androidAssets

  /**
   * For example, "Exposant" and "EXPOSANT" both match.
   */
  fun isExponentType(): Boolean = exposantType.equals(type, ignoreCase = true)

  fun isLogoType(): Boolean = logosType.equals(type, ignoreCase = true)

  fun isNewLine(): Boolean = newlineType.equals(type, ignoreCase = true)

  fun isPictoType(): Boolean = pictoType.equals(type, ignoreCase = true)

  fun isPictoURLType(): Boolean = pictoUrlType.equals(type, ignoreCase = true)

  fun isTextType(): Boolean = textType.equals(type, ignoreCase = true)

  private fun getAllAssets(): List<ComponentAsset> {
    return _assets
  }

  companion object {
    private const val unknownType = "unknown"

    private const val newlineType = "newline"
    private const val textType = "text"
    private const val pictoType = "picto"
    private const val logosType = "logos"
    private const val pictoUrlType = "picto_url"
    private const val exposantType = "exposant"

    @JvmOverloads
    fun buildTextComponents(text: String, color: String = ""): Components {
      return Components(
          text = text,
          type = textType,
          color = color,
          url = null,
          pictoId = null,
          size = null,
      )
    }

    fun buildNewLineComponents(): Components {
      return Components(text = null, type = newlineType, color = null, url = null, pictoId = null, size = null)
    }

    fun buildPictoComponents(pictoId: String, color: String = ""): Components {
      return Components(text = null, type = pictoType, pictoId = pictoId, color = color, url = null, size = null)
    }

    /**
     * Fallbacks keep their argument order; passing none gives an empty list.
     */
    fun buildRemoteImageComponents(url: String, vararg fallbacks: Components): Components {

      return Components(
          url = url,
          fallbacks = fallbacks.toList(),
          type = pictoUrlType,
          text = null,
          pictoId = null,
          color = null,
          size = null,
      )
    }
  }

  /**
   * Fallbacks and assets are ignored, so components that differ only in those compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Components) return false
    return (this.text == other.text &&
        this.type == other.type &&
        this.pictoId == other.pictoId &&
        this.color == other.color &&
        this.size == other.size &&
        this.url == other.url)
  }

  /**
   * Starts from type and folds each nullable field with multiplier 31, counting null as 0; size is
   * left out, and equal objects still hash equally.
   */
  override fun hashCode(): Int {
    var result = type.hashCode()
    result = (31 * result) + (text?.hashCode() ?: 0)
    result = (31 * result) + (pictoId?.hashCode() ?: 0)
    result = (31 * result) + (color?.hashCode() ?: 0)
    result = (31 * result) + (url?.hashCode() ?: 0)
    return result
  }
}
