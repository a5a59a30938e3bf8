/*
 * View binding for the onboarding geolocation fragment layout. bind checks six required
 * descendants (the later and request-permission buttons, description, image, scroll view and
 * title) and uses the root itself as onboardingGeolocationRootLayout. inflate parses the layout
 * detached, attaches it to the parent only on request and always finishes in bind, so any binding
 * handed out has every field set.
 */
package fr.galrotec.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.app.android.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;

public final class FragmentOnboardingGeolocationBinding implements ViewBinding {
  /**
   * Backs getRoot(); it and onboardingGeolocationRootLayout hold the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView onboardingGeolocationBtnLater;

  /**
   * bind needs the view under this id to be a LoadableButton or a subclass; otherwise the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final LoadableButton onboardingGeolocationBtnRequestPermission;

  @NonNull
  public final TextView onboardingGeolocationDescription;

  @NonNull
  public final ImageView onboardingGeolocationImgLegSubwayEntrance;

  @NonNull
  public final ConstraintLayout onboardingGeolocationRootLayout;

  @NonNull
  public final NestedScrollView onboardingGeolocationScrollView;

  @NonNull
  public final TextView onboardingGeolocationTitle;

  /**
   * Private: instances come only from bind, which calls this only after every lookup has returned
   * non-null.
   */
  private FragmentOnboardingGeolocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView onboardingGeolocationBtnLater,
      @NonNull LoadableButton onboardingGeolocationBtnRequestPermission,
      @NonNull TextView onboardingGeolocationDescription,
      @NonNull ImageView onboardingGeolocationImgLegSubwayEntrance,
      @NonNull ConstraintLayout onboardingGeolocationRootLayout,
      @NonNull NestedScrollView onboardingGeolocationScrollView,
      @NonNull TextView onboardingGeolocationTitle) {
    this.rootView = rootView;
    this.onboardingGeolocationBtnLater = onboardingGeolocationBtnLater;
    this.onboardingGeolocationBtnRequestPermission = onboardingGeolocationBtnRequestPermission;
    this.onboardingGeolocationDescription = onboardingGeolocationDescription;
    this.onboardingGeolocationImgLegSubwayEntrance = onboardingGeolocationImgLegSubwayEntrance;
    this.onboardingGeolocationRootLayout = onboardingGeolocationRootLayout;
    this.onboardingGeolocationScrollView = onboardingGeolocationScrollView;
    this.onboardingGeolocationTitle = onboardingGeolocationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingGeolocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingGeolocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to the inflater, so the returned
    // view is always the layout root that bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_onboarding_geolocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingGeolocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, and any break leaves it on the one that failed.
    missingId: {
      id = R.id.onboarding_geolocation_btn_later;
      TextView onboardingGeolocationBtnLater = ViewBindings.findChildViewById(rootView, id);
      if (onboardingGeolocationBtnLater == null) {
        break missingId;
      }

      id = R.id.onboarding_geolocation_btn_request_permission;
      LoadableButton onboardingGeolocationBtnRequestPermission = ViewBindings.findChildViewById(rootView, id);
      if (onboardingGeolocationBtnRequestPermission == null) {
        break missingId;
      }

      id = R.id.onboarding_geolocation_description;
      TextView onboardingGeolocationDescription = ViewBindings.findChildViewById(rootView, id);
      if (onboardingGeolocationDescription == null) {
        break missingId;
      }

      id = R.id.onboarding_geolocation_img_leg_subway_entrance;
      ImageView onboardingGeolocationImgLegSubwayEntrance = ViewBindings.findChildViewById(rootView, id);
      if (onboardingGeolocationImgLegSubwayEntrance == null) {
        break missingId;
      }

      // Root assigned directly, in field order between the image and the scroll view; this step
      // never breaks out of the block.
      ConstraintLayout onboardingGeolocationRootLayout = (ConstraintLayout) rootView;

      id = R.id.onboarding_geolocation_scroll_view;
      NestedScrollView onboardingGeolocationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingGeolocationScrollView == null) {
        break missingId;
      }

      id = R.id.onboarding_geolocation_title;
      TextView onboardingGeolocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingGeolocationTitle == null) {
        break missingId;
      }

      // rootView is cast twice and stored in two fields; both casts refer to the same object and
      // fail together if it is not a ConstraintLayout.
      return new FragmentOnboardingGeolocationBinding((ConstraintLayout) rootView,
          onboardingGeolocationBtnLater, onboardingGeolocationBtnRequestPermission,
          onboardingGeolocationDescription, onboardingGeolocationImgLegSubwayEntrance,
          onboardingGeolocationRootLayout, onboardingGeolocationScrollView,
          onboardingGeolocationTitle);
    }
    // For example, bind called on a view from another layout that has none of these ids stops at
    // the first, onboarding_geolocation_btn_later, and names it in the exception before the root
    // cast is ever reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
