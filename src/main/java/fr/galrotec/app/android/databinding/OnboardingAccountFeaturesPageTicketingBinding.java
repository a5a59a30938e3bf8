/*
 * Holds typed references to the views of the onboarding ticketing page: a scrolling root plus a
 * title, a description and an image inside it. The inflate methods build the view tree from the
 * layout resource, optionally add it to a parent, and then pass it to bind. bind looks up each
 * child by id and stops at the first one it cannot find, throwing with that view's resource name.
 * Callers use getRoot for the whole page and the public fields for its parts.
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

public final class OnboardingAccountFeaturesPageTicketingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView onboardingAccountFeaturesPageDescription;

  @NonNull
  public final ImageView onboardingAccountFeaturesPageImage;

  @NonNull
  public final NestedScrollView onboardingAccountFeaturesPageRootLayout;

  @NonNull
  public final TextView onboardingAccountFeaturesPageTitle;

  private OnboardingAccountFeaturesPageTicketingBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView onboardingAccountFeaturesPageDescription,
      @NonNull ImageView onboardingAccountFeaturesPageImage,
      @NonNull NestedScrollView onboardingAccountFeaturesPageRootLayout,
      @NonNull TextView onboardingAccountFeaturesPageTitle) {
    this.rootView = rootView;
    this.onboardingAccountFeaturesPageDescription = onboardingAccountFeaturesPageDescription;
    this.onboardingAccountFeaturesPageImage = onboardingAccountFeaturesPageImage;
    this.onboardingAccountFeaturesPageRootLayout = onboardingAccountFeaturesPageRootLayout;
    this.onboardingAccountFeaturesPageTitle = onboardingAccountFeaturesPageTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingAccountFeaturesPageTicketingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with false builds a detached tree. The root then gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingAccountFeaturesPageTicketingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while never letting the inflater attach lets the parent shape the root's
    // layout params. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.onboarding_account_features_page_ticketing, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingAccountFeaturesPageTicketingBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up, so after a break the error names exactly the view
    // that was not found.
    int id;
    // Any break leaves this block early, skips the return, and falls through to the throw below.
    // Only a complete set of views reaches the constructor.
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

      // The root itself is the root layout, so no lookup is needed. The cast throws
      // ClassCastException if the layout's root is not a NestedScrollView.
      NestedScrollView onboardingAccountFeaturesPageRootLayout = (NestedScrollView) rootView;

      id = R.id.onboarding_account_features_page_title;
      TextView onboardingAccountFeaturesPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingAccountFeaturesPageTitle == null) {
        break missingId;
      }

      return new OnboardingAccountFeaturesPageTicketingBinding((NestedScrollView) rootView,
          onboardingAccountFeaturesPageDescription, onboardingAccountFeaturesPageImage,
          onboardingAccountFeaturesPageRootLayout, onboardingAccountFeaturesPageTitle);
    }
    // getResourceName returns the full "package:id/entry" form, so the message shows which id in
    // the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
