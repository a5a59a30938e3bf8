/*
 * Binds the transit details screen: a ConstraintLayout root holding a Lottie animation view and a
 * NavIconBottomSheetLayout for the content. The inflate overloads build the layout detached,
 * optionally add it to a parent, and pass the new root to bind. bind looks up both children and
 * reports the first missing one by resource name in a NullPointerException.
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

public final class TransitDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView contentAnimationView;

  @NonNull
  public final NavIconBottomSheetLayout transitContentLayout;

  private TransitDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView contentAnimationView,
      @NonNull NavIconBottomSheetLayout transitContentLayout) {
    this.root = rootView;
    this.contentAnimationView = contentAnimationView;
    this.transitContentLayout = transitContentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TransitDetailsFragmentBinding bind(@NonNull View rootView) {
    // The last looked-up ID is reported when a required view is missing.
    int id;
    // content_animation_view is checked first, so when both views are absent the message names it
    // rather than transit_content_layout.
    missingId: {
      id = R.id.content_animation_view;
      LottieAnimationView contentAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (contentAnimationView == null) {
        break missingId;
      }

      id = R.id.transit_content_layout;
      NavIconBottomSheetLayout transitContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (transitContentLayout == null) {
        break missingId;
      }

      // The cast assumes the top view is a ConstraintLayout, which matches the root field's
      // declared type.
      return new TransitDetailsFragmentBinding((ConstraintLayout) rootView, contentAnimationView,
          transitContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransitDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than the parent, which is what
    // bind needs, and the parent only sizes it. Calling with attachToParent true and a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.transit_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
