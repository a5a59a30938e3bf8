/*
 * Binds the item_facility_service layout, a ConstraintLayout root with an icon, a title, a
 * description and an additional info text. Callers either inflate the layout, which delegates to
 * bind, or call bind on a root they already hold. bind returns a binding only when all four
 * children are found and otherwise throws.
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

public final class ItemFacilityServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView facilityAdditionalInfo;

  @NonNull
  public final TextView facilityDescription;

  @NonNull
  public final ImageView facilityIcon;

  @NonNull
  public final TextView facilityTitle;

  private ItemFacilityServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView facilityAdditionalInfo, @NonNull TextView facilityDescription,
      @NonNull ImageView facilityIcon, @NonNull TextView facilityTitle) {
    this.rootView = rootView;
    this.facilityAdditionalInfo = facilityAdditionalInfo;
    this.facilityDescription = facilityDescription;
    this.facilityIcon = facilityIcon;
    this.facilityTitle = facilityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFacilityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFacilityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The actual adding happens below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_facility_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFacilityServiceBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order: additional info, description, icon, title. The first null breaks
    // out with id left at that view's id, and the later lookups are skipped.
    missingId: {
      id = R.id.facility_additional_info;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none of them carries the id.
      TextView facilityAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (facilityAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.facility_description;
      TextView facilityDescription = ViewBindings.findChildViewById(rootView, id);
      if (facilityDescription == null) {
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

      // Reached only when all four lookups succeed. The cast expects a ConstraintLayout root.
      return new ItemFacilityServiceBinding((ConstraintLayout) rootView, facilityAdditionalInfo,
          facilityDescription, facilityIcon, facilityTitle);
    }
    // The missing view is reported by its resource name, wrapped in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
