/*
 * Binds the views of the onboarding_account_features_page_public_transports layout, whose
 * NestedScrollView root contains a title, a description and an image. Either inflate overload
 * builds the tree and hands its root to bind. bind looks up the three children by id, and uses the
 * root for both getRoot and the root-layout field. Its ids match those of the local-stores and
 * tickets bindings, so bind does not check which of these layouts it receives.
 */
package fr.galrotec.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.app.android.R;

public final class OnboardingAccountFeaturesPagePublicTransportsBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; the inflate overloads pass the freshly inflated root.
   */
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final TextView onboardingAccountFeaturesPageDescription;

  @NonNull
  public final ImageView onboardingAccountFeaturesPageImage;

  /**
   * Holds the same NestedScrollView as root; bind assigns it by cast, not by searching
   * descendants.
   */
  @NonNull
  public final NestedScrollView onboardingAccountFeaturesPageRootLayout;

  @NonNull
  public final TextView onboardingAccountFeaturesPageTitle;

  private OnboardingAccountFeaturesPagePublicTransportsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView onboardingAccountFeaturesPageDescription,
      @NonNull ImageView onboardingAccountFeaturesPageImage,
      @NonNull NestedScrollView onboardingAccountFeaturesPageRootLayout,
      @NonNull TextView onboardingAccountFeaturesPageTitle) {
    this.root = rootView;
    this.onboardingAccountFeaturesPageDescription = onboardingAccountFeaturesPageDescription;
    this.onboardingAccountFeaturesPageImage = onboardingAccountFeaturesPageImage;
    this.onboardingAccountFeaturesPageRootLayout = onboardingAccountFeaturesPageRootLayout;
    this.onboardingAccountFeaturesPageTitle = onboardingAccountFeaturesPageTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static OnboardingAccountFeaturesPagePublicTransportsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the root keeps whatever layout params the inflater gives a parentless view
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingAccountFeaturesPagePublicTransportsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag here keeps attaching under the attachToParent check below, which calls
    // addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_account_features_page_public_transports, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingAccountFeaturesPagePublicTransportsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the absent view; for
    // example, if only the image is absent, the message names
    // onboarding_account_features_page_image.
    missingId: {
      id = R.id.onboarding_account_features_page_description;
      TextView onboardingAccountFeaturesPageDescription = ViewBindings.findChildViewById(rootView, id);
      if (onboardingAccountFeaturesPageDescription == null) {
        break missingId;
      }

      id = R.id.onboarding_account_features_page_image;
      ImageView onboardingAccountFeaturesPageImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingAccountFeaturesPageImage == null) {
        break missingId;
      }

      // Cast before the title lookup, so a wrongly typed root fails with ClassCastException ahead
      // of any missing-title report.
      NestedScrollView onboardingAccountFeaturesPageRootLayout = (NestedScrollView) rootView;

      id = R.id.onboarding_account_features_page_title;
      TextView onboardingAccountFeaturesPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingAccountFeaturesPageTitle == null) {
        break missingId;
      }

      return new OnboardingAccountFeaturesPagePublicTransportsBinding((NestedScrollView) rootView,
          onboardingAccountFeaturesPageDescription, onboardingAccountFeaturesPageImage,
          onboardingAccountFeaturesPageRootLayout, onboardingAccountFeaturesPageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
