/*
 * Binds the deselected bottom sheet layout, whose only required child is an AppCompatTextView scan
 * button. inflate adds the layout into a caller-supplied parent and binds against that parent, so
 * getRoot returns the parent. bind finds the button among rootView's children or throws with its
 * resource name.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;

public final class MicromobilityInformationDeselectedBottomSheetBinding implements ViewBinding {
  /**
   * Whatever view bind was given; after inflate this is the parent, not a view created from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView micromobilityInformationDeselectedBottomSheetScanBtn;

  private MicromobilityInformationDeselectedBottomSheetBinding(@NonNull View rootView,
      @NonNull AppCompatTextView micromobilityInformationDeselectedBottomSheetScanBtn) {
    this.rootView = rootView;
    this.micromobilityInformationDeselectedBottomSheetScanBtn = micromobilityInformationDeselectedBottomSheetScanBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MicromobilityInformationDeselectedBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Run-time guard for the non-null parameter, failing before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and bind searches parent's children in order.
    // An earlier child of parent with the same id would therefore be bound instead of the newly
    // inflated button.
    inflater.inflate(R.layout.micromobility_information_deselected_bottom_sheet, parent);
    return bind(parent);
  }

  @NonNull
  public static MicromobilityInformationDeselectedBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.micromobility_information_deselected_bottom_sheet_scan_btn;
      AppCompatTextView micromobilityInformationDeselectedBottomSheetScanBtn = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationDeselectedBottomSheetScanBtn == null) {
        break missingId;
      }

      return new MicromobilityInformationDeselectedBottomSheetBinding(rootView,
          micromobilityInformationDeselectedBottomSheetScanBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
