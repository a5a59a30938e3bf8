/*
 * Binds the views of the tickets_cs_missing_contracts_already_displayed_fragment layout to typed
 * fields, so callers reach a LinearLayout root and twelve named children without looking them up
 * themselves. Callers either inflate the layout, which then passes the new root to bind, or hand
 * bind a view already inflated from that layout. bind resolves each required child by id and
 * builds the instance only when all of them are present. Each public field is therefore set once
 * in the constructor and is never null afterwards. A missing child stops binding with a
 * NullPointerException naming its resource.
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

/**
 * Clé de liaison pour la vue associée à {@code tickets_cs_missing_contracts_already_displayed_fragment.xml}.
 */
public final class TicketsCsMissingContractsAlreadyDisplayedFragmentBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy; kept private and exposed only through getRoot, which returns it
   * with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.action_bar under the root; like every public field it is final, so a
   * binding keeps pointing at the views of the one hierarchy it was built from.
   */
  @NonNull
  public final TicketsActionBarWidget actionBar;

  @NonNull
  public final NestedScrollView csReceiptOptionsScrollableContent;

  /**
   * Each radio button gets its own field besides missingContractsOptionsRadioGroup, so either can
   * be reached without searching the group.
   */
  @NonNull
  public final RadioButton missingContractsOptionNo;

  @NonNull
  public final RadioButton missingContractsOptionYes;

  /**
   * Typed as plain View, so only base View methods are available on it without a cast;
   * missingContractsOptionsSeparator is the same.
   */
  @NonNull
  public final View missingContractsOptionsBackground;

  @NonNull
  public final TextView missingContractsOptionsContinueButton;

  @NonNull
  public final TextView missingContractsOptionsDescription;

  @NonNull
  public final TextView missingContractsOptionsHeaderTitle;

  @NonNull
  public final ProgressBar missingContractsOptionsProgressBar;

  @NonNull
  public final RadioGroup missingContractsOptionsRadioGroup;

  @NonNull
  public final View missingContractsOptionsSeparator;

  @NonNull
  public final TextView missingContractsOptionsTitle;

  /**
   * Private so that instances come only from bind, which passes views it has already checked for
   * null; the constructor just stores each one.
   */
  private TicketsCsMissingContractsAlreadyDisplayedFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TicketsActionBarWidget actionBar,
      @NonNull NestedScrollView csReceiptOptionsScrollableContent,
      @NonNull RadioButton missingContractsOptionNo, @NonNull RadioButton missingContractsOptionYes,
      @NonNull View missingContractsOptionsBackground,
      @NonNull TextView missingContractsOptionsContinueButton,
      @NonNull TextView missingContractsOptionsDescription,
      @NonNull TextView missingContractsOptionsHeaderTitle,
      @NonNull ProgressBar missingContractsOptionsProgressBar,
      @NonNull RadioGroup missingContractsOptionsRadioGroup,
      @NonNull View missingContractsOptionsSeparator,
      @NonNull TextView missingContractsOptionsTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.csReceiptOptionsScrollableContent = csReceiptOptionsScrollableContent;
    this.missingContractsOptionNo = missingContractsOptionNo;
    this.missingContractsOptionYes = missingContractsOptionYes;
    this.missingContractsOptionsBackground = missingContractsOptionsBackground;
    this.missingContractsOptionsContinueButton = missingContractsOptionsContinueButton;
    this.missingContractsOptionsDescription = missingContractsOptionsDescription;
    this.missingContractsOptionsHeaderTitle = missingContractsOptionsHeaderTitle;
    this.missingContractsOptionsProgressBar = missingContractsOptionsProgressBar;
    this.missingContractsOptionsRadioGroup = missingContractsOptionsRadioGroup;
    this.missingContractsOptionsSeparator = missingContractsOptionsSeparator;
    this.missingContractsOptionsTitle = missingContractsOptionsTitle;
  }

  /**
   * Returns the same LinearLayout passed to bind, typed more narrowly than the ViewBinding
   * contract so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes from the XML are not turned into
   * layout parameters until a container adds it.
   */
  @NonNull
  public static TicketsCsMissingContractsAlreadyDisplayedFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsMissingContractsAlreadyDisplayedFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters for the root, while
    // attachToRoot stays false; attaching is done by hand below so that bind receives the layout's
    // own root rather than the parent, which an attaching inflate would return.
    View root = inflater.inflate(R.layout.tickets_cs_missing_contracts_already_displayed_fragment, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, including one inflated elsewhere; rootView must
   * be a LinearLayout, as it is cast below once all children are found.
   */
  @NonNull
  public static TicketsCsMissingContractsAlreadyDisplayedFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The order of these lookups sets which id is reported: if both option buttons are absent,
      // for example, the message names missing_contracts_option_no because it is checked first.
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

      id = R.id.missing_contracts_option_no;
      RadioButton missingContractsOptionNo = ViewBindings.findChildViewById(rootView, id);
      if (missingContractsOptionNo == null) {
        break missingId;
      }

      id = R.id.missing_contracts_option_yes;
      RadioButton missingContractsOptionYes = ViewBindings.findChildViewById(rootView, id);
      if (missingContractsOptionYes == null) {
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

      id = R.id.missing_contracts_options_progress_bar;
      ProgressBar missingContractsOptionsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (missingContractsOptionsProgressBar == null) {
        break missingId;
      }

      id = R.id.missing_contracts_options_radio_group;
      RadioGroup missingContractsOptionsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (missingContractsOptionsRadioGroup == null) {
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

      // Reached only when every lookup succeeded; the cast fails with ClassCastException if the
      // root is some other view type, even though all children were found.
      return new TicketsCsMissingContractsAlreadyDisplayedFragmentBinding((LinearLayout) rootView, actionBar,
          csReceiptOptionsScrollableContent, missingContractsOptionNo, missingContractsOptionYes,
          missingContractsOptionsBackground, missingContractsOptionsContinueButton,
          missingContractsOptionsDescription, missingContractsOptionsHeaderTitle,
          missingContractsOptionsProgressBar, missingContractsOptionsRadioGroup,
          missingContractsOptionsSeparator, missingContractsOptionsTitle);
    }
    // id still holds the value set just before the failing lookup, so getResourceName turns it
    // into the full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
