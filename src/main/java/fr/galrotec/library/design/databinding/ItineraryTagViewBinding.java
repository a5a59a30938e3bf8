/*
 * View binding for the itinerary_tag_view layout, which is inflated straight into a
 * caller-supplied parent. The binding keeps a root View plus two required children, an ImageView
 * icon and a TextView text. inflate attaches the layout to parent and then binds parent itself.
 * bind finds each child by ID inside the given root.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.library.design.R;

public final class ItineraryTagViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the binding's root is whatever container the caller passed in,
   * not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView itineraryTagIcon;

  @NonNull
  public final TextView itineraryTagText;

  private ItineraryTagViewBinding(@NonNull View rootView, @NonNull ImageView itineraryTagIcon,
      @NonNull TextView itineraryTagText) {
    this.rootView = rootView;
    this.itineraryTagIcon = itineraryTagIcon;
    this.itineraryTagText = itineraryTagText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItineraryTagViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the icon is missing, id still holds this ID at the break, and the text lookup is
      // skipped.
      id = R.id.itinerary_tag_icon;
      ImageView itineraryTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (itineraryTagIcon == null) {
        break missingId;
      }

      id = R.id.itinerary_tag_text;
      TextView itineraryTagText = ViewBindings.findChildViewById(rootView, id);
      if (itineraryTagText == null) {
        break missingId;
      }

      // Returned only after both children are found; no cast is applied to rootView.
      return new ItineraryTagViewBinding(rootView, itineraryTagIcon, itineraryTagText);
    }
    // The numeric id of the first missing child is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItineraryTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required: the layout is always inflated into it and then bound from it, so null is
    // rejected up front with a named NullPointerException.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent. That is why
    // bind is given parent and searches it for both children.
    inflater.inflate(R.layout.itinerary_tag_view, parent);
    return bind(parent);
  }
}
