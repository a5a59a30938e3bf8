/*
 * Binds the views of the driver-search bottom sheet layout. That layout is inflated directly into
 * a required parent, and the parent then serves as the root for every lookup. bind() checks nine
 * children in field order and throws NullPointerException naming the first one it cannot find. No
 * cast is applied to the root, so any View type is accepted.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;

/**
 * View binding for the <code>vehicle_for_hire_driver_search_bottom_sheet.xml</code> layout.
 */
public final class VehicleForHireDriverSearchBottomSheetBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate(), not a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LoadableButton vfhDriverSearchBtnAbort;

  @NonNull
  public final LoadableButton vfhDriverSearchBtnCancel;

  @NonNull
  public final LoadableButton vfhDriverSearchBtnRetry;

  /**
   * The Space and the Guideline take part in layout only. A missing one still makes bind() fail
   * like any other required view.
   */
  @NonNull
  public final Space vfhDriverSearchBtnSpace;

  @NonNull
  public final ImageView vfhDriverSearchImage;

  @NonNull
  public final Guideline vfhDriverSearchImageGuide;

  @NonNull
  public final TextView vfhDriverSearchMessage;

  @NonNull
  public final LinearProgressIndicator vfhDriverSearchProgressIndicator;

  @NonNull
  public final TextView vfhDriverSearchTitle;

  private VehicleForHireDriverSearchBottomSheetBinding(@NonNull View rootView,
      @NonNull LoadableButton vfhDriverSearchBtnAbort,
      @NonNull LoadableButton vfhDriverSearchBtnCancel,
      @NonNull LoadableButton vfhDriverSearchBtnRetry, @NonNull Space vfhDriverSearchBtnSpace,
      @NonNull ImageView vfhDriverSearchImage, @NonNull Guideline vfhDriverSearchImageGuide,
      @NonNull TextView vfhDriverSearchMessage,
      @NonNull LinearProgressIndicator vfhDriverSearchProgressIndicator,
      @NonNull TextView vfhDriverSearchTitle) {
    this.rootView = rootView;
    this.vfhDriverSearchBtnAbort = vfhDriverSearchBtnAbort;
    this.vfhDriverSearchBtnCancel = vfhDriverSearchBtnCancel;
    this.vfhDriverSearchBtnRetry = vfhDriverSearchBtnRetry;
    this.vfhDriverSearchBtnSpace = vfhDriverSearchBtnSpace;
    this.vfhDriverSearchImage = vfhDriverSearchImage;
    this.vfhDriverSearchImageGuide = vfhDriverSearchImageGuide;
    this.vfhDriverSearchMessage = vfhDriverSearchMessage;
    this.vfhDriverSearchProgressIndicator = vfhDriverSearchProgressIndicator;
    this.vfhDriverSearchTitle = vfhDriverSearchTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleForHireDriverSearchBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, hence the explicit check before inflating
    // into parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why parent, not a
    // returned root, is bound next.
    inflater.inflate(R.layout.vehicle_for_hire_driver_search_bottom_sheet, parent);
    // Lookups in bind() run across all of parent's children, including any it held before this
    // call.
    return bind(parent);
  }

  @NonNull
  public static VehicleForHireDriverSearchBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the ID of the first required view that is missing.
    int id;
    // The first null lookup breaks out with id still set to that view's ID. For example, if abort
    // through guideline are present but the message view is absent, the exception names
    // R.id.vfh_driver_search_message and the last two views are never searched.
    missingId: {
      id = R.id.vfh_driver_search_btn_abort;
      LoadableButton vfhDriverSearchBtnAbort = ViewBindings.findChildViewById(rootView, id);
      if (vfhDriverSearchBtnAbort == null) {
        break missingId;
      }

      id = R.id.vfh_driver_search_btn_cancel;
      LoadableButton vfhDriverSearchBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (vfhDriverSearchBtnCancel == null) {
        break missingId;
      }

      id = R.id.vfh_driver_search_btn_retry;
      LoadableButton vfhDriverSearchBtnRetry = ViewBindings.findChildViewById(rootView, id);
      if (vfhDriverSearchBtnRetry == null) {
        break missingId;
      }

      id = R.id.vfh_driver_search_btn_space;
      Space vfhDriverSearchBtnSpace = ViewBindings.findChildViewById(rootView, id);
      if (vfhDriverSearchBtnSpace == null) {
        break missingId;
      }

      id = R.id.vfh_driver_search_image;
      ImageView vfhDriverSearchImage = ViewBindings.findChildViewById(rootView, id);
      if (vfhDriverSearchImage == null) {
        break missingId;
      }

      id = R.id.vfh_driver_search_image_guide;
      Guideline vfhDriverSearchImageGuide = ViewBindings.findChildViewById(rootView, id);
      if (vfhDriverSearchImageGuide == null) {
        break missingId;
      }

      id = R.id.vfh_driver_search_message;
      TextView vfhDriverSearchMessage = ViewBindings.findChildViewById(rootView, id);
      if (vfhDriverSearchMessage == null) {
        break missingId;
      }

      id = R.id.vfh_driver_search_progress_indicator;
      LinearProgressIndicator vfhDriverSearchProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vfhDriverSearchProgressIndicator == null) {
        break missingId;
      }

      id = R.id.vfh_driver_search_title;
      TextView vfhDriverSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (vfhDriverSearchTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. rootView is kept as given, without a cast,
      // because it is the parent container.
      return new VehicleForHireDriverSearchBottomSheetBinding(rootView, vfhDriverSearchBtnAbort,
          vfhDriverSearchBtnCancel, vfhDriverSearchBtnRetry, vfhDriverSearchBtnSpace,
          vfhDriverSearchImage, vfhDriverSearchImageGuide, vfhDriverSearchMessage,
          vfhDriverSearchProgressIndicator, vfhDriverSearchTitle);
    }
    // Resolves the failed numeric ID to its resource name for the message. getResourceName throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
