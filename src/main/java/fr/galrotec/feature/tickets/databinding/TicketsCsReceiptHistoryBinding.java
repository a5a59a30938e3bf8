/*
 * Binds a layout whose LinearLayout root holds a NestedScrollView, two LoadableButtons, four
 * TextViews and a nested LinearLayout to typed, non-null fields. Both inflate overloads inflate
 * R.layout.tickets_cs_receipt_history and pass the resulting root to bind, which resolves each
 * child by resource id in a fixed order. A successful bind returns a new binding over that view
 * tree. The first missing child instead ends the call with a NullPointerException naming its
 * resource. Instances share no state, so each call yields an independent object.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;

/**
 * Every field is final and set once by the private constructor, which only bind reaches after all
 * lookups succeed, so no field of a returned instance is null.
 */
public final class TicketsCsReceiptHistoryBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView csReceiptOptionsScrollableContent;

  @NonNull
  public final LoadableButton ticketsCsReceiptOptionsButtonForm;

  @NonNull
  public final LoadableButton ticketsCsReceiptOptionsButtonHistory;

  @NonNull
  public final TextView ticketsCsReceiptOptionsDescription;

  @NonNull
  public final LinearLayout ticketsCsReceiptOptionsHistoryContainer;

  @NonNull
  public final TextView ticketsCsReceiptOptionsHistoryHeaderTitle;

  @NonNull
  public final TextView ticketsCsReceiptOptionsHistoryTitle;

  @NonNull
  public final TextView ticketsCsReceiptOptionsSubDescription;

  /**
   * Private so that instances come only from bind, which has already checked every argument.
   */
  private TicketsCsReceiptHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView csReceiptOptionsScrollableContent,
      @NonNull LoadableButton ticketsCsReceiptOptionsButtonForm,
      @NonNull LoadableButton ticketsCsReceiptOptionsButtonHistory,
      @NonNull TextView ticketsCsReceiptOptionsDescription,
      @NonNull LinearLayout ticketsCsReceiptOptionsHistoryContainer,
      @NonNull TextView ticketsCsReceiptOptionsHistoryHeaderTitle,
      @NonNull TextView ticketsCsReceiptOptionsHistoryTitle,
      @NonNull TextView ticketsCsReceiptOptionsSubDescription) {
    this.rootView = rootView;
    this.csReceiptOptionsScrollableContent = csReceiptOptionsScrollableContent;
    this.ticketsCsReceiptOptionsButtonForm = ticketsCsReceiptOptionsButtonForm;
    this.ticketsCsReceiptOptionsButtonHistory = ticketsCsReceiptOptionsButtonHistory;
    this.ticketsCsReceiptOptionsDescription = ticketsCsReceiptOptionsDescription;
    this.ticketsCsReceiptOptionsHistoryContainer = ticketsCsReceiptOptionsHistoryContainer;
    this.ticketsCsReceiptOptionsHistoryHeaderTitle = ticketsCsReceiptOptionsHistoryHeaderTitle;
    this.ticketsCsReceiptOptionsHistoryTitle = ticketsCsReceiptOptionsHistoryTitle;
    this.ticketsCsReceiptOptionsSubDescription = ticketsCsReceiptOptionsSubDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a null parent: the root is neither attached nor given LayoutParams from a
   * container, so the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static TicketsCsReceiptHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsReceiptHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's LayoutParams from
    // parent while leaving attachment to the step below.
    View root = inflater.inflate(R.layout.tickets_cs_receipt_history, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eight required children in the order of the fields and returns only when all are
   * present; a root that is not a LinearLayout makes the final cast throw ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public static TicketsCsReceiptHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the failing id in it: if both the form
      // button and the description are absent, the block stops at the form button and only that id
      // is reported.
      id = R.id.cs_receipt_options_scrollable_content;
      NestedScrollView csReceiptOptionsScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (csReceiptOptionsScrollableContent == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_options_button_form;
      LoadableButton ticketsCsReceiptOptionsButtonForm = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptOptionsButtonForm == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_options_button_history;
      LoadableButton ticketsCsReceiptOptionsButtonHistory = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptOptionsButtonHistory == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_options_description;
      TextView ticketsCsReceiptOptionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptOptionsDescription == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_options_history_container;
      LinearLayout ticketsCsReceiptOptionsHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptOptionsHistoryContainer == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_options_history_header_title;
      TextView ticketsCsReceiptOptionsHistoryHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptOptionsHistoryHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_options_history_title;
      TextView ticketsCsReceiptOptionsHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptOptionsHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tickets_cs_receipt_options_sub_description;
      TextView ticketsCsReceiptOptionsSubDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCsReceiptOptionsSubDescription == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views.
      return new TicketsCsReceiptHistoryBinding((LinearLayout) rootView,
          csReceiptOptionsScrollableContent, ticketsCsReceiptOptionsButtonForm,
          ticketsCsReceiptOptionsButtonHistory, ticketsCsReceiptOptionsDescription,
          ticketsCsReceiptOptionsHistoryContainer, ticketsCsReceiptOptionsHistoryHeaderTitle,
          ticketsCsReceiptOptionsHistoryTitle, ticketsCsReceiptOptionsSubDescription);
    }
    // Turns the numeric id into its package:type/entry name so the message identifies the missing
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
