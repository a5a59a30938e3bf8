/*
 * Binds a layout whose root is a TransitDetailsBottomSheet, and exposes that one view both as root
 * and as transitBottomSheet. inflate creates it detached and attaches it if asked. bind only
 * checks for null and casts, with no lookup by ID.
 */
package fr.galrotec.feature.transit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.transit.R;
import fr.galrotec.feature.transit.details.ui.TransitDetailsBottomSheet;

public final class TransitDetailsFragmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final TransitDetailsBottomSheet root;

  /**
   * This is the same instance as root.
   */
  @NonNull
  public final TransitDetailsBottomSheet transitBottomSheet;

  private TransitDetailsFragmentBottomSheetBinding(@NonNull TransitDetailsBottomSheet rootView,
      @NonNull TransitDetailsBottomSheet transitBottomSheet) {
    this.root = rootView;
    this.transitBottomSheet = transitBottomSheet;
  }

  @Override
  @NonNull
  public TransitDetailsBottomSheet getRoot() {
    return root;
  }

  @NonNull
  public static TransitDetailsFragmentBottomSheetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the layout's root is not a TransitDetailsBottomSheet. A
    // null never reaches this cast because of the check above.
    TransitDetailsBottomSheet transitBottomSheet = (TransitDetailsBottomSheet) rootView;

    return new TransitDetailsFragmentBottomSheetBinding((TransitDetailsBottomSheet) rootView,
        transitBottomSheet);
  }

  @NonNull
  public static TransitDetailsFragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitDetailsFragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.transit_details_fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
