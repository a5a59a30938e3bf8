/*
 * Binds the default GPS screen layout, whose root is a ConstraintLayout holding the footer bottom
 * sheet, speed widget, instruction view, arrival fragment container and sub-header. Both inflate
 * overloads build the root from the layout and pass it to bind. bind finds each child by id and
 * stops with a NullPointerException naming the first id it cannot find. The bottom sheet is not
 * kept as a plain view: it is wrapped at once by the footer binding, so the footer's own children
 * must also be present.
 */
package com.calvevel.mappygps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.navigation.ui.instruction.InstructionView;
import com.calvevel.mappygps.R;
import com.calvevel.mappygps.ui.view.speed.SpeedWidget;
import com.calvevel.mappygps.ui.view.subHeader.SubHeaderView;

/**
 * GPS Views
 */
public final class GpsViewDefaultCalvevelGuiBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns it without a cast; bind supplies it by casting
   * the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * GPS Bottom sheet
   */
  @NonNull
  public final GpsLayoutGpsFooterBinding bottomSheetView;

  @NonNull
  public final SpeedWidget gpsSpeedLayout;

  /**
   * The instruction view that in charge of displaying the current instruction (steps).
   */
  @NonNull
  public final InstructionView instructionView;

  @NonNull
  public final FragmentContainerView subHeaderArrivalContainer;

  @NonNull
  public final SubHeaderView subHeaderView;

  private GpsViewDefaultCalvevelGuiBinding(@NonNull ConstraintLayout rootView,
      @NonNull GpsLayoutGpsFooterBinding bottomSheetView, @NonNull SpeedWidget gpsSpeedLayout,
      @NonNull InstructionView instructionView,
      @NonNull FragmentContainerView subHeaderArrivalContainer,
      @NonNull SubHeaderView subHeaderView) {
    this.rootView = rootView;
    this.bottomSheetView = bottomSheetView;
    this.gpsSpeedLayout = gpsSpeedLayout;
    this.instructionView = instructionView;
    this.subHeaderArrivalContainer = subHeaderArrivalContainer;
    this.subHeaderView = subHeaderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsViewDefaultCalvevelGuiBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; with no parent, the layout parameters on the root element are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsViewDefaultCalvevelGuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are created for it, but attach is
    // false. When attachToParent is set, the root is added afterwards with addView.
    View root = inflater.inflate(R.layout.gps_view_default_calvevel_gui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsViewDefaultCalvevelGuiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_sheet_view;
      View bottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a missing view inside the footer
      // throws from there before the ids below are checked.
      GpsLayoutGpsFooterBinding binding_bottomSheetView = GpsLayoutGpsFooterBinding.bind(bottomSheetView);

      id = R.id.gps_speed_layout;
      SpeedWidget gpsSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsSpeedLayout == null) {
        break missingId;
      }

      id = R.id.instruction_view;
      InstructionView instructionView = ViewBindings.findChildViewById(rootView, id);
      if (instructionView == null) {
        break missingId;
      }

      id = R.id.sub_header_arrival_container;
      FragmentContainerView subHeaderArrivalContainer = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderArrivalContainer == null) {
        break missingId;
      }

      id = R.id.sub_header_view;
      SubHeaderView subHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other view type fails here with a
      // ClassCastException, after all lookups have succeeded.
      return new GpsViewDefaultCalvevelGuiBinding((ConstraintLayout) rootView,
          binding_bottomSheetView, gpsSpeedLayout, instructionView, subHeaderArrivalContainer,
          subHeaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
