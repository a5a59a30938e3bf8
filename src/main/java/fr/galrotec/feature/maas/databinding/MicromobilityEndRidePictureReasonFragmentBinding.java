/*
 * Binds the views of the end-ride picture-reason screen to typed fields. inflate reads the layout
 * resource, optionally attaches it to a parent, and passes the root to bind. bind resolves five
 * child views by id and casts the root to LinearLayoutCompat. The private constructor sets every
 * field once, and bind is its only caller, so an instance always holds all children. A layout that
 * lacks any of them throws a NullPointerException naming the missing id instead of producing a
 * partly filled binding.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class MicromobilityEndRidePictureReasonFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to LinearLayoutCompat, so a layout with any
   * other root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ActionBarWidget micromobilityEndRidePictureReasonActionBar;

  @NonNull
  public final RadioGroup micromobilityEndRidePictureReasonRadioGroup;

  @NonNull
  public final View micromobilityEndRidePictureReasonSeparator;

  @NonNull
  public final TextView micromobilityEndRidePictureReasonTitle;

  @NonNull
  public final LoadableButton micromobilityEndRidePictureReasonValidateBtn;

  private MicromobilityEndRidePictureReasonFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ActionBarWidget micromobilityEndRidePictureReasonActionBar,
      @NonNull RadioGroup micromobilityEndRidePictureReasonRadioGroup,
      @NonNull View micromobilityEndRidePictureReasonSeparator,
      @NonNull TextView micromobilityEndRidePictureReasonTitle,
      @NonNull LoadableButton micromobilityEndRidePictureReasonValidateBtn) {
    this.rootView = rootView;
    this.micromobilityEndRidePictureReasonActionBar = micromobilityEndRidePictureReasonActionBar;
    this.micromobilityEndRidePictureReasonRadioGroup = micromobilityEndRidePictureReasonRadioGroup;
    this.micromobilityEndRidePictureReasonSeparator = micromobilityEndRidePictureReasonSeparator;
    this.micromobilityEndRidePictureReasonTitle = micromobilityEndRidePictureReasonTitle;
    this.micromobilityEndRidePictureReasonValidateBtn = micromobilityEndRidePictureReasonValidateBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MicromobilityEndRidePictureReasonFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicromobilityEndRidePictureReasonFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand. When attaching,
    // LayoutInflater returns the parent, not the layout, so this keeps bind working on the
    // layout's own root.
    View root = inflater.inflate(R.layout.micromobility_end_ride_picture_reason_fragment, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but it must be non-null whenever attachToParent is
      // true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicromobilityEndRidePictureReasonFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the view that was
    // not found. For example, if the title is absent, control leaves the block with id set to the
    // title's id. Only a complete set of views reaches the return inside.
    missingId: {
      id = R.id.micromobility_end_ride_picture_reason_action_bar;
      ActionBarWidget micromobilityEndRidePictureReasonActionBar = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityEndRidePictureReasonActionBar == null) {
        break missingId;
      }

      id = R.id.micromobility_end_ride_picture_reason_radio_group;
      RadioGroup micromobilityEndRidePictureReasonRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityEndRidePictureReasonRadioGroup == null) {
        break missingId;
      }

      id = R.id.micromobility_end_ride_picture_reason_separator;
      View micromobilityEndRidePictureReasonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityEndRidePictureReasonSeparator == null) {
        break missingId;
      }

      id = R.id.micromobility_end_ride_picture_reason_title;
      TextView micromobilityEndRidePictureReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityEndRidePictureReasonTitle == null) {
        break missingId;
      }

      id = R.id.micromobility_end_ride_picture_reason_validate_btn;
      LoadableButton micromobilityEndRidePictureReasonValidateBtn = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityEndRidePictureReasonValidateBtn == null) {
        break missingId;
      }

      // The cast runs only after all five children are found, so a missing child is reported
      // before a wrong root type.
      return new MicromobilityEndRidePictureReasonFragmentBinding((LinearLayoutCompat) rootView,
          micromobilityEndRidePictureReasonActionBar, micromobilityEndRidePictureReasonRadioGroup,
          micromobilityEndRidePictureReasonSeparator, micromobilityEndRidePictureReasonTitle,
          micromobilityEndRidePictureReasonValidateBtn);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
