/*
 * Binds one row of the provider list: a ConstraintLayout root holding a provider icon, a selection
 * indicator and a vehicle type icon, all of them ImageViews. inflate builds the row from its
 * layout and passes it to bind. bind resolves the three icons in order and throws with the name of
 * the first one that is missing.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;

public final class MicromobilityProviderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView providerProviderIcon;

  @NonNull
  public final ImageView providerSelectedIndicator;

  @NonNull
  public final ImageView providerVehicleTypeIcon;

  private MicromobilityProviderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView providerProviderIcon, @NonNull ImageView providerSelectedIndicator,
      @NonNull ImageView providerVehicleTypeIcon) {
    this.rootView = rootView;
    this.providerProviderIcon = providerProviderIcon;
    this.providerSelectedIndicator = providerSelectedIndicator;
    this.providerVehicleTypeIcon = providerVehicleTypeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicromobilityProviderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the row is created unattached and without a
    // parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicromobilityProviderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.micromobility_provider_item, parent, false);
    // Adding is done here, not by the inflater, and it requires a non-null parent when
    // attachToRoot is true.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicromobilityProviderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, so these icons may sit at any depth
      // under the root, not only as direct children.
      id = R.id.provider_provider_icon;
      ImageView providerProviderIcon = ViewBindings.findChildViewById(rootView, id);
      if (providerProviderIcon == null) {
        break missingId;
      }

      id = R.id.provider_selected_indicator;
      ImageView providerSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (providerSelectedIndicator == null) {
        break missingId;
      }

      id = R.id.provider_vehicle_type_icon;
      ImageView providerVehicleTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (providerVehicleTypeIcon == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast of the root throws
      // ClassCastException if the item layout's root is not a ConstraintLayout.
      return new MicromobilityProviderItemBinding((ConstraintLayout) rootView,
          providerProviderIcon, providerSelectedIndicator, providerVehicleTypeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
