/*
 * View binding for the onboarding account-features fragment layout. inflate builds the view tree
 * from that layout and passes its root to bind, which finds five required descendants (the
 * authenticate, register and skip controls, the tab strip and the ViewPager2) and pairs them with
 * the root, which doubles as onboardingAccountFeaturesRootLayout. A missing id ends the search at
 * that view and surfaces as a NullPointerException carrying the resource name.
 */
package fr.galrotec.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import fr.galrotec.app.android.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;

public final class FragmentOnboardingAccountFeaturesBinding implements ViewBinding {
  /**
   * Returned by getRoot(); holds the same view as onboardingAccountFeaturesRootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView onboardingAccountFeaturesBtnAuthenticate;

  @NonNull
  public final LoadableButton onboardingAccountFeaturesBtnRegister;

  @NonNull
  public final TextView onboardingAccountFeaturesBtnSkip;

  /**
   * bind assigns whatever view carries this id, so if it is not a TabLayout the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final TabLayout onboardingAccountFeaturesPagerPosition;

  @NonNull
  public final ConstraintLayout onboardingAccountFeaturesRootLayout;

  @NonNull
  public final ViewPager2 onboardingAccountFeaturesViewPager;

  /**
   * Private, so instances come only from bind, which passes every argument only after its null
   * check has succeeded.
   */
  private FragmentOnboardingAccountFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView onboardingAccountFeaturesBtnAuthenticate,
      @NonNull LoadableButton onboardingAccountFeaturesBtnRegister,
      @NonNull TextView onboardingAccountFeaturesBtnSkip,
      @NonNull TabLayout onboardingAccountFeaturesPagerPosition,
      @NonNull ConstraintLayout onboardingAccountFeaturesRootLayout,
      @NonNull ViewPager2 onboardingAccountFeaturesViewPager) {
    this.rootView = rootView;
    this.onboardingAccountFeaturesBtnAuthenticate = onboardingAccountFeaturesBtnAuthenticate;
    this.onboardingAccountFeaturesBtnRegister = onboardingAccountFeaturesBtnRegister;
    this.onboardingAccountFeaturesBtnSkip = onboardingAccountFeaturesBtnSkip;
    this.onboardingAccountFeaturesPagerPosition = onboardingAccountFeaturesPagerPosition;
    this.onboardingAccountFeaturesRootLayout = onboardingAccountFeaturesRootLayout;
    this.onboardingAccountFeaturesViewPager = onboardingAccountFeaturesViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingAccountFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingAccountFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_account_features, parent, false);
    // parent must be non-null on this branch; the Nullable annotation only holds when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingAccountFeaturesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order (authenticate, register, skip, pager position, then the view
    // pager), so when several views are missing, the message names the earliest of them.
    missingId: {
      id = R.id.onboarding_account_features_btn_authenticate;
      TextView onboardingAccountFeaturesBtnAuthenticate = ViewBindings.findChildViewById(rootView, id);
      if (onboardingAccountFeaturesBtnAuthenticate == null) {
        break missingId;
      }

      id = R.id.onboarding_account_features_btn_register;
      LoadableButton onboardingAccountFeaturesBtnRegister = ViewBindings.findChildViewById(rootView, id);
      if (onboardingAccountFeaturesBtnRegister == null) {
        break missingId;
      }

      id = R.id.onboarding_account_features_btn_skip;
      TextView onboardingAccountFeaturesBtnSkip = ViewBindings.findChildViewById(rootView, id);
      if (onboardingAccountFeaturesBtnSkip == null) {
        break missingId;
      }

      id = R.id.onboarding_account_features_pager_position;
      TabLayout onboardingAccountFeaturesPagerPosition = ViewBindings.findChildViewById(rootView, id);
      if (onboardingAccountFeaturesPagerPosition == null) {
        break missingId;
      }

      // The root itself, so no lookup and no null check are needed; the cast fails if the root is
      // not a ConstraintLayout.
      ConstraintLayout onboardingAccountFeaturesRootLayout = (ConstraintLayout) rootView;

      id = R.id.onboarding_account_features_view_pager;
      ViewPager2 onboardingAccountFeaturesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingAccountFeaturesViewPager == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded, so every field of the new binding is
      // non-null.
      return new FragmentOnboardingAccountFeaturesBinding((ConstraintLayout) rootView,
          onboardingAccountFeaturesBtnAuthenticate, onboardingAccountFeaturesBtnRegister,
          onboardingAccountFeaturesBtnSkip, onboardingAccountFeaturesPagerPosition,
          onboardingAccountFeaturesRootLayout, onboardingAccountFeaturesViewPager);
    }
    // For example, if the layout had no onboarding_account_features_btn_skip, id is left at that
    // value and the message is "Missing required view with ID: " followed by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
