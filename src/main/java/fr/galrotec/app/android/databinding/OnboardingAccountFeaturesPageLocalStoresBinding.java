/*
 * Binds the views of the onboarding_account_features_page_local_stores layout: a NestedScrollView
 * root holding a title, a description and an image. Inflation always ends in bind, which finds the
 * three children by id and reuses the root itself for the root-layout field. It throws a
 * NullPointerException naming the first missing child. The public-transports and tickets page
 * bindings in this document seek the same ids, so bind accepts any tree carrying them, whichever
 * layout produced it.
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

public final class OnboardingAccountFeaturesPageLocalStoresBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as onboardingAccountFeaturesPageRootLayout, because
   * bind passes the one rootView for both.
   */
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final TextView onboardingAccountFeaturesPageDescription;

  @NonNull
  public final ImageView onboardingAccountFeaturesPageImage;

  /**
   * Filled by casting rootView rather than by a lookup, so it can never be the cause of a
   * missing-view error.
   */
  @NonNull
  public final NestedScrollView onboardingAccountFeaturesPageRootLayout;

  @NonNull
  public final TextView onboardingAccountFeaturesPageTitle;

  private OnboardingAccountFeaturesPageLocalStoresBinding(@NonNull NestedScrollView rootView,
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
  public static OnboardingAccountFeaturesPageLocalStoresBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingAccountFeaturesPageLocalStoresBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only lends its layout params to the root; with true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.onboarding_account_features_page_local_stores, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingAccountFeaturesPageLocalStoresBinding bind(@NonNull View rootView) {
    int id;
    // A missing view exits with id still set to its resource id; description is checked first, so
    // a tree lacking both description and title reports only description.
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

      // This cast runs before the title lookup, so a root that is not a NestedScrollView throws
      // ClassCastException even when the title is also missing.
      NestedScrollView onboardingAccountFeaturesPageRootLayout = (NestedScrollView) rootView;

      id = R.id.onboarding_account_features_page_title;
      TextView onboardingAccountFeaturesPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingAccountFeaturesPageTitle == null) {
        break missingId;
      }

      return new OnboardingAccountFeaturesPageLocalStoresBinding((NestedScrollView) rootView,
          onboardingAccountFeaturesPageDescription, onboardingAccountFeaturesPageImage,
          onboardingAccountFeaturesPageRootLayout, onboardingAccountFeaturesPageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
