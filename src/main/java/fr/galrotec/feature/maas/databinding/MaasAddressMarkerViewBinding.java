/*
 * Binds the address marker layout, whose root must be a ConstraintLayout, to its icon and label
 * fields. inflate builds the layout detached and adds it to a parent only on request. bind looks
 * up the icon and then the label, and throws a NullPointerException naming the first of them that
 * is not found.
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

public final class MaasAddressMarkerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView maasAddressMarkerIcon;

  @NonNull
  public final TextView maasAddressMarkerLabel;

  private MaasAddressMarkerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView maasAddressMarkerIcon, @NonNull TextView maasAddressMarkerLabel) {
    this.rootView = rootView;
    this.maasAddressMarkerIcon = maasAddressMarkerIcon;
    this.maasAddressMarkerLabel = maasAddressMarkerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaasAddressMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaasAddressMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the view detached while parent, if given, supplies layout params;
    // attachToParent true requires a non-null parent, or addView is called on null.
    View root = inflater.inflate(R.layout.maas_address_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaasAddressMarkerViewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // If the icon is missing, the label is never looked up and the message names the icon id.
    missingId: {
      id = R.id.maas_address_marker_icon;
      ImageView maasAddressMarkerIcon = ViewBindings.findChildViewById(rootView, id);
      if (maasAddressMarkerIcon == null) {
        break missingId;
      }

      id = R.id.maas_address_marker_label;
      TextView maasAddressMarkerLabel = ViewBindings.findChildViewById(rootView, id);
      if (maasAddressMarkerLabel == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException when bind is given a view that is not a
      // ConstraintLayout, and this only happens after both children were found.
      return new MaasAddressMarkerViewBinding((ConstraintLayout) rootView, maasAddressMarkerIcon,
          maasAddressMarkerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
