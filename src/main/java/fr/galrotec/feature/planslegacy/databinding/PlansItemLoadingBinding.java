/*
 * View binding for plans_item_loading, whose root is a LottieAnimationView with no required
 * children, so bind has nothing to look up and only wraps the root after a null check.
 */
package fr.galrotec.feature.planslegacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import fr.galrotec.feature.planslegacy.R;

public final class PlansItemLoadingBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plans_item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansItemLoadingBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is turned into a
    // NullPointerException with the message "rootView" right here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LottieAnimationView throws ClassCastException at this cast.
    return new PlansItemLoadingBinding((LottieAnimationView) rootView);
  }
}
