/*
 * Binds the tickets_cs_missing_contracts_external_card_fragment layout, a LinearLayout root with
 * nine required children, to final typed fields. It holds no radio buttons, radio group or
 * progress bar, only text views, two plain views, a scroll view and the action bar. inflate
 * produces the hierarchy and passes its root to bind, or bind is called directly on an existing
 * root. bind checks each id in field order and constructs the binding only when all nine are
 * present. Otherwise it throws a NullPointerException naming the first absent id.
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
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

/**
 * Clé de liaison pour la vue associée à {@code tickets_cs_missing_contracts_external_card_fragment.xml}.
 */
public final class TicketsCsMissingContractsExternalCardFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TicketsActionBarWidget actionBar;

  /**
   * Bound from R.id.cs_receipt_options_scrollable_content, the same id name the other bindings in
   * this package look up.
   */
  @NonNull
  public final NestedScrollView csReceiptOptionsScrollableContent;

  /**
   * The one child specific to this layout; its lookup sits third, between the scroll view and the
   * background.
   */
  @NonNull
  public final TextView missingContractsNavigoTitle;

  /**
   * Plain View fields such as this and missingContractsOptionsSeparator expose only base View API
   * without a cast.
   */
  @NonNull
  public final View missingContractsOptionsBackground;

  /**
   * Declared as a TextView, so a view with this id that is not a TextView makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final TextView missingContractsOptionsContinueButton;

  @NonNull
  public final TextView missingContractsOptionsDescription;

  @NonNull
  public final TextView missingContractsOptionsHeaderTitle;

  @NonNull
  public final View missingContractsOptionsSeparator;

  @NonNull
  public final TextView missingContractsOptionsTitle;

  private TicketsCsMissingContractsExternalCardFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TicketsActionBarWidget actionBar,
      @NonNull NestedScrollView csReceiptOptionsScrollableContent,
      @NonNull TextView missingContractsNavigoTitle,
      @NonNull View missingContractsOptionsBackground,
      @NonNull TextView missingContractsOptionsContinueButton,
      @NonNull TextView missingContractsOptionsDescription,
      @NonNull TextView missingContractsOptionsHeaderTitle,
      @NonNull View missingContractsOptionsSeparator,
      @NonNull TextView missingContractsOptionsTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.csReceiptOptionsScrollableContent = csReceiptOptionsScrollableContent;
    this.missingContractsNavigoTitle = missingContractsNavigoTitle;
    this.missingContractsOptionsBackground = missingContractsOptionsBackground;
    this.missingContractsOptionsContinueButton = missingContractsOptionsContinueButton;
    this.missingContractsOptionsDescription = missingContractsOptionsDescription;
    this.missingContractsOptionsHeaderTitle = missingContractsOptionsHeaderTitle;
    this.missingContractsOptionsSeparator = missingContractsOptionsSeparator;
    this.missingContractsOptionsTitle = missingContractsOptionsTitle;
  }

  /**
   * Returns the stored LinearLayout; ViewBinding only promises a View, and the narrower type
   * spares callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static TicketsCsMissingContractsExternalCardFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsMissingContractsExternalCardFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent in with attachToRoot false gives the root layout parameters from the parent,
    // while the inflater still returns the root itself for bind.
    View root = inflater.inflate(R.layout.tickets_cs_missing_contracts_external_card_fragment, parent, false);
    // This branch calls addView on parent directly, so it requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Callable on a root inflated elsewhere as long as it is a LinearLayout holding all nine ids;
   * otherwise it throws instead of returning a partial binding.
   */
  @NonNull
  public static TicketsCsMissingContractsExternalCardFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Example: if only R.id.missing_contracts_navigo_title and
      // R.id.missing_contracts_options_title are absent, the navigo title lookup comes first and
      // the exception names it.
      id = R.id.action_bar;
      TicketsActionBarWidget actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.cs_receipt_options_scrollable_content;
      NestedScrollView csReceiptOptionsScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (csReceiptOptionsScrollableContent == null) {
        break missingId;
      }

      id = R.id.missing_contracts_navigo_title;
      TextView missingContractsNavigoTitle = ViewBindings.findChildViewById(rootView, id);
      if (missingContractsNavigoTitle == null) {
        break missingId;
      }

      id = R.id.missing_contracts_options_background;
      View missingContractsOptionsBackground = ViewBindings.findChildViewById(rootView, id);
      if (missingContractsOptionsBackground == null) {
        break missingId;
      }

      id = R.id.missing_contracts_options_continue_button;
      TextView missingContractsOptionsContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (missingContractsOptionsContinueButton == null) {
        break missingId;
      }

      id = R.id.missing_contracts_options_description;
      TextView missingContractsOptionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (missingContractsOptionsDescription == null) {
        break missingId;
      }

      id = R.id.missing_contracts_options_header_title;
      TextView missingContractsOptionsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (missingContractsOptionsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.missing_contracts_options_separator;
      View missingContractsOptionsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (missingContractsOptionsSeparator == null) {
        break missingId;
      }

      id = R.id.missing_contracts_options_title;
      TextView missingContractsOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (missingContractsOptionsTitle == null) {
        break missingId;
      }

      return new TicketsCsMissingContractsExternalCardFragmentBinding((LinearLayout) rootView,
          actionBar, csReceiptOptionsScrollableContent, missingContractsNavigoTitle,
          missingContractsOptionsBackground, missingContractsOptionsContinueButton,
          missingContractsOptionsDescription, missingContractsOptionsHeaderTitle,
          missingContractsOptionsSeparator, missingContractsOptionsTitle);
    }
    // The failed lookup's id is turned into its full resource name so the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
