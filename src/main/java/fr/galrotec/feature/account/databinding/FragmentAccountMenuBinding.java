/*
 * Holds typed references to the views of the account menu layout, so callers reach the header,
 * navigation entries, footer links, action bar and status-bar view without their own lookups. A
 * binding comes either from inflate, which inflates the layout and hands the new root to bind, or
 * from calling bind on a view already inflated. bind resolves each child by id and builds the
 * instance only when all are found; otherwise it throws, naming the first missing id. Every
 * reference is final, so a binding stays tied to one inflated view tree.
 */
package fr.galrotec.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.account.R;
import fr.galrotec.library.design.ui.widget.NetworkAwareView;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class FragmentAccountMenuBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and exposed through getRoot, whose return type narrows
   * ViewBinding's View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView accountAuthenticationScrollableContent;

  @NonNull
  public final ActionBarWidget accountMenuActionBar;

  @NonNull
  public final ImageView badgeSmartAlertProgram;

  @NonNull
  public final TextView footerAccessibility;

  @NonNull
  public final TextView footerAssaultSignalment;

  @NonNull
  public final TextView footerAudience;

  @NonNull
  public final TextView footerFaq;

  @NonNull
  public final TextView footerLegalNotices;

  @NonNull
  public final TextView footerLostItems;

  @NonNull
  public final TextView footerPrivacy;

  @NonNull
  public final View footerSeparator;

  @NonNull
  public final TextView footerVersionName;

  @NonNull
  public final TextView headerDescription;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerManageAccount;

  @NonNull
  public final View headerSeparator;

  @NonNull
  public final TextView headerUsername;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView navMaasHistory;

  @NonNull
  public final TextView navManageSettings;

  @NonNull
  public final TextView navSmartAlertProgram;

  @NonNull
  public final NetworkAwareView networkAwareLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final View statusBar;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself only stores them.
   */
  private FragmentAccountMenuBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView accountAuthenticationScrollableContent,
      @NonNull ActionBarWidget accountMenuActionBar, @NonNull ImageView badgeSmartAlertProgram,
      @NonNull TextView footerAccessibility, @NonNull TextView footerAssaultSignalment,
      @NonNull TextView footerAudience, @NonNull TextView footerFaq,
      @NonNull TextView footerLegalNotices, @NonNull TextView footerLostItems,
      @NonNull TextView footerPrivacy, @NonNull View footerSeparator,
      @NonNull TextView footerVersionName, @NonNull TextView headerDescription,
      @NonNull ImageView headerIcon, @NonNull TextView headerManageAccount,
      @NonNull View headerSeparator, @NonNull TextView headerUsername, @NonNull TextView logout,
      @NonNull TextView navMaasHistory, @NonNull TextView navManageSettings,
      @NonNull TextView navSmartAlertProgram, @NonNull NetworkAwareView networkAwareLayout,
      @NonNull Space space, @NonNull View statusBar) {
    this.rootView = rootView;
    this.accountAuthenticationScrollableContent = accountAuthenticationScrollableContent;
    this.accountMenuActionBar = accountMenuActionBar;
    this.badgeSmartAlertProgram = badgeSmartAlertProgram;
    this.footerAccessibility = footerAccessibility;
    this.footerAssaultSignalment = footerAssaultSignalment;
    this.footerAudience = footerAudience;
    this.footerFaq = footerFaq;
    this.footerLegalNotices = footerLegalNotices;
    this.footerLostItems = footerLostItems;
    this.footerPrivacy = footerPrivacy;
    this.footerSeparator = footerSeparator;
    this.footerVersionName = footerVersionName;
    this.headerDescription = headerDescription;
    this.headerIcon = headerIcon;
    this.headerManageAccount = headerManageAccount;
    this.headerSeparator = headerSeparator;
    this.headerUsername = headerUsername;
    this.logout = logout;
    this.navMaasHistory = navMaasHistory;
    this.navManageSettings = navManageSettings;
    this.navSmartAlertProgram = navSmartAlertProgram;
    this.networkAwareLayout = networkAwareLayout;
    this.space = space;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, so callers can attach or hand over the whole
    // tree through the binding.
    return rootView;
  }

  @NonNull
  public static FragmentAccountMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with a non-null parent the inflater still uses it to
    // build the root's layout parameters, but the call then returns the inflated root rather than
    // the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_account_menu, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true the parent must be
    // non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Every lookup writes its id into id before searching, so on break the variable holds exactly
    // the id that failed; lookups run in a fixed order and stop at the first failure, so when
    // several views are missing only one is reported.
    missingId: {
      id = R.id.account_authentication_scrollable_content;
      // findChildViewById returns null when no child with this id exists under rootView; the
      // generic result is assigned to the declared type, so a view of another class under this id
      // fails with a ClassCastException rather than a null.
      NestedScrollView accountAuthenticationScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (accountAuthenticationScrollableContent == null) {
        break missingId;
      }

      id = R.id.account_menu_action_bar;
      ActionBarWidget accountMenuActionBar = ViewBindings.findChildViewById(rootView, id);
      if (accountMenuActionBar == null) {
        break missingId;
      }

      id = R.id.badge_smart_alert_program;
      ImageView badgeSmartAlertProgram = ViewBindings.findChildViewById(rootView, id);
      if (badgeSmartAlertProgram == null) {
        break missingId;
      }

      id = R.id.footer_accessibility;
      TextView footerAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (footerAccessibility == null) {
        break missingId;
      }

      id = R.id.footer_assault_signalment;
      TextView footerAssaultSignalment = ViewBindings.findChildViewById(rootView, id);
      if (footerAssaultSignalment == null) {
        break missingId;
      }

      id = R.id.footer_audience;
      TextView footerAudience = ViewBindings.findChildViewById(rootView, id);
      if (footerAudience == null) {
        break missingId;
      }

      id = R.id.footer_faq;
      TextView footerFaq = ViewBindings.findChildViewById(rootView, id);
      if (footerFaq == null) {
        break missingId;
      }

      id = R.id.footer_legal_notices;
      TextView footerLegalNotices = ViewBindings.findChildViewById(rootView, id);
      if (footerLegalNotices == null) {
        break missingId;
      }

      id = R.id.footer_lost_items;
      TextView footerLostItems = ViewBindings.findChildViewById(rootView, id);
      if (footerLostItems == null) {
        break missingId;
      }

      id = R.id.footer_privacy;
      TextView footerPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (footerPrivacy == null) {
        break missingId;
      }

      id = R.id.footer_separator;
      View footerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (footerSeparator == null) {
        break missingId;
      }

      id = R.id.footer_version_name;
      TextView footerVersionName = ViewBindings.findChildViewById(rootView, id);
      if (footerVersionName == null) {
        break missingId;
      }

      id = R.id.header_description;
      TextView headerDescription = ViewBindings.findChildViewById(rootView, id);
      if (headerDescription == null) {
        break missingId;
      }

      id = R.id.header_icon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.header_manage_account;
      TextView headerManageAccount = ViewBindings.findChildViewById(rootView, id);
      if (headerManageAccount == null) {
        break missingId;
      }

      id = R.id.header_separator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.id.header_username;
      TextView headerUsername = ViewBindings.findChildViewById(rootView, id);
      if (headerUsername == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.nav_maas_history;
      TextView navMaasHistory = ViewBindings.findChildViewById(rootView, id);
      if (navMaasHistory == null) {
        break missingId;
      }

      id = R.id.nav_manage_settings;
      TextView navManageSettings = ViewBindings.findChildViewById(rootView, id);
      if (navManageSettings == null) {
        break missingId;
      }

      id = R.id.nav_smart_alert_program;
      TextView navSmartAlertProgram = ViewBindings.findChildViewById(rootView, id);
      if (navSmartAlertProgram == null) {
        break missingId;
      }

      id = R.id.network_aware_layout;
      NetworkAwareView networkAwareLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkAwareLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the root itself to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new FragmentAccountMenuBinding((LinearLayout) rootView,
          accountAuthenticationScrollableContent, accountMenuActionBar, badgeSmartAlertProgram,
          footerAccessibility, footerAssaultSignalment, footerAudience, footerFaq,
          footerLegalNotices, footerLostItems, footerPrivacy, footerSeparator, footerVersionName,
          headerDescription, headerIcon, headerManageAccount, headerSeparator, headerUsername,
          logout, navMaasHistory, navManageSettings, navSmartAlertProgram, networkAwareLayout,
          space, statusBar);
    }
    // Example: if the layout lacks footer_faq, the first six lookups succeed, the seventh breaks
    // with id set to R.id.footer_faq, and getResourceName yields its full name in the
    // package:id/entry form, here ending in id/footer_faq.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
