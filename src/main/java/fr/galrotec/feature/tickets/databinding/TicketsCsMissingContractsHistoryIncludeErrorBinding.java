/*
 * Binds the error section to typed fields. The section is a ConstraintLayout with a title, a
 * description, a logo and two LoadableButtons, one for retrying and one for entering a support ID.
 * The history binding calls bind on its included error view; the inflate overloads serve
 * standalone use and also end in bind. Lookups follow a fixed order, and the first ID not found
 * aborts binding with a NullPointerException carrying that ID's resource name.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;

public final class TicketsCsMissingContractsHistoryIncludeErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorDescription;

  /**
   * Both buttons share the LoadableButton type, so only their IDs tell them apart; swapping the
   * two IDs in the layout would swap the fields without any error.
   */
  @NonNull
  public final LoadableButton errorEnterSupportIdBtn;

  @NonNull
  public final ImageView errorLogo;

  @NonNull
  public final LoadableButton errorRetryBtn;

  @NonNull
  public final TextView errorTitle;

  private TicketsCsMissingContractsHistoryIncludeErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorDescription, @NonNull LoadableButton errorEnterSupportIdBtn,
      @NonNull ImageView errorLogo, @NonNull LoadableButton errorRetryBtn,
      @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorDescription = errorDescription;
    this.errorEnterSupportIdBtn = errorEnterSupportIdBtn;
    this.errorLogo = errorLogo;
    this.errorRetryBtn = errorRetryBtn;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsMissingContractsHistoryIncludeErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsMissingContractsHistoryIncludeErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied with addView after inflation rather than by the inflater, so the
    // return value is the section root in both cases; a null parent with true throws at addView.
    View root = inflater.inflate(R.layout.tickets_cs_missing_contracts_history_include_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsMissingContractsHistoryIncludeErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Five lookups come before the constructor. For example, if error_retry_btn is absent, the
    // first three lookups succeed, id is left at R.id.error_retry_btn, and error_title is never
    // checked.
    missingId: {
      id = R.id.error_description;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.error_enter_support_id_btn;
      LoadableButton errorEnterSupportIdBtn = ViewBindings.findChildViewById(rootView, id);
      if (errorEnterSupportIdBtn == null) {
        break missingId;
      }

      id = R.id.error_logo;
      ImageView errorLogo = ViewBindings.findChildViewById(rootView, id);
      if (errorLogo == null) {
        break missingId;
      }

      id = R.id.error_retry_btn;
      LoadableButton errorRetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryBtn == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // Reached only when all five children are non-null, which backs the NonNull annotations on
      // the fields; the cast requires a ConstraintLayout root.
      return new TicketsCsMissingContractsHistoryIncludeErrorBinding((ConstraintLayout) rootView,
          errorDescription, errorEnterSupportIdBtn, errorLogo, errorRetryBtn, errorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
