/*
 * Binds the views of the onboarding new-feature layout to typed fields, found once at bind time.
 * inflate parses the layout and passes the root to bind. bind looks up the description, header,
 * image, main and secondary buttons, scroll view and title in that order, and fails on the first
 * one missing. The root ConstraintLayout is returned by getRoot and is also exposed as the root
 * layout field, so those two references are the same object. Both buttons are LoadableButton
 * instances, so a layout that swaps either for another view type fails when the lookup result is
 * assigned.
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

public final class FragmentOnboardingNewFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView onboardingNewFeatureDescription;

  @NonNull
  public final TextView onboardingNewFeatureHeader;

  @NonNull
  public final ImageView onboardingNewFeatureImg;

  @NonNull
  public final LoadableButton onboardingNewFeatureMainBtn;

  /**
   * Same object as getRoot returns; it is not a child found by id.
   */
  @NonNull
  public final ConstraintLayout onboardingNewFeatureRootLayout;

  @NonNull
  public final NestedScrollView onboardingNewFeatureScrollView;

  @NonNull
  public final LoadableButton onboardingNewFeatureSecondaryBtn;

  @NonNull
  public final TextView onboardingNewFeatureTitle;

  /**
   * Reached only from bind once all lookups succeed, which is why every field can be declared
   * non-null.
   */
  private FragmentOnboardingNewFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView onboardingNewFeatureDescription,
      @NonNull TextView onboardingNewFeatureHeader, @NonNull ImageView onboardingNewFeatureImg,
      @NonNull LoadableButton onboardingNewFeatureMainBtn,
      @NonNull ConstraintLayout onboardingNewFeatureRootLayout,
      @NonNull NestedScrollView onboardingNewFeatureScrollView,
      @NonNull LoadableButton onboardingNewFeatureSecondaryBtn,
      @NonNull TextView onboardingNewFeatureTitle) {
    this.rootView = rootView;
    this.onboardingNewFeatureDescription = onboardingNewFeatureDescription;
    this.onboardingNewFeatureHeader = onboardingNewFeatureHeader;
    this.onboardingNewFeatureImg = onboardingNewFeatureImg;
    this.onboardingNewFeatureMainBtn = onboardingNewFeatureMainBtn;
    this.onboardingNewFeatureRootLayout = onboardingNewFeatureRootLayout;
    this.onboardingNewFeatureScrollView = onboardingNewFeatureScrollView;
    this.onboardingNewFeatureSecondaryBtn = onboardingNewFeatureSecondaryBtn;
    this.onboardingNewFeatureTitle = onboardingNewFeatureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingNewFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; the parent, when given, only shapes the layout
   * parameters. A true attachToParent then adds the root through addView, so it requires a
   * non-null parent.
   */
  @NonNull
  public static FragmentOnboardingNewFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_new_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingNewFeatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out jumps past the return to the error path, with id left at the lookup that
    // failed. If the header is present but the image is not, the error names the image id, and the
    // main button, scroll view and later ids are not searched.
    missingId: {
      id = R.id.onboarding_new_feature_description;
      TextView onboardingNewFeatureDescription = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNewFeatureDescription == null) {
        break missingId;
      }

      id = R.id.onboarding_new_feature_header;
      TextView onboardingNewFeatureHeader = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNewFeatureHeader == null) {
        break missingId;
      }

      id = R.id.onboarding_new_feature_img;
      ImageView onboardingNewFeatureImg = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNewFeatureImg == null) {
        break missingId;
      }

      id = R.id.onboarding_new_feature_main_btn;
      LoadableButton onboardingNewFeatureMainBtn = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNewFeatureMainBtn == null) {
        break missingId;
      }

      // The root layout is the root view itself, so it is cast rather than looked up among
      // descendants. A root of another type throws ClassCastException.
      ConstraintLayout onboardingNewFeatureRootLayout = (ConstraintLayout) rootView;

      id = R.id.onboarding_new_feature_scroll_view;
      NestedScrollView onboardingNewFeatureScrollView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNewFeatureScrollView == null) {
        break missingId;
      }

      id = R.id.onboarding_new_feature_secondary_btn;
      LoadableButton onboardingNewFeatureSecondaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNewFeatureSecondaryBtn == null) {
        break missingId;
      }

      id = R.id.onboarding_new_feature_title;
      TextView onboardingNewFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNewFeatureTitle == null) {
        break missingId;
      }

      return new FragmentOnboardingNewFeatureBinding((ConstraintLayout) rootView,
          onboardingNewFeatureDescription, onboardingNewFeatureHeader, onboardingNewFeatureImg,
          onboardingNewFeatureMainBtn, onboardingNewFeatureRootLayout, onboardingNewFeatureScrollView,
          onboardingNewFeatureSecondaryBtn, onboardingNewFeatureTitle);
    }
    // Converts the id left by the failed lookup into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
