/*
 * Wraps the plans_item_loading layout, whose root is itself a LottieAnimationView with no child
 * views to look up. bind therefore only checks rootView for null and casts it, and getRoot returns
 * that animation view.
 */
package fr.galrotec.feature.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import fr.galrotec.feature.plans.R;

/**
 * A view binding class for the layout {@code R.layout.plans_item_loading}.
 */
public final class PlansItemLoadingBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  /**
   * Private; bind is the only path to an instance, and it requires a non-null LottieAnimationView.
   */
  private PlansItemLoadingBinding(@NonNull LottieAnimationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the animation view itself. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.plans_item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansItemLoadingBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is the only case this method reports by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a LottieAnimationView, otherwise a
    // ClassCastException is thrown.
    return new PlansItemLoadingBinding((LottieAnimationView) rootView);
  }
}
