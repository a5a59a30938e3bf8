/*
 * Wraps a layout whose root view is itself a TransitZoneBottomSheet, with no child lookups.
 * inflate creates the root without attaching, optionally adds it to a parent, then bind checks for
 * null and casts, storing the same object as both root and field.
 */
package fr.galrotec.feature.transit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.transit.R;
import fr.galrotec.feature.transit.zone.ui.TransitZoneBottomSheet;

public final class TransitZoneFragmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final TransitZoneBottomSheet rootView;

  @NonNull
  public final TransitZoneBottomSheet transitZoneBottomSheet;

  private TransitZoneFragmentBottomSheetBinding(@NonNull TransitZoneBottomSheet rootView,
      @NonNull TransitZoneBottomSheet transitZoneBottomSheet) {
    this.rootView = rootView;
    this.transitZoneBottomSheet = transitZoneBottomSheet;
  }

  @Override
  @NonNull
  public TransitZoneBottomSheet getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitZoneFragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitZoneFragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other standalone bindings, parent only supplies layout params; when attachToParent
    // is true it must be non-null for addView.
    View root = inflater.inflate(R.layout.transit_zone_fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitZoneFragmentBottomSheetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; both fields end up referring to this one
    // view.
    TransitZoneBottomSheet transitZoneBottomSheet = (TransitZoneBottomSheet) rootView;

    return new TransitZoneFragmentBottomSheetBinding((TransitZoneBottomSheet) rootView, transitZoneBottomSheet);
  }
}
