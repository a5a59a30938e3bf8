/*
 * Gives typed access to the views of the tickets_cs_other_request_check_external_card_fragment
 * layout, whose root must be a LinearLayout. Both inflate overloads build the layout and hand the
 * new view to bind. bind looks up each of thirteen child views by id in a fixed order and calls
 * the private constructor only once all of them are found, so every field of a returned instance
 * holds a real view. A missing child ends binding with a NullPointerException that names the first
 * missing id. The only state is the final view references, set once at construction.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

public final class TicketsCsOtherRequestCheckExternalCardFragmentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is typed as LinearLayout because bind casts the
   * layout root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TicketsActionBarWidget actionBar;

  @NonNull
  public final View background;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final NestedScrollView csReceiptOptionsScrollableContent;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final RadioButton optionNo;

  @NonNull
  public final RadioButton optionYes;

  @NonNull
  public final ProgressBar progressBarExternalCard;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final View separator;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the constructor
   * itself checks nothing and just stores the references.
   */
  private TicketsCsOtherRequestCheckExternalCardFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TicketsActionBarWidget actionBar, @NonNull View background,
      @NonNull TextView continueButton, @NonNull NestedScrollView csReceiptOptionsScrollableContent,
      @NonNull TextView description, @NonNull TextView header, @NonNull RadioButton optionNo,
      @NonNull RadioButton optionYes, @NonNull ProgressBar progressBarExternalCard,
      @NonNull RadioGroup radioGroup, @NonNull View separator, @NonNull View statusBar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.background = background;
    this.continueButton = continueButton;
    this.csReceiptOptionsScrollableContent = csReceiptOptionsScrollableContent;
    this.description = description;
    this.header = header;
    this.optionNo = optionNo;
    this.optionYes = optionYes;
    this.progressBarExternalCard = progressBarExternalCard;
    this.radioGroup = radioGroup;
    this.separator = separator;
    this.statusBar = statusBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsOtherRequestCheckExternalCardFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsOtherRequestCheckExternalCardFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params for the root;
    // attaching is done by hand below so that bind always receives the layout root rather than the
    // parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.tickets_cs_other_request_check_external_card_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsOtherRequestCheckExternalCardFragmentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when several views are absent only the first one
      // checked is reported; with both description and title missing, the message names
      // description.
      id = R.id.action_bar;
      // findChildViewById returns null when no view below rootView has this id; the result type is
      // inferred from the variable, so a view with the right id but another class fails here with
      // ClassCastException.
      TicketsActionBarWidget actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.cs_receipt_options_scrollable_content;
      NestedScrollView csReceiptOptionsScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (csReceiptOptionsScrollableContent == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.option_no;
      RadioButton optionNo = ViewBindings.findChildViewById(rootView, id);
      if (optionNo == null) {
        break missingId;
      }

      id = R.id.option_yes;
      RadioButton optionYes = ViewBindings.findChildViewById(rootView, id);
      if (optionYes == null) {
        break missingId;
      }

      id = R.id.progress_bar_external_card;
      ProgressBar progressBarExternalCard = ViewBindings.findChildViewById(rootView, id);
      if (progressBarExternalCard == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new TicketsCsOtherRequestCheckExternalCardFragmentBinding((LinearLayout) rootView,
          actionBar, background, continueButton, csReceiptOptionsScrollableContent, description,
          header, optionNo, optionYes, progressBarExternalCard, radioGroup, separator, statusBar,
          title);
    }
    // id still holds the lookup that failed, and its full resource name goes into the message in
    // place of the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
