/*
 * Binds the tickets variant of the action bar layout, which has a subtitle and a subtitle logo on
 * top of the plain bar's buttons, loader and title. bind finds seven children by id under a root
 * and fails with the first missing id. inflate attaches the layout to a given parent and binds
 * that parent, so the parent becomes the holder's root.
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

/**
 * Every field is final and non-null, so code that holds this binding can use any view without
 * checking it first.
 */
public final class WidgetActionBarTicketsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView actionbarTicketsBtnAction;

  @NonNull
  public final AppCompatImageView actionbarTicketsBtnBack;

  @NonNull
  public final Guideline actionbarTicketsGuideline;

  @NonNull
  public final ProgressBar actionbarTicketsLoader;

  @NonNull
  public final AppCompatTextView actionbarTicketsSubtitle;

  @NonNull
  public final AppCompatImageView actionbarTicketsSubtitleLogo;

  @NonNull
  public final AppCompatTextView actionbarTicketsTitle;

  /**
   * Only bind calls this constructor, and it does so after every lookup has succeeded.
   */
  private WidgetActionBarTicketsBinding(@NonNull View rootView,
      @NonNull AppCompatTextView actionbarTicketsBtnAction,
      @NonNull AppCompatImageView actionbarTicketsBtnBack,
      @NonNull Guideline actionbarTicketsGuideline, @NonNull ProgressBar actionbarTicketsLoader,
      @NonNull AppCompatTextView actionbarTicketsSubtitle,
      @NonNull AppCompatImageView actionbarTicketsSubtitleLogo,
      @NonNull AppCompatTextView actionbarTicketsTitle) {
    this.rootView = rootView;
    this.actionbarTicketsBtnAction = actionbarTicketsBtnAction;
    this.actionbarTicketsBtnBack = actionbarTicketsBtnBack;
    this.actionbarTicketsGuideline = actionbarTicketsGuideline;
    this.actionbarTicketsLoader = actionbarTicketsLoader;
    this.actionbarTicketsSubtitle = actionbarTicketsSubtitle;
    this.actionbarTicketsSubtitleLogo = actionbarTicketsSubtitleLogo;
    this.actionbarTicketsTitle = actionbarTicketsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetActionBarTicketsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before the lookup, so at the break, id holds exactly the view that
    // was not found. If only actionbar_tickets_subtitle_logo is missing, the first five lookups
    // pass and the sixth breaks with that id.
    missingId: {
      id = R.id.actionbar_tickets_btn_action;
      AppCompatTextView actionbarTicketsBtnAction = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTicketsBtnAction == null) {
        break missingId;
      }

      id = R.id.actionbar_tickets_btn_back;
      AppCompatImageView actionbarTicketsBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTicketsBtnBack == null) {
        break missingId;
      }

      id = R.id.actionbar_tickets_guideline;
      Guideline actionbarTicketsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTicketsGuideline == null) {
        break missingId;
      }

      id = R.id.actionbar_tickets_loader;
      ProgressBar actionbarTicketsLoader = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTicketsLoader == null) {
        break missingId;
      }

      id = R.id.actionbar_tickets_subtitle;
      AppCompatTextView actionbarTicketsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTicketsSubtitle == null) {
        break missingId;
      }

      id = R.id.actionbar_tickets_subtitle_logo;
      AppCompatImageView actionbarTicketsSubtitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTicketsSubtitleLogo == null) {
        break missingId;
      }

      id = R.id.actionbar_tickets_title;
      AppCompatTextView actionbarTicketsTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTicketsTitle == null) {
        break missingId;
      }

      // All seven views were found, so the holder is built in the same order the fields are
      // declared.
      return new WidgetActionBarTicketsBinding(rootView, actionbarTicketsBtnAction,
          actionbarTicketsBtnBack, actionbarTicketsGuideline, actionbarTicketsLoader,
          actionbarTicketsSubtitle, actionbarTicketsSubtitleLogo, actionbarTicketsTitle);
    }
    // The name lookup runs only on failure; it resolves the id through the root's Resources to
    // name the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a checked exception, so callers that do not catch it crash with
    // the name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WidgetActionBarTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // Guards against a null parent passed from code that ignores the annotation; without it the
    // failure would come later, from inside the inflater.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // The views are added straight into root, so calling this twice on the same parent leaves two
    // views for each id, and a later bind would then pick whichever match the search reaches
    // first.
    inflater.inflate(R.layout.widget_action_bar_tickets, root);
    return WidgetActionBarTicketsBinding.bind(root);
  }
}
