/*
 * View binding for the micromobility_end_ride_picture_activity layout, whose root view is itself a
 * FragmentContainerView. The inflate overloads build the layout and hand the root to bind. bind
 * casts the root and stores it in both fields, so the binding has no child views to look up.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.maas.R;

public final class MicromobilityEndRidePictureActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView maasEndRidePictureNavHostFragmentContainer;

  private MicromobilityEndRidePictureActivityBinding(
      @NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView maasEndRidePictureNavHostFragmentContainer) {
    this.rootView = rootView;
    this.maasEndRidePictureNavHostFragmentContainer = maasEndRidePictureNavHostFragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MicromobilityEndRidePictureActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have nothing to resolve against, so the
    // caller must set layout params itself if it needs them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicromobilityEndRidePictureActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards, because LayoutInflater
    // returns the parent rather than the layout root when it attaches, and bind needs the root.
    View root = inflater.inflate(R.layout.micromobility_end_ride_picture_activity, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicromobilityEndRidePictureActivityBinding bind(@NonNull View rootView) {
    // The check gives a named NullPointerException even though the parameter is annotated NonNull,
    // because that annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so getRoot() and this field refer to the same view. If the
    // layout root is any other type, this cast throws a ClassCastException.
    FragmentContainerView maasEndRidePictureNavHostFragmentContainer = (FragmentContainerView) rootView;

    return new MicromobilityEndRidePictureActivityBinding((FragmentContainerView) rootView,
        maasEndRidePictureNavHostFragmentContainer);
  }
}
