/*
 * Binds the error-state layout: a ConstraintLayout with a logo, a title, a description and two
 * LoadableButtons for cancel and retry. Both inflate overloads end in bind, which checks the five
 * IDs in the order cancel button, description, logo, retry button, title. It throws naming the
 * first one not found. Once built, the instance exposes only those views and its root and holds no
 * other state.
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

public final class TicketsCsSaveContractsIncludeErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Cancel and retry are typed as LoadableButton, so a view of another type under either ID fails
   * with ClassCastException at the lookup's assignment.
   */
  @NonNull
  public final LoadableButton saveErrorCancelBtn;

  @NonNull
  public final TextView saveErrorDescription;

  @NonNull
  public final ImageView saveErrorLogo;

  @NonNull
  public final LoadableButton saveErrorRetryBtn;

  @NonNull
  public final TextView saveErrorTitle;

  private TicketsCsSaveContractsIncludeErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadableButton saveErrorCancelBtn, @NonNull TextView saveErrorDescription,
      @NonNull ImageView saveErrorLogo, @NonNull LoadableButton saveErrorRetryBtn,
      @NonNull TextView saveErrorTitle) {
    this.rootView = rootView;
    this.saveErrorCancelBtn = saveErrorCancelBtn;
    this.saveErrorDescription = saveErrorDescription;
    this.saveErrorLogo = saveErrorLogo;
    this.saveErrorRetryBtn = saveErrorRetryBtn;
    this.saveErrorTitle = saveErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsSaveContractsIncludeErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsSaveContractsIncludeErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always done detached. When attachToParent is true, the root is then added with
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.tickets_cs_save_contracts_include_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsSaveContractsIncludeErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.save_error_cancel_btn;
      LoadableButton saveErrorCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveErrorCancelBtn == null) {
        break missingId;
      }

      id = R.id.save_error_description;
      TextView saveErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (saveErrorDescription == null) {
        break missingId;
      }

      id = R.id.save_error_logo;
      ImageView saveErrorLogo = ViewBindings.findChildViewById(rootView, id);
      // Order matters only for the message. With both logo and title missing, the logo is found
      // absent first and is named in the exception.
      if (saveErrorLogo == null) {
        break missingId;
      }

      id = R.id.save_error_retry_btn;
      LoadableButton saveErrorRetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveErrorRetryBtn == null) {
        break missingId;
      }

      id = R.id.save_error_title;
      TextView saveErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveErrorTitle == null) {
        break missingId;
      }

      // All five views are known non-null here, matching the @NonNull fields.
      return new TicketsCsSaveContractsIncludeErrorBinding((ConstraintLayout) rootView,
          saveErrorCancelBtn, saveErrorDescription, saveErrorLogo, saveErrorRetryBtn, saveErrorTitle);
    }
    // getResourceName turns the numeric ID into its package-qualified name so that the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
