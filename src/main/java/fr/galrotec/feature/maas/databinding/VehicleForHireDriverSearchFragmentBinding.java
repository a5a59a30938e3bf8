/*
 * Binds the driver-search fragment layout: a CoordinatorLayout root holding a custom driver-search
 * bottom sheet and a navigation icon. bind() checks the two child IDs, bottom sheet first, and
 * throws NullPointerException naming the first one absent. The content layout needs no lookup
 * because it is the root itself.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;
import fr.galrotec.feature.maas.vehicleforhire.ride.ui.VehicleForHireDriverSearchBottomSheet;

/**
 * View binding for the <code>vehicle_for_hire_driver_search_fragment.xml</code> layout.
 */
public final class VehicleForHireDriverSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final VehicleForHireDriverSearchBottomSheet vfhDriverSearchBottomSheet;

  /**
   * Same object as rootView, obtained by casting, so it can never be reported missing.
   */
  @NonNull
  public final CoordinatorLayout vfhDriverSearchContentLayout;

  @NonNull
  public final ImageView vfhDriverSearchNavIcon;

  private VehicleForHireDriverSearchFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull VehicleForHireDriverSearchBottomSheet vfhDriverSearchBottomSheet,
      @NonNull CoordinatorLayout vfhDriverSearchContentLayout,
      @NonNull ImageView vfhDriverSearchNavIcon) {
    this.rootView = rootView;
    this.vfhDriverSearchBottomSheet = vfhDriverSearchBottomSheet;
    this.vfhDriverSearchContentLayout = vfhDriverSearchContentLayout;
    this.vfhDriverSearchNavIcon = vfhDriverSearchNavIcon;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleForHireDriverSearchFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root receives no parent layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleForHireDriverSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root is returned. Attaching, when asked, is done by hand
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.vehicle_for_hire_driver_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleForHireDriverSearchFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the first required view that is missing.
    int id;
    // id always names the lookup in progress. If only the nav icon is missing, id holds
    // R.id.vfh_driver_search_nav_icon at the break.
    missingId: {
      id = R.id.vfh_driver_search_bottom_sheet;
      VehicleForHireDriverSearchBottomSheet vfhDriverSearchBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (vfhDriverSearchBottomSheet == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so it runs only after the bottom sheet is found.
      // It throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout vfhDriverSearchContentLayout = (CoordinatorLayout) rootView;

      id = R.id.vfh_driver_search_nav_icon;
      ImageView vfhDriverSearchNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (vfhDriverSearchNavIcon == null) {
        break missingId;
      }

      // Both fields rootView and vfhDriverSearchContentLayout end up referring to the same
      // CoordinatorLayout.
      return new VehicleForHireDriverSearchFragmentBinding((CoordinatorLayout) rootView,
          vfhDriverSearchBottomSheet, vfhDriverSearchContentLayout, vfhDriverSearchNavIcon);
    }
    // Turns the failed numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
