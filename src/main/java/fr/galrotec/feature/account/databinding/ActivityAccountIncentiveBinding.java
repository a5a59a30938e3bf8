/*
 * Binds the views of the activity_account_incentive layout to typed fields so callers need no
 * lookups of their own. Either inflate overload builds the view tree and hands it to bind, which
 * finds each required child by id in a fixed order and only then calls the private constructor. If
 * any child is absent, bind stops at the first one and throws a NullPointerException naming that
 * id, so a partly filled binding is never returned.
 */
package fr.galrotec.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.account.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;
import fr.galrotec.library.design.ui.widget.NetworkAwareView;
import fr.galrotec.library.design.ui.widget.actionbar.UpActionBarWidget;

/**
 * UI account feature
 */
public final class ActivityAccountIncentiveBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the inflated root to ConstraintLayout
   * to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accountIncentiveArgumentsLayout;

  @NonNull
  public final ImageView accountIncentiveImg;

  @NonNull
  public final NetworkAwareView accountIncentiveNetworkAwareLayout;

  @NonNull
  public final LoadableButton accountIncentivePrimaryBtn;

  @NonNull
  public final NestedScrollView accountIncentiveScrollView;

  @NonNull
  public final LoadableButton accountIncentiveSecondaryBtn;

  @NonNull
  public final View accountIncentiveStatusBar;

  @NonNull
  public final TextView accountIncentiveSubtitle;

  @NonNull
  public final TextView accountIncentiveTitle;

  @NonNull
  public final UpActionBarWidget accountIncentiveUpBarLayout;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only non-null views.
   */
  private ActivityAccountIncentiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accountIncentiveArgumentsLayout, @NonNull ImageView accountIncentiveImg,
      @NonNull NetworkAwareView accountIncentiveNetworkAwareLayout,
      @NonNull LoadableButton accountIncentivePrimaryBtn,
      @NonNull NestedScrollView accountIncentiveScrollView,
      @NonNull LoadableButton accountIncentiveSecondaryBtn, @NonNull View accountIncentiveStatusBar,
      @NonNull TextView accountIncentiveSubtitle, @NonNull TextView accountIncentiveTitle,
      @NonNull UpActionBarWidget accountIncentiveUpBarLayout) {
    this.rootView = rootView;
    this.accountIncentiveArgumentsLayout = accountIncentiveArgumentsLayout;
    this.accountIncentiveImg = accountIncentiveImg;
    this.accountIncentiveNetworkAwareLayout = accountIncentiveNetworkAwareLayout;
    this.accountIncentivePrimaryBtn = accountIncentivePrimaryBtn;
    this.accountIncentiveScrollView = accountIncentiveScrollView;
    this.accountIncentiveSecondaryBtn = accountIncentiveSecondaryBtn;
    this.accountIncentiveStatusBar = accountIncentiveStatusBar;
    this.accountIncentiveSubtitle = accountIncentiveSubtitle;
    this.accountIncentiveTitle = accountIncentiveTitle;
    this.accountIncentiveUpBarLayout = accountIncentiveUpBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountIncentiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountIncentiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root, which bind needs, rather
    // than the parent; attaching is then done by hand. If attachToParent is true and parent is
    // null, the addView call throws.
    View root = inflater.inflate(R.layout.activity_account_incentive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountIncentiveBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each break leaves this block and falls through to the error below; only a run where every
    // lookup succeeds reaches the return.
    missingId: {
      id = R.id.account_incentive_arguments_layout;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // this id. The order of these checks decides which missing id is reported: if both img and
      // title are absent, only account_incentive_img is named.
      LinearLayout accountIncentiveArgumentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountIncentiveArgumentsLayout == null) {
        break missingId;
      }

      id = R.id.account_incentive_img;
      ImageView accountIncentiveImg = ViewBindings.findChildViewById(rootView, id);
      if (accountIncentiveImg == null) {
        break missingId;
      }

      id = R.id.account_incentive_network_aware_layout;
      NetworkAwareView accountIncentiveNetworkAwareLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountIncentiveNetworkAwareLayout == null) {
        break missingId;
      }

      id = R.id.account_incentive_primary_btn;
      LoadableButton accountIncentivePrimaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountIncentivePrimaryBtn == null) {
        break missingId;
      }

      id = R.id.account_incentive_scroll_view;
      NestedScrollView accountIncentiveScrollView = ViewBindings.findChildViewById(rootView, id);
      if (accountIncentiveScrollView == null) {
        break missingId;
      }

      id = R.id.account_incentive_secondary_btn;
      LoadableButton accountIncentiveSecondaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountIncentiveSecondaryBtn == null) {
        break missingId;
      }

      id = R.id.account_incentive_status_bar;
      View accountIncentiveStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (accountIncentiveStatusBar == null) {
        break missingId;
      }

      id = R.id.account_incentive_subtitle;
      TextView accountIncentiveSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountIncentiveSubtitle == null) {
        break missingId;
      }

      id = R.id.account_incentive_title;
      TextView accountIncentiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountIncentiveTitle == null) {
        break missingId;
      }

      id = R.id.account_incentive_up_bar_layout;
      UpActionBarWidget accountIncentiveUpBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountIncentiveUpBarLayout == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a ConstraintLayout
      // fails here with a ClassCastException rather than the missing-view error.
      return new ActivityAccountIncentiveBinding((ConstraintLayout) rootView,
          accountIncentiveArgumentsLayout, accountIncentiveImg, accountIncentiveNetworkAwareLayout,
          accountIncentivePrimaryBtn, accountIncentiveScrollView, accountIncentiveSecondaryBtn,
          accountIncentiveStatusBar, accountIncentiveSubtitle, accountIncentiveTitle,
          accountIncentiveUpBarLayout);
    }
    // getResourceName gives the id's full name in package:type/entry form, so the message
    // identifies the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
