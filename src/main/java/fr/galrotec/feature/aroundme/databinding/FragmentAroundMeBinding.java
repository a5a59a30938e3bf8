/*
 * Gives typed, non-null fields for the views of the fragment_around_me layout, so callers can use
 * them without their own id lookups. Either inflate overload reads the layout and passes the new
 * root to bind. bind looks up each required child in a fixed order and builds the holder only when
 * every lookup succeeds. The first id with no matching view ends the search and is named in a
 * NullPointerException. The root itself must be a ConstraintLayout, and it is kept both as the
 * value of getRoot and as aroundmeRootLayout.
 */
package fr.galrotec.feature.aroundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.aroundme.R;
import fr.galrotec.feature.aroundme.ui.AnimatedSearchButton;
import fr.galrotec.feature.aroundme.ui.DualBottomSheetLayout;
import fr.galrotec.feature.aroundme.ui.TransportFiltersView;
import fr.galrotec.library.advertising.presentation.AdAdaptiveBannerView;

/**
 * Only bind creates instances, because the constructor is private, and the references it holds are
 * fixed at that point.
 */
public final class FragmentAroundMeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as aroundmeRootLayout, since bind passes rootView
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group aroundMeSearchGroup;

  @NonNull
  public final AdAdaptiveBannerView aroundmeAdView;

  @NonNull
  public final Space aroundmeAppBar;

  @NonNull
  public final ImageView aroundmeAppBarNavIcon;

  @NonNull
  public final AnimatedSearchButton aroundmeAppBarSearchBtn;

  @NonNull
  public final Guideline aroundmeCollapsedGuideline;

  @NonNull
  public final DualBottomSheetLayout aroundmeDualBottomSheetLayout;

  @NonNull
  public final Space aroundmeEnableGeolocation;

  @NonNull
  public final ComposeView aroundmeEventLegend;

  @NonNull
  public final Guideline aroundmeExpandedGuideline;

  @NonNull
  public final View aroundmePopupAnchor;

  /**
   * This field is not found by id: bind casts the root view itself into it.
   */
  @NonNull
  public final ConstraintLayout aroundmeRootLayout;

  @NonNull
  public final TextView aroundmeScanButtonAb;

  @NonNull
  public final ImageView aroundmeScanButtonImg;

  @NonNull
  public final Button aroundmeSetZoomLevel;

  @NonNull
  public final TransportFiltersView aroundmeTransportFiltersLayout;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView icon;

  /**
   * Stores the views exactly as bind found them. bind has already rejected any null, so no checks
   * are repeated here.
   */
  private FragmentAroundMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group aroundMeSearchGroup, @NonNull AdAdaptiveBannerView aroundmeAdView,
      @NonNull Space aroundmeAppBar, @NonNull ImageView aroundmeAppBarNavIcon,
      @NonNull AnimatedSearchButton aroundmeAppBarSearchBtn,
      @NonNull Guideline aroundmeCollapsedGuideline,
      @NonNull DualBottomSheetLayout aroundmeDualBottomSheetLayout,
      @NonNull Space aroundmeEnableGeolocation, @NonNull ComposeView aroundmeEventLegend,
      @NonNull Guideline aroundmeExpandedGuideline, @NonNull View aroundmePopupAnchor,
      @NonNull ConstraintLayout aroundmeRootLayout, @NonNull TextView aroundmeScanButtonAb,
      @NonNull ImageView aroundmeScanButtonImg, @NonNull Button aroundmeSetZoomLevel,
      @NonNull TransportFiltersView aroundmeTransportFiltersLayout, @NonNull TextView hint,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.aroundMeSearchGroup = aroundMeSearchGroup;
    this.aroundmeAdView = aroundmeAdView;
    this.aroundmeAppBar = aroundmeAppBar;
    this.aroundmeAppBarNavIcon = aroundmeAppBarNavIcon;
    this.aroundmeAppBarSearchBtn = aroundmeAppBarSearchBtn;
    this.aroundmeCollapsedGuideline = aroundmeCollapsedGuideline;
    this.aroundmeDualBottomSheetLayout = aroundmeDualBottomSheetLayout;
    this.aroundmeEnableGeolocation = aroundmeEnableGeolocation;
    this.aroundmeEventLegend = aroundmeEventLegend;
    this.aroundmeExpandedGuideline = aroundmeExpandedGuideline;
    this.aroundmePopupAnchor = aroundmePopupAnchor;
    this.aroundmeRootLayout = aroundmeRootLayout;
    this.aroundmeScanButtonAb = aroundmeScanButtonAb;
    this.aroundmeScanButtonImg = aroundmeScanButtonImg;
    this.aroundmeSetZoomLevel = aroundmeSetZoomLevel;
    this.aroundmeTransportFiltersLayout = aroundmeTransportFiltersLayout;
    this.hint = hint;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static FragmentAroundMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAroundMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be built for the root. attachToRoot is
    // always false here, so the call returns the layout's own root rather than the parent, which
    // is what bind needs. Any attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_around_me, parent, false);
    // addView is called on parent, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is expected to be the root of fragment_around_me. It is not looked up by id, only
   * searched for the listed children.
   */
  @NonNull
  public static FragmentAroundMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed check breaks out of this labelled block and skips the return, so control falls to
    // the throw while id still holds the lookup that failed. For example, if aroundme_app_bar is
    // absent, the first two lookups succeed and id is set to R.id.aroundme_app_bar. The null check
    // then breaks, and the message names that id.
    missingId: {
      id = R.id.around_me_search_group;
      Group aroundMeSearchGroup = ViewBindings.findChildViewById(rootView, id);
      if (aroundMeSearchGroup == null) {
        break missingId;
      }

      id = R.id.aroundme_ad_view;
      AdAdaptiveBannerView aroundmeAdView = ViewBindings.findChildViewById(rootView, id);
      if (aroundmeAdView == null) {
        break missingId;
      }

      id = R.id.aroundme_app_bar;
      Space aroundmeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (aroundmeAppBar == null) {
        break missingId;
      }

      id = R.id.aroundme_app_bar_nav_icon;
      ImageView aroundmeAppBarNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (aroundmeAppBarNavIcon == null) {
        break missingId;
      }

      id = R.id.aroundme_app_bar_search_btn;
      AnimatedSearchButton aroundmeAppBarSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (aroundmeAppBarSearchBtn == null) {
        break missingId;
      }

      id = R.id.aroundme_collapsed_guideline;
      Guideline aroundmeCollapsedGuideline = ViewBindings.findChildViewById(rootView, id);
      if (aroundmeCollapsedGuideline == null) {
        break missingId;
      }

      id = R.id.aroundme_dual_bottom_sheet_layout;
      DualBottomSheetLayout aroundmeDualBottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (aroundmeDualBottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.aroundme_enable_geolocation;
      Space aroundmeEnableGeolocation = ViewBindings.findChildViewById(rootView, id);
      if (aroundmeEnableGeolocation == null) {
        break missingId;
      }

      id = R.id.aroundme_event_legend;
      ComposeView aroundmeEventLegend = ViewBindings.findChildViewById(rootView, id);
      if (aroundmeEventLegend == null) {
        break missingId;
      }

      id = R.id.aroundme_expanded_guideline;
      Guideline aroundmeExpandedGuideline = ViewBindings.findChildViewById(rootView, id);
      if (aroundmeExpandedGuideline == null) {
        break missingId;
      }

      id = R.id.aroundme_popup_anchor;
      View aroundmePopupAnchor = ViewBindings.findChildViewById(rootView, id);
      if (aroundmePopupAnchor == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id is left unchanged. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the later lookups run.
      ConstraintLayout aroundmeRootLayout = (ConstraintLayout) rootView;

      id = R.id.aroundme_scan_button_ab;
      TextView aroundmeScanButtonAb = ViewBindings.findChildViewById(rootView, id);
      if (aroundmeScanButtonAb == null) {
        break missingId;
      }

      id = R.id.aroundme_scan_button_img;
      ImageView aroundmeScanButtonImg = ViewBindings.findChildViewById(rootView, id);
      if (aroundmeScanButtonImg == null) {
        break missingId;
      }

      id = R.id.aroundme_set_zoom_level;
      Button aroundmeSetZoomLevel = ViewBindings.findChildViewById(rootView, id);
      if (aroundmeSetZoomLevel == null) {
        break missingId;
      }

      id = R.id.aroundme_transport_filters_layout;
      TransportFiltersView aroundmeTransportFiltersLayout = ViewBindings.findChildViewById(rootView, id);
      if (aroundmeTransportFiltersLayout == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups above found a view.
      return new FragmentAroundMeBinding((ConstraintLayout) rootView, aroundMeSearchGroup,
          aroundmeAdView, aroundmeAppBar, aroundmeAppBarNavIcon, aroundmeAppBarSearchBtn,
          aroundmeCollapsedGuideline, aroundmeDualBottomSheetLayout, aroundmeEnableGeolocation,
          aroundmeEventLegend, aroundmeExpandedGuideline, aroundmePopupAnchor, aroundmeRootLayout,
          aroundmeScanButtonAb, aroundmeScanButtonImg, aroundmeSetZoomLevel,
          aroundmeTransportFiltersLayout, hint, icon);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry. This
    // line runs only after a break, so id is always the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null or a partial holder, means no caller ever gets a
    // binding with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
