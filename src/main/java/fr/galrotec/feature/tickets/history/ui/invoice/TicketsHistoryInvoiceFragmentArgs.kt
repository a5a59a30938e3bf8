/*
 * Holds the invoice screen's three string arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys email, orderId and price. The to* methods always write all three
 * keys. The companion's from* factories read each key on its own: a missing key falls back to the
 * empty string, while a key present with a null value throws IllegalArgumentException. A round
 * trip therefore restores the same values.
 */
package fr.galrotec.feature.tickets.history.ui.invoice

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TicketsHistoryInvoiceFragmentArgs(
  val email: String = "",
  val orderId: String = "",
  val price: String = ""
) : NavArgs {
  @SuppressWarnings("CyclomaticComplexMethod")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("email", this.email)
    result.putString("orderId", this.orderId)
    result.putString("price", this.price)
    return result
  }

  @SuppressWarnings("CyclomaticComplexMethod")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("email", this.email)
    result.set("orderId", this.orderId)
    result.set("price", this.price)
    return result
  }

  public companion object {
    @JvmStatic
    @SuppressWarnings("CyclomaticComplexMethod")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TicketsHistoryInvoiceFragmentArgs {
      val __email : String
      // contains is checked first so an absent key gets the default. For example, a handle holding
      // only orderId = "42" yields email = "", orderId = "42" and price = "".
      if (savedStateHandle.contains("email")) {
        __email = savedStateHandle.get<String>("email")
          ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
      } else {
        __email = ""
      }
      val __orderId : String
      if (savedStateHandle.contains("orderId")) {
        __orderId = savedStateHandle.get<String>("orderId")
          ?: throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value")
      } else {
        __orderId = ""
      }
      val __price : String
      if (savedStateHandle.contains("price")) {
        __price = savedStateHandle.get<String>("price")
          ?: throw IllegalArgumentException("Argument \"price\" is marked as non-null but was passed a null value")
      } else {
        __price = ""
      }
      return TicketsHistoryInvoiceFragmentArgs(__email, __orderId, __price)
    }

    @JvmStatic
    @SuppressWarnings("CyclomaticComplexMethod")
    public fun fromBundle(bundle: Bundle): TicketsHistoryInvoiceFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read, so
      // unparcelling uses it.
      bundle.classLoader = TicketsHistoryInvoiceFragmentArgs::class.java.classLoader
      val __email : String
      if (bundle.containsKey("email")) {
        // containsKey is true for a key stored with a null value, so that case reaches the throw
        // instead of taking the empty default.
        __email = bundle.getString("email") ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
      } else {
        __email = ""
      }
      val __orderId : String
      if (bundle.containsKey("orderId")) {
        __orderId = bundle.getString("orderId") ?: throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
      } else {
        __orderId = ""
      }
      val __price : String
      if (bundle.containsKey("price")) {
        __price = bundle.getString("price") ?: throw IllegalArgumentException("Argument \"price\" is marked as non-null but was passed a null value.")
      } else {
        __price = ""
      }
      return TicketsHistoryInvoiceFragmentArgs(__email, __orderId, __price)
    }
  }
}
