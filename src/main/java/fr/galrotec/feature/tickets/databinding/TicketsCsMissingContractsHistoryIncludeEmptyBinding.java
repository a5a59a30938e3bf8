/*
 * Binds the empty-state section, a ConstraintLayout with a title, a description, a logo image and
 * a continue button, to typed fields. It is reached either through the inflate overloads or from
 * the history binding, which passes its included view to bind. bind checks the four children in
 * order and throws a NullPointerException naming the first missing ID.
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

public final class TicketsCsMissingContractsHistoryIncludeEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the design library's LoadableButton rather than a plain Button, so callers work with
   * that widget's own API.
   */
  @NonNull
  public final LoadableButton emptyContinueBtn;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final ImageView emptyLogo;

  @NonNull
  public final TextView emptyTitle;

  private TicketsCsMissingContractsHistoryIncludeEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadableButton emptyContinueBtn, @NonNull TextView emptyDescription,
      @NonNull ImageView emptyLogo, @NonNull TextView emptyTitle) {
    this.rootView = rootView;
    this.emptyContinueBtn = emptyContinueBtn;
    this.emptyDescription = emptyDescription;
    this.emptyLogo = emptyLogo;
    this.emptyTitle = emptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsMissingContractsHistoryIncludeEmptyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsMissingContractsHistoryIncludeEmptyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the returned root as the inflated
    // ConstraintLayout in both cases; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.tickets_cs_missing_contracts_history_include_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsMissingContractsHistoryIncludeEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Lookups run in field order, so if both the description and the title are missing, only
    // empty_description is reported.
    missingId: {
      id = R.id.empty_continue_btn;
      LoadableButton emptyContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyContinueBtn == null) {
        break missingId;
      }

      id = R.id.empty_description;
      TextView emptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescription == null) {
        break missingId;
      }

      id = R.id.empty_logo;
      ImageView emptyLogo = ViewBindings.findChildViewById(rootView, id);
      if (emptyLogo == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // even when all four children were found.
      return new TicketsCsMissingContractsHistoryIncludeEmptyBinding((ConstraintLayout) rootView,
          emptyContinueBtn, emptyDescription, emptyLogo, emptyTitle);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
