/*
 * Holds typed references to the views of the onboarding legal agreement layout, so they are looked
 * up once. Either inflate overload parses the layout and hands its root to bind. bind searches for
 * each required child by id, stops at the first one absent, and otherwise builds the holder
 * through the private constructor. The root is a ConstraintLayout that getRoot returns and that is
 * also exposed as the root layout field, so both refer to one object. A layout lacking any
 * required id fails inside bind with a NullPointerException naming that id.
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

public final class FragmentOnboardingLegalAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadableButton onboardingLegalAgreementBtnConsent;

  @NonNull
  public final ImageView onboardingLegalAgreementImgBlueArm;

  @NonNull
  public final ImageView onboardingLegalAgreementImgBonjourRatp;

  /**
   * Same object as the view returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout onboardingLegalAgreementRootLayout;

  @NonNull
  public final NestedScrollView onboardingLegalAgreementScrollView;

  @NonNull
  public final TextView onboardingLegalAgreementTxtDescription;

  @NonNull
  public final TextView onboardingLegalAgreementTxtTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null when the
   * holder exists.
   */
  private FragmentOnboardingLegalAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadableButton onboardingLegalAgreementBtnConsent,
      @NonNull ImageView onboardingLegalAgreementImgBlueArm,
      @NonNull ImageView onboardingLegalAgreementImgBonjourRatp,
      @NonNull ConstraintLayout onboardingLegalAgreementRootLayout,
      @NonNull NestedScrollView onboardingLegalAgreementScrollView,
      @NonNull TextView onboardingLegalAgreementTxtDescription,
      @NonNull TextView onboardingLegalAgreementTxtTitle) {
    this.rootView = rootView;
    this.onboardingLegalAgreementBtnConsent = onboardingLegalAgreementBtnConsent;
    this.onboardingLegalAgreementImgBlueArm = onboardingLegalAgreementImgBlueArm;
    this.onboardingLegalAgreementImgBonjourRatp = onboardingLegalAgreementImgBonjourRatp;
    this.onboardingLegalAgreementRootLayout = onboardingLegalAgreementRootLayout;
    this.onboardingLegalAgreementScrollView = onboardingLegalAgreementScrollView;
    this.onboardingLegalAgreementTxtDescription = onboardingLegalAgreementTxtDescription;
    this.onboardingLegalAgreementTxtTitle = onboardingLegalAgreementTxtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout parameters and stays
   * detached.
   */
  @NonNull
  public static FragmentOnboardingLegalAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false, so a given parent only supplies layout
   * parameters. When attachment is wanted, the root is then added with addView, which needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentOnboardingLegalAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_legal_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLegalAgreementBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the constructor call and lands at the error path
    // with id still holding the failed lookup. For example, if the consent button is found but the
    // blue-arm image is not, the message names the blue-arm id and the remaining ids are never
    // checked.
    missingId: {
      id = R.id.onboarding_legal_agreement_btn_consent;
      LoadableButton onboardingLegalAgreementBtnConsent = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLegalAgreementBtnConsent == null) {
        break missingId;
      }

      id = R.id.onboarding_legal_agreement_img_blue_arm;
      ImageView onboardingLegalAgreementImgBlueArm = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLegalAgreementImgBlueArm == null) {
        break missingId;
      }

      id = R.id.onboarding_legal_agreement_img_bonjour_ratp;
      ImageView onboardingLegalAgreementImgBonjourRatp = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLegalAgreementImgBonjourRatp == null) {
        break missingId;
      }

      // The root layout is the root view itself rather than a descendant, so it is taken by cast
      // instead of searched for. A root of any other type throws ClassCastException here.
      ConstraintLayout onboardingLegalAgreementRootLayout = (ConstraintLayout) rootView;

      id = R.id.onboarding_legal_agreement_scroll_view;
      NestedScrollView onboardingLegalAgreementScrollView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLegalAgreementScrollView == null) {
        break missingId;
      }

      id = R.id.onboarding_legal_agreement_txt_description;
      TextView onboardingLegalAgreementTxtDescription = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLegalAgreementTxtDescription == null) {
        break missingId;
      }

      id = R.id.onboarding_legal_agreement_txt_title;
      TextView onboardingLegalAgreementTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLegalAgreementTxtTitle == null) {
        break missingId;
      }

      return new FragmentOnboardingLegalAgreementBinding((ConstraintLayout) rootView,
          onboardingLegalAgreementBtnConsent, onboardingLegalAgreementImgBlueArm,
          onboardingLegalAgreementImgBonjourRatp, onboardingLegalAgreementRootLayout,
          onboardingLegalAgreementScrollView, onboardingLegalAgreementTxtDescription,
          onboardingLegalAgreementTxtTitle);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
