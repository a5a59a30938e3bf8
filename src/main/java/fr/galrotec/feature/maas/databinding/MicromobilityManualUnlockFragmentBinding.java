/*
 * Gives typed access to the sixteen named views of the manual unlock screen under a
 * ConstraintLayout root. Both inflate overloads inflate the layout, optionally add it to a parent,
 * and pass the root to bind. bind resolves each id in a fixed order and stops at the first absent
 * view, throwing with that view's resource name. Only when all sixteen views are found does it
 * call the private constructor. The fields are final, so a binding always reflects the views found
 * at bind time.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.design.ui.widget.ErrorView;
import fr.galrotec.library.design.ui.widget.LoadableButton;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class MicromobilityManualUnlockFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its ConstraintLayout type, which narrows the
   * View return type declared by ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView micromobilityManualLabel;

  @NonNull
  public final ActionBarWidget micromobilityManualUnlockActionBar;

  @NonNull
  public final Space micromobilityManualUnlockBottomSpace;

  @NonNull
  public final View micromobilityManualUnlockCardBg;

  @NonNull
  public final View micromobilityManualUnlockDivider;

  /**
   * This field and micromobilityManualUnlockTypeEditText have the same TextInputEditText type, so
   * only their ids tell them apart, not their class.
   */
  @NonNull
  public final TextInputEditText micromobilityManualUnlockEditText;

  @NonNull
  public final ErrorView micromobilityManualUnlockFieldError;

  @NonNull
  public final ImageView micromobilityManualUnlockFlashlight;

  @NonNull
  public final TextInputLayout micromobilityManualUnlockIdLayout;

  @NonNull
  public final ImageView micromobilityManualUnlockImg;

  @NonNull
  public final ProgressBar micromobilityManualUnlockProvidersLoader;

  @NonNull
  public final TextView micromobilityManualUnlockScanQr;

  @NonNull
  public final ScrollView micromobilityManualUnlockScrollview;

  @NonNull
  public final TextInputEditText micromobilityManualUnlockTypeEditText;

  @NonNull
  public final TextInputLayout micromobilityManualUnlockTypeLayout;

  @NonNull
  public final LoadableButton micromobilityManualUnlockValidate;

  /**
   * The arguments follow the field order, and bind passes the views by position. Two arguments of
   * the same type, such as the two TextInputEditText or the two ImageView values, would be swapped
   * without any error if the order changed in only one place.
   */
  private MicromobilityManualUnlockFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView micromobilityManualLabel,
      @NonNull ActionBarWidget micromobilityManualUnlockActionBar,
      @NonNull Space micromobilityManualUnlockBottomSpace, @NonNull View micromobilityManualUnlockCardBg,
      @NonNull View micromobilityManualUnlockDivider,
      @NonNull TextInputEditText micromobilityManualUnlockEditText,
      @NonNull ErrorView micromobilityManualUnlockFieldError,
      @NonNull ImageView micromobilityManualUnlockFlashlight,
      @NonNull TextInputLayout micromobilityManualUnlockIdLayout,
      @NonNull ImageView micromobilityManualUnlockImg,
      @NonNull ProgressBar micromobilityManualUnlockProvidersLoader,
      @NonNull TextView micromobilityManualUnlockScanQr,
      @NonNull ScrollView micromobilityManualUnlockScrollview,
      @NonNull TextInputEditText micromobilityManualUnlockTypeEditText,
      @NonNull TextInputLayout micromobilityManualUnlockTypeLayout,
      @NonNull LoadableButton micromobilityManualUnlockValidate) {
    this.rootView = rootView;
    this.micromobilityManualLabel = micromobilityManualLabel;
    this.micromobilityManualUnlockActionBar = micromobilityManualUnlockActionBar;
    this.micromobilityManualUnlockBottomSpace = micromobilityManualUnlockBottomSpace;
    this.micromobilityManualUnlockCardBg = micromobilityManualUnlockCardBg;
    this.micromobilityManualUnlockDivider = micromobilityManualUnlockDivider;
    this.micromobilityManualUnlockEditText = micromobilityManualUnlockEditText;
    this.micromobilityManualUnlockFieldError = micromobilityManualUnlockFieldError;
    this.micromobilityManualUnlockFlashlight = micromobilityManualUnlockFlashlight;
    this.micromobilityManualUnlockIdLayout = micromobilityManualUnlockIdLayout;
    this.micromobilityManualUnlockImg = micromobilityManualUnlockImg;
    this.micromobilityManualUnlockProvidersLoader = micromobilityManualUnlockProvidersLoader;
    this.micromobilityManualUnlockScanQr = micromobilityManualUnlockScanQr;
    this.micromobilityManualUnlockScrollview = micromobilityManualUnlockScrollview;
    this.micromobilityManualUnlockTypeEditText = micromobilityManualUnlockTypeEditText;
    this.micromobilityManualUnlockTypeLayout = micromobilityManualUnlockTypeLayout;
    this.micromobilityManualUnlockValidate = micromobilityManualUnlockValidate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicromobilityManualUnlockFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place getRoot in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicromobilityManualUnlockFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent stays false lets the inflater give the root layout
    // parameters from the parent without adding it. The explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.micromobility_manual_unlock_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. With a null parent, this call
      // throws.
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static MicromobilityManualUnlockFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the view that was not found.
    missingId: {
      // The label is looked up first, so its absence is reported even when other views are also
      // missing.
      id = R.id.micromobility_manual_label;
      TextView micromobilityManualLabel = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityManualLabel == null) {
        break missingId;
      }

      id = R.id.micromobility_manual_unlock_action_bar;
      ActionBarWidget micromobilityManualUnlockActionBar = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityManualUnlockActionBar == null) {
        break missingId;
      }

      id = R.id.micromobility_manual_unlock_bottom_space;
      Space micromobilityManualUnlockBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityManualUnlockBottomSpace == null) {
        break missingId;
      }

      id = R.id.micromobility_manual_unlock_card_bg;
      View micromobilityManualUnlockCardBg = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityManualUnlockCardBg == null) {
        break missingId;
      }

      id = R.id.micromobility_manual_unlock_divider;
      View micromobilityManualUnlockDivider = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityManualUnlockDivider == null) {
        break missingId;
      }

      id = R.id.micromobility_manual_unlock_edit_text;
      TextInputEditText micromobilityManualUnlockEditText = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityManualUnlockEditText == null) {
        break missingId;
      }

      id = R.id.micromobility_manual_unlock_field_error;
      ErrorView micromobilityManualUnlockFieldError = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityManualUnlockFieldError == null) {
        break missingId;
      }

      // Example: if the layout lacks the flashlight icon, the seven lookups before it succeed and
      // id becomes the flashlight id. The break then skips the rest, including the scan link and
      // the validate button, and the message names the flashlight id.
      id = R.id.micromobility_manual_unlock_flashlight;
      ImageView micromobilityManualUnlockFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityManualUnlockFlashlight == null) {
        break missingId;
      }

      id = R.id.micromobility_manual_unlock_id_layout;
      TextInputLayout micromobilityManualUnlockIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityManualUnlockIdLayout == null) {
        break missingId;
      }

      id = R.id.micromobility_manual_unlock_img;
      ImageView micromobilityManualUnlockImg = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityManualUnlockImg == null) {
        break missingId;
      }

      id = R.id.micromobility_manual_unlock_providers_loader;
      ProgressBar micromobilityManualUnlockProvidersLoader = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityManualUnlockProvidersLoader == null) {
        break missingId;
      }

      id = R.id.micromobility_manual_unlock_scan_qr;
      TextView micromobilityManualUnlockScanQr = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityManualUnlockScanQr == null) {
        break missingId;
      }

      id = R.id.micromobility_manual_unlock_scrollview;
      // The result is assigned to a ScrollView local, so a view of an unrelated class under this
      // id fails with ClassCastException instead of being reported as missing.
      ScrollView micromobilityManualUnlockScrollview = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityManualUnlockScrollview == null) {
        break missingId;
      }

      id = R.id.micromobility_manual_unlock_type_edit_text;
      TextInputEditText micromobilityManualUnlockTypeEditText = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityManualUnlockTypeEditText == null) {
        break missingId;
      }

      id = R.id.micromobility_manual_unlock_type_layout;
      TextInputLayout micromobilityManualUnlockTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityManualUnlockTypeLayout == null) {
        break missingId;
      }

      id = R.id.micromobility_manual_unlock_validate;
      LoadableButton micromobilityManualUnlockValidate = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityManualUnlockValidate == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. All sixteen lookups have succeeded
      // by this point, so a different root type fails here with ClassCastException rather than
      // with the missing-view message.
      return new MicromobilityManualUnlockFragmentBinding((ConstraintLayout) rootView,
          micromobilityManualLabel, micromobilityManualUnlockActionBar,
          micromobilityManualUnlockBottomSpace, micromobilityManualUnlockCardBg,
          micromobilityManualUnlockDivider, micromobilityManualUnlockEditText,
          micromobilityManualUnlockFieldError, micromobilityManualUnlockFlashlight,
          micromobilityManualUnlockIdLayout, micromobilityManualUnlockImg,
          micromobilityManualUnlockProvidersLoader, micromobilityManualUnlockScanQr,
          micromobilityManualUnlockScrollview, micromobilityManualUnlockTypeEditText,
          micromobilityManualUnlockTypeLayout, micromobilityManualUnlockValidate);
    }
    // Converts the last id that was attempted into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
