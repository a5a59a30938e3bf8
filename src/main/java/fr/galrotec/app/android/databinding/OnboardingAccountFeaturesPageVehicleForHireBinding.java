/*
 * Wraps one inflated onboarding page layout and exposes its title, description and image views and
 * its scrollable root as typed fields. Callers either use inflate, which builds the view tree from
 * the layout resource and hands it to bind, or call bind directly on an existing tree. bind finds
 * each child by id and passes them all to the private constructor, so a binding exists only when
 * every required view was found.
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

public final class OnboardingAccountFeaturesPageVehicleForHireBinding implements ViewBinding {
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

  /**
   * Only bind calls this, and it passes the same NestedScrollView as both rootView and
   * onboardingAccountFeaturesPageRootLayout.
   */
  private OnboardingAccountFeaturesPageVehicleForHireBinding(@NonNull NestedScrollView rootView,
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
  public static OnboardingAccountFeaturesPageVehicleForHireBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root takes no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingAccountFeaturesPageVehicleForHireBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind receives the layout's own
    // root rather than the parent. parent may be null only when attachToParent is false, because
    // the addView call below dereferences it.
    View root = inflater.inflate(R.layout.onboarding_account_features_page_vehicle_for_hire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingAccountFeaturesPageVehicleForHireBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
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

      // The root is itself the scroll view, so it is cast rather than looked up. A root of any
      // other type fails here with ClassCastException, before the title lookup runs.
      NestedScrollView rootLayout = (NestedScrollView) rootView;

      id = R.id.onboarding_account_features_page_title;
      TextView onboardingAccountFeaturesPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingAccountFeaturesPageTitle == null) {
        break missingId;
      }

      return new OnboardingAccountFeaturesPageVehicleForHireBinding((NestedScrollView) rootView,
          onboardingAccountFeaturesPageDescription, onboardingAccountFeaturesPageImage, rootLayout,
          onboardingAccountFeaturesPageTitle);
    }
    // Reached only through a break, with id holding the first id that was not found. For example,
    // if the description is found but the image is not, id is the image id and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
