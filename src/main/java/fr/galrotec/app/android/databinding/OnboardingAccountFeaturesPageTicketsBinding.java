/*
 * Binds the views of the onboarding_account_features_page_tickets layout, a NestedScrollView root
 * with a title, a description and an image. The inflate overloads inflate that layout and call
 * bind. bind either returns an instance holding the three children and the root, or throws a
 * NullPointerException naming the first child id it did not find. The same ids and order are used
 * by the other two onboarding page bindings here, so a tree from any of those layouts binds
 * equally.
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

public final class OnboardingAccountFeaturesPageTicketsBinding implements ViewBinding {
  /**
   * The view given to bind, cast to NestedScrollView; the same object is also stored in
   * onboardingAccountFeaturesPageRootLayout.
   */
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final TextView onboardingAccountFeaturesPageDescription;

  @NonNull
  public final ImageView onboardingAccountFeaturesPageImage;

  /**
   * Never looked up, since bind assigns rootView to it directly; it is always identical to what
   * getRoot returns.
   */
  @NonNull
  public final NestedScrollView onboardingAccountFeaturesPageRootLayout;

  @NonNull
  public final TextView onboardingAccountFeaturesPageTitle;

  private OnboardingAccountFeaturesPageTicketsBinding(@NonNull NestedScrollView rootView,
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
  public static OnboardingAccountFeaturesPageTicketsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingAccountFeaturesPageTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout-param type to the root without attaching; attaching happens only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.onboarding_account_features_page_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingAccountFeaturesPageTicketsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order description, image, then title; breaking out leaves id on the first
    // one missing, so a tree with only the title absent reports the title's resource name.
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

      // Assigned by cast between two lookups, so a non-NestedScrollView root throws
      // ClassCastException before the title is checked.
      NestedScrollView onboardingAccountFeaturesPageRootLayout = (NestedScrollView) rootView;

      id = R.id.onboarding_account_features_page_title;
      TextView onboardingAccountFeaturesPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingAccountFeaturesPageTitle == null) {
        break missingId;
      }

      return new OnboardingAccountFeaturesPageTicketsBinding((NestedScrollView) rootView,
          onboardingAccountFeaturesPageDescription, onboardingAccountFeaturesPageImage,
          onboardingAccountFeaturesPageRootLayout, onboardingAccountFeaturesPageTitle);
    }
    // Reached only through a break, so id is always the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
