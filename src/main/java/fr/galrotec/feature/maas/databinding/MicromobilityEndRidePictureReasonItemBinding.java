/*
 * Wraps the reason-item layout, whose root is itself a MaterialRadioButton. The binding therefore
 * has no child fields, and getRoot returns that button. inflate reads the layout and optionally
 * adds it to a parent, and bind checks the root and casts it.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import fr.galrotec.feature.maas.R;

public final class MicromobilityEndRidePictureReasonItemBinding implements ViewBinding {
  @NonNull
  private final MaterialRadioButton rootView;

  private MicromobilityEndRidePictureReasonItemBinding(@NonNull MaterialRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MicromobilityEndRidePictureReasonItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicromobilityEndRidePictureReasonItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so the view passed to bind is the radio
    // button itself and not the parent.
    View root = inflater.inflate(R.layout.micromobility_end_ride_picture_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicromobilityEndRidePictureReasonItemBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard against a null root. A
    // root of another type fails at the cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MicromobilityEndRidePictureReasonItemBinding((MaterialRadioButton) rootView);
  }
}
