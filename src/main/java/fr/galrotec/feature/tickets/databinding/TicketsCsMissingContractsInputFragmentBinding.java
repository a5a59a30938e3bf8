/*
 * Binds the missing-contracts input screen to eleven typed fields. The screen is a LinearLayout
 * holding an action bar, a NestedScrollView, an ErrorView, a Material text field with its layout,
 * and several text and plain views. Unlike the history binding, it has no nested include bindings:
 * each child is a direct view reference found by ID. Both inflate overloads end in bind, which
 * checks the eleven IDs in field order and throws a NullPointerException naming the first one
 * missing.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.ErrorView;
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

public final class TicketsCsMissingContractsInputFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The action_bar ID is also used by the history layout; each binding searches only under its own
   * root, so the two never clash.
   */
  @NonNull
  public final TicketsActionBarWidget actionBar;

  @NonNull
  public final NestedScrollView csReceiptOptionsScrollableContent;

  @NonNull
  public final ErrorView errorView;

  /**
   * The edit text and its TextInputLayout wrapper are separate lookups, so both must carry their
   * own IDs, and either one missing aborts binding.
   */
  @NonNull
  public final TextInputEditText missingContractsInput;

  @NonNull
  public final TextInputLayout missingContractsInputLayout;

  /**
   * Typed as a plain View, so only generic View methods such as visibility are available without a
   * cast.
   */
  @NonNull
  public final View missingContractsOptionsBackground;

  @NonNull
  public final TextView missingContractsOptionsDescription;

  @NonNull
  public final TextView missingContractsOptionsHeaderTitle;

  @NonNull
  public final View missingContractsOptionsSeparator;

  @NonNull
  public final TextView missingContractsOptionsTitle;

  /**
   * Though named a button, this field is typed TextView, so only TextView methods are available
   * without a cast.
   */
  @NonNull
  public final TextView missingContractsOptionsValidateButton;

  private TicketsCsMissingContractsInputFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TicketsActionBarWidget actionBar,
      @NonNull NestedScrollView csReceiptOptionsScrollableContent, @NonNull ErrorView errorView,
      @NonNull TextInputEditText missingContractsInput,
      @NonNull TextInputLayout missingContractsInputLayout,
      @NonNull View missingContractsOptionsBackground,
      @NonNull TextView missingContractsOptionsDescription,
      @NonNull TextView missingContractsOptionsHeaderTitle,
      @NonNull View missingContractsOptionsSeparator,
      @NonNull TextView missingContractsOptionsTitle,
      @NonNull TextView missingContractsOptionsValidateButton) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.csReceiptOptionsScrollableContent = csReceiptOptionsScrollableContent;
    this.errorView = errorView;
    this.missingContractsInput = missingContractsInput;
    this.missingContractsInputLayout = missingContractsInputLayout;
    this.missingContractsOptionsBackground = missingContractsOptionsBackground;
    this.missingContractsOptionsDescription = missingContractsOptionsDescription;
    this.missingContractsOptionsHeaderTitle = missingContractsOptionsHeaderTitle;
    this.missingContractsOptionsSeparator = missingContractsOptionsSeparator;
    this.missingContractsOptionsTitle = missingContractsOptionsTitle;
    this.missingContractsOptionsValidateButton = missingContractsOptionsValidateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsMissingContractsInputFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsMissingContractsInputFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and adding the root by hand makes the returned root the
    // inflated LinearLayout in both cases; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.tickets_cs_missing_contracts_input_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsMissingContractsInputFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // ViewBindings.findChildViewById searches the root's children and their subtrees, so views
    // nested inside other children are found, but the root itself never matches an ID.
    missingId: {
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

      id = R.id.error_view;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.missing_contracts_input;
      TextInputEditText missingContractsInput = ViewBindings.findChildViewById(rootView, id);
      if (missingContractsInput == null) {
        break missingId;
      }

      id = R.id.missing_contracts_input_layout;
      TextInputLayout missingContractsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (missingContractsInputLayout == null) {
        break missingId;
      }

      id = R.id.missing_contracts_options_background;
      View missingContractsOptionsBackground = ViewBindings.findChildViewById(rootView, id);
      if (missingContractsOptionsBackground == null) {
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

      id = R.id.missing_contracts_options_validate_button;
      TextView missingContractsOptionsValidateButton = ViewBindings.findChildViewById(rootView, id);
      if (missingContractsOptionsValidateButton == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null, so every NonNull field is set; a
      // root other than a LinearLayout throws ClassCastException at the cast.
      return new TicketsCsMissingContractsInputFragmentBinding((LinearLayout) rootView, actionBar,
          csReceiptOptionsScrollableContent, errorView, missingContractsInput,
          missingContractsInputLayout, missingContractsOptionsBackground,
          missingContractsOptionsDescription, missingContractsOptionsHeaderTitle,
          missingContractsOptionsSeparator, missingContractsOptionsTitle,
          missingContractsOptionsValidateButton);
    }
    // For example, if only missing_contracts_options_separator is absent, the first eight lookups
    // pass, id holds the separator's ID, and the message ends with its full resource name; the IDs
    // after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
