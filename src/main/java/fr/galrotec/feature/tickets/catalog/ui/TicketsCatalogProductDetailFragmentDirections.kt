/*
 * Builds the NavDirections for the three actions that leave the product detail screen. The basket
 * action packs isDemat and articleCodeId under the same keys the args class reads. The zone plan
 * action carries no arguments. The options action packs an array of ProductDetailOptionsArgs.
 * Callers reach the private direction classes only through the companion factories, and
 * @CheckResult flags any returned direction that is not used.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.model.ProductDetailOptionsArgs

class TicketsCatalogProductDetailFragmentDirections private constructor() {
  private data class ToProductBasketFragment(
    val isDemat: Boolean,
    val articleCodeId: String
  ) : NavDirections {
    override val actionId: Int = R.id.to_productBasketFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isDemat", this.isDemat)
        result.putString("articleCodeId", this.articleCodeId)
        return result
      }
  }

  private data class ToProductDetailOptionsFragment(
    val options: Array<ProductDetailOptionsArgs>
  ) : NavDirections {
    override val actionId: Int = R.id.to_productDetailOptionsFragment

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // putParcelableArray takes Array<Parcelable>, so the options array is cast to that type
        // and stored under the key options.
        result.putParcelableArray("options", this.options as Array<Parcelable>)
        return result
      }

    override fun hashCode(): Int {
      // The array's contents are hashed instead of its reference, so two directions with equal
      // option elements get the same hash.
      var result = options.contentHashCode()
      return result
    }

    override fun toString(): String = "ToProductDetailOptionsFragment(options=${options.contentToString()})"
  }

  companion object {
    @CheckResult
    fun toProductBasketFragment(isDemat: Boolean, articleCodeId: String): NavDirections =
        ToProductBasketFragment(isDemat, articleCodeId)

    @CheckResult
    fun toZonePlanFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_zonePlanFragment)

    @CheckResult
    fun toProductDetailOptionsFragment(options: Array<ProductDetailOptionsArgs>): NavDirections =
        ToProductDetailOptionsFragment(options)
  }
}
