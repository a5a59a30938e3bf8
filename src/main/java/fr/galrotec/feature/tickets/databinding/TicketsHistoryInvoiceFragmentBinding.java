/*
 * Binds seven required views of R.layout.tickets_history_invoice_fragment, among them an email
 * text field with its TextInputLayout, an error view and a loadable validate button. Callers get
 * an instance from inflate or bind. bind looks up each id in a set order, stops at the first null
 * and throws with that id's resource name. Otherwise it hands every view to the private
 * constructor, and the final fields keep the references fixed for the binding's lifetime.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.ErrorView;
import fr.galrotec.library.design.ui.widget.LoadableButton;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class TicketsHistoryInvoiceFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarWidget ticketsHistoryInvoiceActionBar;

  @NonNull
  public final TextView ticketsHistoryInvoiceDescription;

  /**
   * The editable field and its TextInputLayout wrapper are bound as two fields: the typed text
   * lives in this one, while the hint and error display belong to the layout.
   */
  @NonNull
  public final TextInputEditText ticketsHistoryInvoiceEmailEdittext;

  @NonNull
  public final TextInputLayout ticketsHistoryInvoiceEmailLayout;

  /**
   * If the id resolves to a view of another type, the assignment from findChildViewById throws
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final ErrorView ticketsHistoryInvoiceError;

  @NonNull
  public final View ticketsHistoryInvoiceSeparator;

  @NonNull
  public final LoadableButton ticketsHistoryInvoiceValidateButton;

  /**
   * Takes the seven views in lookup order; because it is private, it is reached only once bind has
   * checked each one.
   */
  private TicketsHistoryInvoiceFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarWidget ticketsHistoryInvoiceActionBar,
      @NonNull TextView ticketsHistoryInvoiceDescription,
      @NonNull TextInputEditText ticketsHistoryInvoiceEmailEdittext,
      @NonNull TextInputLayout ticketsHistoryInvoiceEmailLayout,
      @NonNull ErrorView ticketsHistoryInvoiceError, @NonNull View ticketsHistoryInvoiceSeparator,
      @NonNull LoadableButton ticketsHistoryInvoiceValidateButton) {
    this.rootView = rootView;
    this.ticketsHistoryInvoiceActionBar = ticketsHistoryInvoiceActionBar;
    this.ticketsHistoryInvoiceDescription = ticketsHistoryInvoiceDescription;
    this.ticketsHistoryInvoiceEmailEdittext = ticketsHistoryInvoiceEmailEdittext;
    this.ticketsHistoryInvoiceEmailLayout = ticketsHistoryInvoiceEmailLayout;
    this.ticketsHistoryInvoiceError = ticketsHistoryInvoiceError;
    this.ticketsHistoryInvoiceSeparator = ticketsHistoryInvoiceSeparator;
    this.ticketsHistoryInvoiceValidateButton = ticketsHistoryInvoiceValidateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsHistoryInvoiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsHistoryInvoiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching and from returning parent instead of the new
    // view; the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.tickets_history_invoice_fragment, parent, false);
    // parent has to be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any view tree that holds the seven ids below a ConstraintLayout root, not just one
   * built by inflate.
   */
  @NonNull
  public static TicketsHistoryInvoiceFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.tickets_history_invoice_action_bar;
      ActionBarWidget ticketsHistoryInvoiceActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHistoryInvoiceActionBar == null) {
        break missingId;
      }

      id = R.id.tickets_history_invoice_description;
      TextView ticketsHistoryInvoiceDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHistoryInvoiceDescription == null) {
        break missingId;
      }

      id = R.id.tickets_history_invoice_email_edittext;
      TextInputEditText ticketsHistoryInvoiceEmailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHistoryInvoiceEmailEdittext == null) {
        break missingId;
      }

      id = R.id.tickets_history_invoice_email_layout;
      TextInputLayout ticketsHistoryInvoiceEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHistoryInvoiceEmailLayout == null) {
        break missingId;
      }

      id = R.id.tickets_history_invoice_error;
      ErrorView ticketsHistoryInvoiceError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHistoryInvoiceError == null) {
        break missingId;
      }

      id = R.id.tickets_history_invoice_separator;
      View ticketsHistoryInvoiceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHistoryInvoiceSeparator == null) {
        break missingId;
      }

      id = R.id.tickets_history_invoice_validate_button;
      LoadableButton ticketsHistoryInvoiceValidateButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHistoryInvoiceValidateButton == null) {
        break missingId;
      }

      // Every lookup passed; the cast to ConstraintLayout is the last check and throws
      // ClassCastException on a different root type.
      return new TicketsHistoryInvoiceFragmentBinding((ConstraintLayout) rootView,
          ticketsHistoryInvoiceActionBar, ticketsHistoryInvoiceDescription,
          ticketsHistoryInvoiceEmailEdittext, ticketsHistoryInvoiceEmailLayout,
          ticketsHistoryInvoiceError, ticketsHistoryInvoiceSeparator,
          ticketsHistoryInvoiceValidateButton);
    }
    // If only the separator is missing, for example, the first five lookups pass, id is
    // R.id.tickets_history_invoice_separator, and the validate button is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
