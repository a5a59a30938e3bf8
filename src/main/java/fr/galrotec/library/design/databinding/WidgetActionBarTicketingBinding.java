/*
 * Binds the widget_action_bar_ticketing layout's seven child views to typed fields. inflate
 * attaches the layout's content directly to a required parent and then binds that parent itself,
 * so rootView is the caller's ViewGroup, not a view created by the layout. bind searches for each
 * child by id in a fixed order. It throws a NullPointerException naming the first id it cannot
 * find.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.library.design.R;

public final class WidgetActionBarTicketingBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind. When the binding comes from inflate, this is the
   * parent ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView actionbarTicketingBtnAction;

  @NonNull
  public final AppCompatImageView actionbarTicketingBtnBack;

  /**
   * The Guideline is a ConstraintLayout helper view. It is required like the others, so a missing
   * guideline also makes bind fail.
   */
  @NonNull
  public final Guideline actionbarTicketingGuideline;

  @NonNull
  public final ProgressBar actionbarTicketingLoader;

  @NonNull
  public final AppCompatTextView actionbarTicketingSubtitle;

  @NonNull
  public final AppCompatImageView actionbarTicketingSubtitleLogo;

  @NonNull
  public final AppCompatTextView actionbarTicketingTitle;

  private WidgetActionBarTicketingBinding(@NonNull View rootView,
      @NonNull AppCompatTextView actionbarTicketingBtnAction,
      @NonNull AppCompatImageView actionbarTicketingBtnBack,
      @NonNull Guideline actionbarTicketingGuideline, @NonNull ProgressBar actionbarTicketingLoader,
      @NonNull AppCompatTextView actionbarTicketingSubtitle,
      @NonNull AppCompatImageView actionbarTicketingSubtitleLogo,
      @NonNull AppCompatTextView actionbarTicketingTitle) {
    this.rootView = rootView;
    this.actionbarTicketingBtnAction = actionbarTicketingBtnAction;
    this.actionbarTicketingBtnBack = actionbarTicketingBtnBack;
    this.actionbarTicketingGuideline = actionbarTicketingGuideline;
    this.actionbarTicketingLoader = actionbarTicketingLoader;
    this.actionbarTicketingSubtitle = actionbarTicketingSubtitle;
    this.actionbarTicketingSubtitleLogo = actionbarTicketingSubtitleLogo;
    this.actionbarTicketingTitle = actionbarTicketingTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind was given, which after inflate is the caller's parent rather than a
    // new root.
    return rootView;
  }

  @NonNull
  public static WidgetActionBarTicketingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views are attached to it and it becomes the
    // binding's root. A null parent fails fast here, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the child views can be
    // found under parent once this returns.
    inflater.inflate(R.layout.widget_action_bar_ticketing, parent);
    // Binds parent rather than the value inflate returned, matching a layout whose views live
    // directly inside the caller's container.
    return bind(parent);
  }

  @NonNull
  public static WidgetActionBarTicketingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and the first missing view breaks out with id still naming it.
    // For example, if actionbar_ticketing_loader is absent, the first three views resolve, id is
    // left at R.id.actionbar_ticketing_loader, and the thrown message names that id.
    missingId: {
      id = R.id.actionbar_ticketing_btn_action;
      AppCompatTextView actionbarTicketingBtnAction = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTicketingBtnAction == null) {
        break missingId;
      }

      id = R.id.actionbar_ticketing_btn_back;
      AppCompatImageView actionbarTicketingBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTicketingBtnBack == null) {
        break missingId;
      }

      id = R.id.actionbar_ticketing_guideline;
      Guideline actionbarTicketingGuideline = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTicketingGuideline == null) {
        break missingId;
      }

      id = R.id.actionbar_ticketing_loader;
      ProgressBar actionbarTicketingLoader = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTicketingLoader == null) {
        break missingId;
      }

      id = R.id.actionbar_ticketing_subtitle;
      AppCompatTextView actionbarTicketingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTicketingSubtitle == null) {
        break missingId;
      }

      id = R.id.actionbar_ticketing_subtitle_logo;
      AppCompatImageView actionbarTicketingSubtitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTicketingSubtitleLogo == null) {
        break missingId;
      }

      id = R.id.actionbar_ticketing_title;
      AppCompatTextView actionbarTicketingTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTicketingTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view, so no field of the binding is null.
      return new WidgetActionBarTicketingBinding(rootView, actionbarTicketingBtnAction,
          actionbarTicketingBtnBack, actionbarTicketingGuideline, actionbarTicketingLoader,
          actionbarTicketingSubtitle, actionbarTicketingSubtitleLogo, actionbarTicketingTitle);
    }
    // Converts the numeric id into its full resource name for the error text. getResourceName
    // throws Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
