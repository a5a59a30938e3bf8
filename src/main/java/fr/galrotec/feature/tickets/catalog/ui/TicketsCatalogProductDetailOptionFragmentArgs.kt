/*
 * Passes one required "options" array of ProductDetailOptionsArgs to a fragment. It writes the
 * array to, and rebuilds it from, either a Bundle or a SavedStateHandle under the same "options"
 * key. Both from-methods throw IllegalArgumentException when the key is absent or holds null. They
 * cast every element back to ProductDetailOptionsArgs, so an element of another type throws
 * ClassCastException.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import fr.galrotec.feature.tickets.catalog.model.ProductDetailOptionsArgs

@Suppress("unused")
data class TicketsCatalogProductDetailOptionFragmentArgs(
  val options : Array<ProductDetailOptionsArgs>
) : NavArgs
{

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle
  {
    val result = Bundle()
    // Stored under the "options" key that fromBundle reads back, so each element must be
    // Parcelable for the bundle to hold it.
    @Suppress("UNCHECKED_CAST") result.putParcelableArray("options", this.options as Array<Parcelable>)
    return result
  }
  
  fun toSavedStateHandle(): SavedStateHandle
  {
    val result = SavedStateHandle()
    // Unlike toBundle, the array goes in without a cast; fromSavedStateHandle reads it as
    // Array<Parcelable> and casts each element.
    result.set("options", this.options)
    return result
  }
  
  companion object
  {
    
    @JvmStatic
    fun fromBundle(bundle: Bundle): TicketsCatalogProductDetailOptionFragmentArgs
    {
      // Lets the bundle find the element class when it unparcels the stored array.
      bundle.classLoader = TicketsCatalogProductDetailOptionFragmentArgs::class.java.classLoader
      
      val __options : Array<ProductDetailOptionsArgs>
      if (bundle.containsKey("options"))
      {
        val options = bundle.getParcelableArray("options")
        if (options != null)
        {
          // The array read back is typed Parcelable[], so each element is cast into a new typed
          // array; an empty array gives an empty result.
          __options = options.map { it as ProductDetailOptionsArgs }.toTypedArray()
        }
        else
        {
          throw IllegalArgumentException("Argument \"options\" is marked as non-null but was passed a null value.")
        }
      }
      else
      {
        throw IllegalArgumentException("Required argument \"options\" is missing and does not have an android:defaultValue")
      }
      return TicketsCatalogProductDetailOptionFragmentArgs(__options)
    }
    
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        TicketsCatalogProductDetailOptionFragmentArgs
    {
      val __options : Array<ProductDetailOptionsArgs>?
      if (savedStateHandle.contains("options"))
      {
        // A key mapped to null and a null array both fall through to the null branch below.
        val options = savedStateHandle.get<Array<Parcelable>?>("options")?.map { it as ProductDetailOptionsArgs }?.toTypedArray()
        if (options != null)
        {
          __options = options
        }
        else
        {
          throw IllegalArgumentException("Argument \"options\" is marked as non-null but was passed a null value")
        }
      }
      else
      {
        throw IllegalArgumentException("Required argument \"options\" is missing and does not have an android:defaultValue")
      }
      return TicketsCatalogProductDetailOptionFragmentArgs(__options)
    }
  }
}
