/*
 * Binds the alert_consent_activity layout to typed fields for its action bar, texts, guidelines,
 * Lottie image, two loadable buttons, progress bar, scroll view and spacers. inflate creates the
 * view tree and passes its root to bind, which resolves each child by id in a fixed order and only
 * then constructs the binding. If any lookup returns null, no binding is made and a
 * NullPointerException names the first missing id. The root LinearLayout is exposed twice, through
 * getRoot and as alertConsentRootLayout.
 */
package fr.galrotec.feature.user.alerts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.galrotec.feature.user.alerts.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

/**
 * View binding for the {@code alert_consent_activity} layout.
 */
public final class AlertConsentActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarWidget alertConsentActionBar;

  @NonNull
  public final TextView alertConsentDescription;

  @NonNull
  public final Guideline alertConsentGuidelineEnd;

  @NonNull
  public final Guideline alertConsentGuidelineImage;

  @NonNull
  public final Guideline alertConsentGuidelineStart;

  @NonNull
  public final LottieAnimationView alertConsentLottieImage;

  @NonNull
  public final LoadableButton alertConsentPrimaryButton;

  @NonNull
  public final ProgressBar alertConsentProgressBar;

  /**
   * Refers to the same object as rootView, because bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout alertConsentRootLayout;

  @NonNull
  public final NestedScrollView alertConsentScrollableContent;

  @NonNull
  public final LoadableButton alertConsentSecondaryButton;

  @NonNull
  public final Space alertConsentSpaceButtons;

  @NonNull
  public final Space alertConsentSpaceTexts;

  @NonNull
  public final TextView alertConsentTitle;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling.
   */
  private AlertConsentActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarWidget alertConsentActionBar,
      @NonNull TextView alertConsentDescription,
      @NonNull Guideline alertConsentGuidelineEnd,
      @NonNull Guideline alertConsentGuidelineImage,
      @NonNull Guideline alertConsentGuidelineStart,
      @NonNull LottieAnimationView alertConsentLottieImage,
      @NonNull LoadableButton alertConsentPrimaryButton,
      @NonNull ProgressBar alertConsentProgressBar,
      @NonNull LinearLayout alertConsentRootLayout,
      @NonNull NestedScrollView alertConsentScrollableContent,
      @NonNull LoadableButton alertConsentSecondaryButton, @NonNull Space alertConsentSpaceButtons,
      @NonNull Space alertConsentSpaceTexts, @NonNull TextView alertConsentTitle) {
    this.rootView = rootView;
    this.alertConsentActionBar = alertConsentActionBar;
    this.alertConsentDescription = alertConsentDescription;
    this.alertConsentGuidelineEnd = alertConsentGuidelineEnd;
    this.alertConsentGuidelineImage = alertConsentGuidelineImage;
    this.alertConsentGuidelineStart = alertConsentGuidelineStart;
    this.alertConsentLottieImage = alertConsentLottieImage;
    this.alertConsentPrimaryButton = alertConsentPrimaryButton;
    this.alertConsentProgressBar = alertConsentProgressBar;
    this.alertConsentRootLayout = alertConsentRootLayout;
    this.alertConsentScrollableContent = alertConsentScrollableContent;
    this.alertConsentSecondaryButton = alertConsentSecondaryButton;
    this.alertConsentSpaceButtons = alertConsentSpaceButtons;
    this.alertConsentSpaceTexts = alertConsentSpaceTexts;
    this.alertConsentTitle = alertConsentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertConsentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout file are not applied until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertConsentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root; when attachToParent is true
    // it is added with addView below, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.alert_consent_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertConsentActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step sets id before searching, so breaking out of the labelled block leaves id pointing
    // at the view that was not found.
    missingId: {
      id = R.id.alert_consent_action_bar;
      // findChildViewById returns null when no view below the root carries the id; a view of
      // another class under this id throws ClassCastException at this assignment instead of
      // breaking out.
      ActionBarWidget alertConsentActionBar = ViewBindings.findChildViewById(rootView, id);
      if (alertConsentActionBar == null) {
        break missingId;
      }

      id = R.id.alert_consent_description;
      TextView alertConsentDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertConsentDescription == null) {
        break missingId;
      }

      id = R.id.alert_consent_guideline_end;
      Guideline alertConsentGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (alertConsentGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.alert_consent_guideline_image;
      Guideline alertConsentGuidelineImage = ViewBindings.findChildViewById(rootView, id);
      if (alertConsentGuidelineImage == null) {
        break missingId;
      }

      id = R.id.alert_consent_guideline_start;
      Guideline alertConsentGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (alertConsentGuidelineStart == null) {
        break missingId;
      }

      id = R.id.alert_consent_lottie_image;
      LottieAnimationView alertConsentLottieImage = ViewBindings.findChildViewById(rootView, id);
      if (alertConsentLottieImage == null) {
        break missingId;
      }

      id = R.id.alert_consent_primary_button;
      LoadableButton alertConsentPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (alertConsentPrimaryButton == null) {
        break missingId;
      }

      id = R.id.alert_consent_progress_bar;
      ProgressBar alertConsentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (alertConsentProgressBar == null) {
        break missingId;
      }

      // The root layout is taken from rootView itself, since findChildViewById never matches the
      // root; a root that is not a LinearLayout throws ClassCastException here, before the
      // remaining lookups run.
      LinearLayout alertConsentRootLayout = (LinearLayout) rootView;

      id = R.id.alert_consent_scrollable_content;
      NestedScrollView alertConsentScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (alertConsentScrollableContent == null) {
        break missingId;
      }

      id = R.id.alert_consent_secondary_button;
      LoadableButton alertConsentSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (alertConsentSecondaryButton == null) {
        break missingId;
      }

      id = R.id.alert_consent_space_buttons;
      Space alertConsentSpaceButtons = ViewBindings.findChildViewById(rootView, id);
      if (alertConsentSpaceButtons == null) {
        break missingId;
      }

      id = R.id.alert_consent_space_texts;
      Space alertConsentSpaceTexts = ViewBindings.findChildViewById(rootView, id);
      if (alertConsentSpaceTexts == null) {
        break missingId;
      }

      id = R.id.alert_consent_title;
      TextView alertConsentTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertConsentTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen child lookups succeeded. The argument order must match the
      // constructor, because several arguments share a type (three Guidelines, two
      // LoadableButtons, two Spaces, two TextViews) and a swap would still compile.
      return new AlertConsentActivityBinding((LinearLayout) rootView, alertConsentActionBar,
          alertConsentDescription, alertConsentGuidelineEnd, alertConsentGuidelineImage,
          alertConsentGuidelineStart, alertConsentLottieImage, alertConsentPrimaryButton,
          alertConsentProgressBar, alertConsentRootLayout, alertConsentScrollableContent,
          alertConsentSecondaryButton, alertConsentSpaceButtons, alertConsentSpaceTexts,
          alertConsentTitle);
    }
    // Example: if alert_consent_guideline_image is absent, the first three lookups pass and the
    // fourth breaks out with id still equal to R.id.alert_consent_guideline_image, so the message
    // ends in its package:id/alert_consent_guideline_image name; getResourceName itself throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
