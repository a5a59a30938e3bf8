/*
 * Gives typed access to the views of the selected-vehicle bottom sheet so callers can reach them
 * without repeated lookups. inflate places the layout straight into a required parent and then
 * binds that parent, so the parent itself becomes the root. bind looks up the seven child views by
 * id in a fixed order. It builds the holder only when every lookup succeeds. The first miss ends
 * the search, and that view is reported by its resource name. All fields are final and are set
 * once in the private constructor.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.design.ui.widget.MicromobilityInformationView;

public final class MicromobilityInformationSelectedBottomSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View micromobilityInformationSelectedBottomSheetContentBg;

  @NonNull
  public final View micromobilityInformationSelectedBottomSheetFooterSeparator;

  @NonNull
  public final AppCompatTextView micromobilityInformationSelectedBottomSheetScanBtn;

  @NonNull
  public final AppCompatImageView micromobilityInformationSelectedBottomSheetVendorLogo;

  @NonNull
  public final View micromobilityInformationSelectedBottomSheetVendorLogoBg;

  @NonNull
  public final LottieAnimationView micromobilityInformationSelectedBottomSheetVendorLogoLoader;

  @NonNull
  public final MicromobilityInformationView micromobilityInformationSelectedBottomSheetWidget;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor only stores the references and does no checks of its own.
   */
  private MicromobilityInformationSelectedBottomSheetBinding(@NonNull View rootView,
      @NonNull View micromobilityInformationSelectedBottomSheetContentBg,
      @NonNull View micromobilityInformationSelectedBottomSheetFooterSeparator,
      @NonNull AppCompatTextView micromobilityInformationSelectedBottomSheetScanBtn,
      @NonNull AppCompatImageView micromobilityInformationSelectedBottomSheetVendorLogo,
      @NonNull View micromobilityInformationSelectedBottomSheetVendorLogoBg,
      @NonNull LottieAnimationView micromobilityInformationSelectedBottomSheetVendorLogoLoader,
      @NonNull MicromobilityInformationView micromobilityInformationSelectedBottomSheetWidget) {
    this.rootView = rootView;
    this.micromobilityInformationSelectedBottomSheetContentBg = micromobilityInformationSelectedBottomSheetContentBg;
    this.micromobilityInformationSelectedBottomSheetFooterSeparator = micromobilityInformationSelectedBottomSheetFooterSeparator;
    this.micromobilityInformationSelectedBottomSheetScanBtn = micromobilityInformationSelectedBottomSheetScanBtn;
    this.micromobilityInformationSelectedBottomSheetVendorLogo = micromobilityInformationSelectedBottomSheetVendorLogo;
    this.micromobilityInformationSelectedBottomSheetVendorLogoBg = micromobilityInformationSelectedBottomSheetVendorLogoBg;
    this.micromobilityInformationSelectedBottomSheetVendorLogoLoader = micromobilityInformationSelectedBottomSheetVendorLogoLoader;
    this.micromobilityInformationSelectedBottomSheetWidget = micromobilityInformationSelectedBottomSheetWidget;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MicromobilityInformationSelectedBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is checked here because the layout is attached into it and then used as the root.
    // A null parent therefore fails at this point with the message "parent", not deeper inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so this overload offers no
    // choice of whether to attach.
    inflater.inflate(R.layout.micromobility_information_selected_bottom_sheet, parent);
    // Binding the parent rather than using the inflated result makes the lookups search the
    // parent's children, which is where the inflated views now sit.
    return bind(parent);
  }

  @NonNull
  public static MicromobilityInformationSelectedBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup either breaks out to the error path below or falls through to the next one. The
    // block ends normally only through the return after the last lookup.
    missingId: {
      // Example: if the first two views exist but the scan button does not, id holds the scan
      // button's id when the break fires, so that id is the one named in the exception.
      id = R.id.micromobility_information_selected_bottom_sheet_content_bg;
      View micromobilityInformationSelectedBottomSheetContentBg = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationSelectedBottomSheetContentBg == null) {
        break missingId;
      }

      id = R.id.micromobility_information_selected_bottom_sheet_footer_separator;
      View micromobilityInformationSelectedBottomSheetFooterSeparator = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationSelectedBottomSheetFooterSeparator == null) {
        break missingId;
      }

      id = R.id.micromobility_information_selected_bottom_sheet_scan_btn;
      AppCompatTextView micromobilityInformationSelectedBottomSheetScanBtn = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationSelectedBottomSheetScanBtn == null) {
        break missingId;
      }

      id = R.id.micromobility_information_selected_bottom_sheet_vendor_logo;
      AppCompatImageView micromobilityInformationSelectedBottomSheetVendorLogo = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationSelectedBottomSheetVendorLogo == null) {
        break missingId;
      }

      id = R.id.micromobility_information_selected_bottom_sheet_vendor_logo_bg;
      View micromobilityInformationSelectedBottomSheetVendorLogoBg = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationSelectedBottomSheetVendorLogoBg == null) {
        break missingId;
      }

      id = R.id.micromobility_information_selected_bottom_sheet_vendor_logo_loader;
      LottieAnimationView micromobilityInformationSelectedBottomSheetVendorLogoLoader = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationSelectedBottomSheetVendorLogoLoader == null) {
        break missingId;
      }

      id = R.id.micromobility_information_selected_bottom_sheet_widget;
      // The widget is looked up last, so its absence is reported only when all six earlier views
      // were found. When several views are missing, only the first in this order is named.
      MicromobilityInformationView micromobilityInformationSelectedBottomSheetWidget = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationSelectedBottomSheetWidget == null) {
        break missingId;
      }

      return new MicromobilityInformationSelectedBottomSheetBinding(rootView,
          micromobilityInformationSelectedBottomSheetContentBg,
          micromobilityInformationSelectedBottomSheetFooterSeparator,
          micromobilityInformationSelectedBottomSheetScanBtn,
          micromobilityInformationSelectedBottomSheetVendorLogo,
          micromobilityInformationSelectedBottomSheetVendorLogoBg,
          micromobilityInformationSelectedBottomSheetVendorLogoLoader,
          micromobilityInformationSelectedBottomSheetWidget);
    }
    // getResourceName turns the numeric id into its package:type/name form, which gives a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with a NullPointerException, which is the same exception type
    // thrown by the null-parent check in inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
