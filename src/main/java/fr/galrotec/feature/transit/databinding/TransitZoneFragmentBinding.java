/*
 * Binds the zone fragment layout, whose root is a ConstraintLayout holding a Lottie animation view
 * and a NavIconBottomSheetLayout. Unlike the parent-inflating bindings, inflate creates a
 * standalone root, optionally adds it to a parent, and then binds that root. bind checks both
 * child ids before casting the root.
 */
package fr.galrotec.feature.transit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.galrotec.feature.transit.R;
import fr.galrotec.library.design.ui.template.NavIconBottomSheetLayout;

public final class TransitZoneFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView contentAnimationView;

  @NonNull
  public final NavIconBottomSheetLayout transitZoneContentLayout;

  private TransitZoneFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView contentAnimationView,
      @NonNull NavIconBottomSheetLayout transitZoneContentLayout) {
    this.rootView = rootView;
    this.contentAnimationView = contentAnimationView;
    this.transitZoneContentLayout = transitZoneContentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitZoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitZoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params here; attaching is done
    // separately below so that the returned view is the layout's own root rather than the parent.
    // parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.transit_zone_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitZoneFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.content_animation_view;
      LottieAnimationView contentAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (contentAnimationView == null) {
        break missingId;
      }

      id = R.id.transit_zone_content_layout;
      NavIconBottomSheetLayout transitZoneContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (transitZoneContentLayout == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a missing child is reported before a root of the
      // wrong type, which would throw ClassCastException.
      return new TransitZoneFragmentBinding((ConstraintLayout) rootView, contentAnimationView,
          transitZoneContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
