/*
 * Binds a layout with a ConstraintLayout root shown when camera permission is denied for
 * micromobility. It holds an action bar, an image, a description and two text views whose ids mark
 * them as buttons, one to activate the camera and one for manual unlock. Both inflate overloads
 * create the layout unattached, add it to a parent only on request, and delegate to bind. bind
 * looks up the five children by id in a fixed order and casts the root only when all are present;
 * otherwise it throws, naming the first absent id.
 */
package fr.galrotec.feature.maas.databinding;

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

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class MicromobilityCameraPermissionDeniedFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarWidget micromobilityCameraPermissionDeniedActionBar;

  @NonNull
  public final TextView micromobilityCameraPermissionDeniedDescription;

  @NonNull
  public final ImageView micromobilityCameraPermissionDeniedImage;

  @NonNull
  public final TextView micromobilityCameraPermissionDeniedManualUnlockButton;

  @NonNull
  public final TextView micromobilityPermissionDeniedActivateCameraButton;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private MicromobilityCameraPermissionDeniedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarWidget micromobilityCameraPermissionDeniedActionBar,
      @NonNull TextView micromobilityCameraPermissionDeniedDescription,
      @NonNull ImageView micromobilityCameraPermissionDeniedImage,
      @NonNull TextView micromobilityCameraPermissionDeniedManualUnlockButton,
      @NonNull TextView micromobilityPermissionDeniedActivateCameraButton) {
    this.rootView = rootView;
    this.micromobilityCameraPermissionDeniedActionBar = micromobilityCameraPermissionDeniedActionBar;
    this.micromobilityCameraPermissionDeniedDescription = micromobilityCameraPermissionDeniedDescription;
    this.micromobilityCameraPermissionDeniedImage = micromobilityCameraPermissionDeniedImage;
    this.micromobilityCameraPermissionDeniedManualUnlockButton = micromobilityCameraPermissionDeniedManualUnlockButton;
    this.micromobilityPermissionDeniedActivateCameraButton = micromobilityPermissionDeniedActivateCameraButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicromobilityCameraPermissionDeniedFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root is created without container layout params and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicromobilityCameraPermissionDeniedFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params and the explicit
    // addView below does the attaching. With attachToParent true, a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.micromobility_camera_permission_denied_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicromobilityCameraPermissionDeniedFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run from the action bar to the activate-camera button. If the image and the
      // description are both missing, id holds the description id at the break, because the
      // description is checked first, and that id is reported.
      id = R.id.micromobility_camera_permission_denied_action_bar;
      ActionBarWidget micromobilityCameraPermissionDeniedActionBar = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityCameraPermissionDeniedActionBar == null) {
        break missingId;
      }

      id = R.id.micromobility_camera_permission_denied_description;
      TextView micromobilityCameraPermissionDeniedDescription = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityCameraPermissionDeniedDescription == null) {
        break missingId;
      }

      id = R.id.micromobility_camera_permission_denied_image;
      ImageView micromobilityCameraPermissionDeniedImage = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityCameraPermissionDeniedImage == null) {
        break missingId;
      }

      id = R.id.micromobility_camera_permission_denied_manual_unlock_button;
      TextView micromobilityCameraPermissionDeniedManualUnlockButton = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityCameraPermissionDeniedManualUnlockButton == null) {
        break missingId;
      }

      id = R.id.micromobility_permission_denied_activate_camera_button;
      TextView micromobilityPermissionDeniedActivateCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityPermissionDeniedActivateCameraButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens after the lookups, so a layout with the wrong root type
      // but all children present fails with ClassCastException.
      return new MicromobilityCameraPermissionDeniedFragmentBinding((ConstraintLayout) rootView,
          micromobilityCameraPermissionDeniedActionBar, micromobilityCameraPermissionDeniedDescription,
          micromobilityCameraPermissionDeniedImage, micromobilityCameraPermissionDeniedManualUnlockButton,
          micromobilityPermissionDeniedActivateCameraButton);
    }
    // getResourceName maps the stored id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
