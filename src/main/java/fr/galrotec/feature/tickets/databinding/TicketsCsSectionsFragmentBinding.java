/*
 * Holds typed references to the views of the tickets_cs_sections_fragment layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout detached, attach it to parent only on
 * request, then call bind. bind finds eleven required views by id, including a custom
 * TicketsActionBarWidget, a nested ConstraintLayout card with a Group and a NestedScrollView. It
 * returns an instance only when all eleven are found, otherwise it throws with the first missing
 * id's resource name.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

public final class TicketsCsSectionsFragmentBinding implements ViewBinding {
  /**
   * Root kept private and returned through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TicketsActionBarWidget sectionActionBar;

  @NonNull
  public final ConstraintLayout sectionCardContent;

  @NonNull
  public final TextView sectionCardContentBtn;

  /**
   * Changing this Group's visibility applies to each view it references inside its
   * ConstraintLayout.
   */
  @NonNull
  public final Group sectionCardContentCtaGroup;

  @NonNull
  public final TextView sectionCardContentDescription;

  @NonNull
  public final View sectionCardContentSeparator;

  @NonNull
  public final TextView sectionCardContentTitle;

  @NonNull
  public final LinearLayout sectionContent;

  @NonNull
  public final TextView sectionContentTitle;

  @NonNull
  public final NestedScrollView sectionScrollableContent;

  @NonNull
  public final View sectionStatusBar;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private TicketsCsSectionsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TicketsActionBarWidget sectionActionBar,
      @NonNull ConstraintLayout sectionCardContent, @NonNull TextView sectionCardContentBtn,
      @NonNull Group sectionCardContentCtaGroup, @NonNull TextView sectionCardContentDescription,
      @NonNull View sectionCardContentSeparator, @NonNull TextView sectionCardContentTitle,
      @NonNull LinearLayout sectionContent, @NonNull TextView sectionContentTitle,
      @NonNull NestedScrollView sectionScrollableContent, @NonNull View sectionStatusBar) {
    this.rootView = rootView;
    this.sectionActionBar = sectionActionBar;
    this.sectionCardContent = sectionCardContent;
    this.sectionCardContentBtn = sectionCardContentBtn;
    this.sectionCardContentCtaGroup = sectionCardContentCtaGroup;
    this.sectionCardContentDescription = sectionCardContentDescription;
    this.sectionCardContentSeparator = sectionCardContentSeparator;
    this.sectionCardContentTitle = sectionCardContentTitle;
    this.sectionContent = sectionContent;
    this.sectionContentTitle = sectionContentTitle;
    this.sectionScrollableContent = sectionScrollableContent;
    this.sectionStatusBar = sectionStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object bind received, typed by the cast in bind.
    return rootView;
  }

  @NonNull
  public static TicketsCsSectionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are built for the root and it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsSectionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached regardless of attachToParent, so parent only supplies layout params; the
    // add happens just after.
    View root = inflater.inflate(R.layout.tickets_cs_sections_fragment, parent, false);
    // attachToParent true requires a non-null parent; addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in field order; the first null result stops the search, so only the
   * earliest missing view is reported.
   */
  @NonNull
  public static TicketsCsSectionsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.section_action_bar;
      // The generic lookup casts to TicketsActionBarWidget; a view with this id of any other class
      // throws ClassCastException rather than the missing-view error.
      TicketsActionBarWidget sectionActionBar = ViewBindings.findChildViewById(rootView, id);
      if (sectionActionBar == null) {
        break missingId;
      }

      id = R.id.section_card_content;
      ConstraintLayout sectionCardContent = ViewBindings.findChildViewById(rootView, id);
      if (sectionCardContent == null) {
        break missingId;
      }

      id = R.id.section_card_content_btn;
      TextView sectionCardContentBtn = ViewBindings.findChildViewById(rootView, id);
      if (sectionCardContentBtn == null) {
        break missingId;
      }

      id = R.id.section_card_content_cta_group;
      Group sectionCardContentCtaGroup = ViewBindings.findChildViewById(rootView, id);
      if (sectionCardContentCtaGroup == null) {
        break missingId;
      }

      id = R.id.section_card_content_description;
      TextView sectionCardContentDescription = ViewBindings.findChildViewById(rootView, id);
      if (sectionCardContentDescription == null) {
        break missingId;
      }

      id = R.id.section_card_content_separator;
      View sectionCardContentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (sectionCardContentSeparator == null) {
        break missingId;
      }

      id = R.id.section_card_content_title;
      TextView sectionCardContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionCardContentTitle == null) {
        break missingId;
      }

      id = R.id.section_content;
      LinearLayout sectionContent = ViewBindings.findChildViewById(rootView, id);
      if (sectionContent == null) {
        break missingId;
      }

      id = R.id.section_content_title;
      TextView sectionContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionContentTitle == null) {
        break missingId;
      }

      id = R.id.section_scrollable_content;
      NestedScrollView sectionScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (sectionScrollableContent == null) {
        break missingId;
      }

      id = R.id.section_status_bar;
      View sectionStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (sectionStatusBar == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException after all
      // eleven lookups have succeeded.
      return new TicketsCsSectionsFragmentBinding((LinearLayout) rootView, sectionActionBar,
          sectionCardContent, sectionCardContentBtn, sectionCardContentCtaGroup,
          sectionCardContentDescription, sectionCardContentSeparator, sectionCardContentTitle,
          sectionContent, sectionContentTitle, sectionScrollableContent, sectionStatusBar);
    }
    // Only a break reaches here. Example: if every view through section_scrollable_content is
    // found but section_status_bar is not, id holds R.id.section_status_bar and the message
    // carries its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
