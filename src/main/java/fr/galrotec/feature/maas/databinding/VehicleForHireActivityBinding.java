/*
 * Binds the views of the vehicle_for_hire_activity layout, whose root is a
 * NetworkAwareConstraintLayout holding two fragment containers. inflate() builds the view tree and
 * hands it to bind(). bind() looks up each required child by ID and throws a NullPointerException
 * naming the first one missing.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.design.ui.widget.network.NetworkAwareConstraintLayout;

/**
 * View binding for the <code>vehicle_for_hire_activity.xml</code> layout.
 */
public final class VehicleForHireActivityBinding implements ViewBinding {
  @NonNull
  private final NetworkAwareConstraintLayout rootView;

  /**
   * Same object as rootView, obtained by casting rather than by an ID lookup, so it can never be
   * reported missing.
   */
  @NonNull
  public final NetworkAwareConstraintLayout networkAwareLayout;

  @NonNull
  public final FragmentContainerView vfhContentContainer;

  @NonNull
  public final FragmentContainerView vfhMapFragment;

  private VehicleForHireActivityBinding(@NonNull NetworkAwareConstraintLayout rootView,
      @NonNull NetworkAwareConstraintLayout networkAwareLayout,
      @NonNull FragmentContainerView vfhContentContainer,
      @NonNull FragmentContainerView vfhMapFragment) {
    this.rootView = rootView;
    this.networkAwareLayout = networkAwareLayout;
    this.vfhContentContainer = vfhContentContainer;
    this.vfhMapFragment = vfhMapFragment;
  }

  @Override
  @NonNull
  public NetworkAwareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleForHireActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleForHireActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the new root, not the parent, is returned. Attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.vehicle_for_hire_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleForHireActivityBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if rootView is not a NetworkAwareConstraintLayout.
    NetworkAwareConstraintLayout networkAwareLayout = (NetworkAwareConstraintLayout) rootView;

    // Holds the ID of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found. For example, if only the map fragment is absent, id holds R.id.vfh_map_fragment.
    missingId: {
      id = R.id.vfh_content_container;
      FragmentContainerView vfhContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (vfhContentContainer == null) {
        break missingId;
      }

      id = R.id.vfh_map_fragment;
      FragmentContainerView vfhMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (vfhMapFragment == null) {
        break missingId;
      }

      return new VehicleForHireActivityBinding((NetworkAwareConstraintLayout) rootView,
          networkAwareLayout, vfhContentContainer, vfhMapFragment);
    }
    // Converts the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
