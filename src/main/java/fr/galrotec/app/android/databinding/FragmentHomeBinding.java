/*
 * View binding for the home fragment layout, whose ConstraintLayout root is also exposed as
 * homeContentLayout. bind resolves ten required descendants in a fixed order, from the app bar
 * spacer through the two bottom sheets and the two ComposeView slots to the up action bar, and
 * returns a binding holding all of them. If any lookup returns null, bind stops at that view and
 * throws a NullPointerException naming its id. inflate always goes through bind, so every binding
 * handed out has every field set.
 */
package fr.galrotec.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.app.android.R;
import fr.galrotec.app.android.homelegacy.main.ui.CardsBottomSheet;
import fr.galrotec.app.android.homelegacy.main.ui.SearchBottomSheet;
import fr.galrotec.library.design.ui.widget.actionbar.UpActionBarWidget;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The same object as homeContentLayout; kept private and returned through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space appBarSpace;

  @NonNull
  public final FrameLayout appBarUserMenuIcon;

  @NonNull
  public final ImageView badgeSmartAlertProgram;

  @NonNull
  public final CardsBottomSheet cardsBottomSheet;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View fadeInView;

  /**
   * Not looked up by id: bind assigns the root view itself, so this is always the same instance
   * that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout homeContentLayout;

  @NonNull
  public final SearchBottomSheet searchBottomSheet;

  @NonNull
  public final ComposeView smartAlertReward;

  @NonNull
  public final ComposeView smartAlertTooltip;

  @NonNull
  public final UpActionBarWidget upBarLayout;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Space appBarSpace,
      @NonNull FrameLayout appBarUserMenuIcon, @NonNull ImageView badgeSmartAlertProgram,
      @NonNull CardsBottomSheet cardsBottomSheet, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull View fadeInView, @NonNull ConstraintLayout homeContentLayout,
      @NonNull SearchBottomSheet searchBottomSheet, @NonNull ComposeView smartAlertReward,
      @NonNull ComposeView smartAlertTooltip, @NonNull UpActionBarWidget upBarLayout) {
    this.rootView = rootView;
    this.appBarSpace = appBarSpace;
    this.appBarUserMenuIcon = appBarUserMenuIcon;
    this.badgeSmartAlertProgram = badgeSmartAlertProgram;
    this.cardsBottomSheet = cardsBottomSheet;
    this.coordinatorLayout = coordinatorLayout;
    this.fadeInView = fadeInView;
    this.homeContentLayout = homeContentLayout;
    this.searchBottomSheet = searchBottomSheet;
    this.smartAlertReward = smartAlertReward;
    this.smartAlertTooltip = smartAlertTooltip;
    this.upBarLayout = upBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout root and not the parent; the optional attach
    // happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_bar_space;
      Space appBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (appBarSpace == null) {
        break missingId;
      }

      id = R.id.app_bar_user_menu_icon;
      FrameLayout appBarUserMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (appBarUserMenuIcon == null) {
        break missingId;
      }

      id = R.id.badge_smart_alert_program;
      ImageView badgeSmartAlertProgram = ViewBindings.findChildViewById(rootView, id);
      if (badgeSmartAlertProgram == null) {
        break missingId;
      }

      id = R.id.cards_bottom_sheet;
      // The generic result is cast to CardsBottomSheet on assignment, so a view with this id but
      // another class fails with ClassCastException here rather than at the null check.
      CardsBottomSheet cardsBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (cardsBottomSheet == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fade_in_view;
      View fadeInView = ViewBindings.findChildViewById(rootView, id);
      if (fadeInView == null) {
        break missingId;
      }

      // Placed between the fade-in view and the search sheet to follow field order; it cannot
      // break out, and the cast fails if the root is not a ConstraintLayout.
      ConstraintLayout homeContentLayout = (ConstraintLayout) rootView;

      id = R.id.search_bottom_sheet;
      SearchBottomSheet searchBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (searchBottomSheet == null) {
        break missingId;
      }

      id = R.id.smart_alert_reward;
      // Lookups run one at a time and nothing is returned before the constructor call, so views
      // found earlier are simply dropped when a later one such as this is missing.
      ComposeView smartAlertReward = ViewBindings.findChildViewById(rootView, id);
      if (smartAlertReward == null) {
        break missingId;
      }

      id = R.id.smart_alert_tooltip;
      ComposeView smartAlertTooltip = ViewBindings.findChildViewById(rootView, id);
      if (smartAlertTooltip == null) {
        break missingId;
      }

      id = R.id.up_bar_layout;
      UpActionBarWidget upBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (upBarLayout == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as homeContentLayout, so both
      // fields reference the same view.
      return new FragmentHomeBinding((ConstraintLayout) rootView, appBarSpace, appBarUserMenuIcon,
          badgeSmartAlertProgram, cardsBottomSheet, coordinatorLayout, fadeInView, homeContentLayout,
          searchBottomSheet, smartAlertReward, smartAlertTooltip, upBarLayout);
    }
    // Reached only through a break; for example, if fade_in_view were absent while the first five
    // lookups succeed, id is left at R.id.fade_in_view and that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
