/*
 * View binding for the onboarding activity layout. inflate builds the view tree and always ends in
 * bind, which looks up the single required child, the fragment container, and stores typed
 * references to it and to the root. The root ConstraintLayout is exposed both through getRoot()
 * and as onboardingRootLayout, because bind casts the root itself into that field rather than
 * searching for it.
 */
package fr.galrotec.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.app.android.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout onboardingRootLayout;

  @NonNull
  public final FragmentContainerView onboardingStepContainer;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout onboardingRootLayout,
      @NonNull FragmentContainerView onboardingStepContainer) {
    this.rootView = rootView;
    this.onboardingRootLayout = onboardingRootLayout;
    this.onboardingStepContainer = onboardingStepContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params declared on the root in XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and attached by hand below, so bind receives the
    // layout's own root instead of the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent even though the
      // parameter is marked Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup or null check here: the root is always present, so this step can never break out
      // of the block.
      ConstraintLayout onboardingRootLayout = (ConstraintLayout) rootView;

      id = R.id.onboarding_step_container;
      FragmentContainerView onboardingStepContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStepContainer == null) {
        break missingId;
      }

      return new ActivityOnboardingBinding((ConstraintLayout) rootView, onboardingRootLayout,
          onboardingStepContainer);
    }
    // id still holds the lookup that failed, so the message names that view; getResourceName
    // throws instead if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
