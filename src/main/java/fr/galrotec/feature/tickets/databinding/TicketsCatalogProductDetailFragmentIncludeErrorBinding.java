/*
 * Binds the error-state sub-layout of the product detail screen, exposing a logo image, title and
 * description texts, a feedback text view and a LoadableButton for retrying. bind checks the five
 * child ids one after another and builds the holder only when every one is found. Both inflate
 * overloads load the layout first and end in the same bind call. The product detail fragment
 * binding calls bind on its included error view, so an instance also exists for that screen's
 * error include.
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

public final class TicketsCatalogProductDetailFragmentIncludeErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final TextView errorFeedbackBtn;

  @NonNull
  public final ImageView errorLogo;

  @NonNull
  public final LoadableButton errorRetryBtn;

  @NonNull
  public final TextView errorTitle;

  private TicketsCatalogProductDetailFragmentIncludeErrorBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView errorDescription,
      @NonNull TextView errorFeedbackBtn, @NonNull ImageView errorLogo,
      @NonNull LoadableButton errorRetryBtn, @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorDescription = errorDescription;
    this.errorFeedbackBtn = errorFeedbackBtn;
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
  public static TicketsCatalogProductDetailFragmentIncludeErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with parent supplying layout parameters. Attachment happens
    // only through the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.tickets_catalog_product_detail_fragment_include_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeErrorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Ids are checked in the order description, feedback button, logo, retry button, title. When
      // several are missing, only the first in that order is reported; for example, a layout
      // lacking both the logo and the title fails naming error_logo.
      id = R.id.error_description;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.error_feedback_btn;
      TextView errorFeedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (errorFeedbackBtn == null) {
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

      return new TicketsCatalogProductDetailFragmentIncludeErrorBinding((ConstraintLayout) rootView,
          errorDescription, errorFeedbackBtn, errorLogo, errorRetryBtn, errorTitle);
    }
    // getResourceName turns the int id back into its full resource name for the message. The id
    // comes from R, so the message reads like Missing required view with ID: followed by the
    // package and id/error_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
