/*
 * Builds the navigation directions that lead from the catalog categories screen to three
 * destinations: the subscription screen, the products list and the product detail. Callers use the
 * companion factory functions, which return NavDirections. The subscription action carries no
 * arguments, while the other two wrap their values in private data classes. Those classes pack the
 * values into a fresh Bundle each time the navigation library reads arguments.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.domain.tickets.models.catalog.CategoryType
import fr.galrotec.feature.tickets.R
import java.io.Serializable

class TicketsCatalogCategoriesFragmentDirections private constructor() {
  /**
   * Being a data class, two directions with the same isDemat and categoryType compare equal.
   */
  private data class ToTicketsProductsListFragment(
    val isDemat: Boolean,
    val categoryType: CategoryType
  ) : NavDirections {
    override val actionId: Int = R.id.to_ticketsProductsListFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The keys must match the argument names that the destination reads back.
        result.putBoolean("isDemat", this.isDemat)
        // The type check runs at runtime on CategoryType's class, and Parcelable is tried first. A
        // Kotlin enum extends java.lang.Enum, which is Serializable, so an enum takes the
        // putSerializable branch.
        if (Parcelable::class.java.isAssignableFrom(CategoryType::class.java)) {
          result.putParcelable("categoryType", this.categoryType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CategoryType::class.java))
            {
          result.putSerializable("categoryType", this.categoryType as Serializable)
        } else {
          // Reached only when CategoryType is neither Parcelable nor Serializable, and then
          // navigation fails when it reads arguments.
          throw UnsupportedOperationException(CategoryType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ToTicketsProductDetailFragment(
    val isDemat: Boolean,
    val articleCodeId: String
  ) : NavDirections {
    override val actionId: Int = R.id.to_ticketsProductDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isDemat", this.isDemat)
        result.putString("articleCodeId", this.articleCodeId)
        return result
      }
  }

  companion object {
    @CheckResult
    public fun toTicketsNlPlusSubscriptionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_ticketsNlPlusSubscriptionFragment)

    @CheckResult
    public fun toTicketsProductsListFragment(isDemat: Boolean, categoryType: CategoryType):
        NavDirections = ToTicketsProductsListFragment(isDemat, categoryType)

    @CheckResult
    public fun toTicketsProductDetailFragment(isDemat: Boolean, articleCodeId: String):
        NavDirections = ToTicketsProductDetailFragment(isDemat, articleCodeId)
  }
}
