/*
 * Binds the item_facility_business layout, a ConstraintLayout root holding an icon, a title and a
 * count. inflate creates the views and passes the root to bind. bind looks up each child by id and
 * either returns a binding holding all three or throws, naming the first id it could not find.
 */
package fr.galrotec.feature.transit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.transit.R;

public final class ItemFacilityBusinessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView facilityCount;

  @NonNull
  public final ImageView facilityIcon;

  @NonNull
  public final TextView facilityTitle;

  private ItemFacilityBusinessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView facilityCount, @NonNull ImageView facilityIcon,
      @NonNull TextView facilityTitle) {
    this.rootView = rootView;
    this.facilityCount = facilityCount;
    this.facilityIcon = facilityIcon;
    this.facilityTitle = facilityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFacilityBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFacilityBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params for the root. The
    // view is added by hand only when asked, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_facility_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFacilityBusinessBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, so only
    // the first absent view in lookup order is reported.
    missingId: {
      id = R.id.facility_count;
      TextView facilityCount = ViewBindings.findChildViewById(rootView, id);
      if (facilityCount == null) {
        break missingId;
      }

      id = R.id.facility_icon;
      ImageView facilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (facilityIcon == null) {
        break missingId;
      }

      id = R.id.facility_title;
      TextView facilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (facilityTitle == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemFacilityBusinessBinding((ConstraintLayout) rootView, facilityCount,
          facilityIcon, facilityTitle);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
