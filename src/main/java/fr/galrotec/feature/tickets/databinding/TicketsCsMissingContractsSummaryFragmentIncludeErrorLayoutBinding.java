/*
 * Binds the error sub-layout of the summary screen: a logo, a title, a description and a
 * LoadableButton. bind resolves the four children under the given root and builds the instance
 * through the private constructor. The inflate overloads create the layout first and then call
 * bind. When used by the summary fragment binding, bind receives the view found under the include
 * id rather than a freshly inflated root.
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

public final class TicketsCsMissingContractsSummaryFragmentIncludeErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LoadableButton, so callers can use that widget's own methods without casting.
   */
  @NonNull
  public final LoadableButton errorBtn;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final ImageView errorLogo;

  @NonNull
  public final TextView errorTitle;

  private TicketsCsMissingContractsSummaryFragmentIncludeErrorLayoutBinding(
      @NonNull ConstraintLayout rootView, @NonNull LoadableButton errorBtn,
      @NonNull TextView errorDescription, @NonNull ImageView errorLogo,
      @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorBtn = errorBtn;
    this.errorDescription = errorDescription;
    this.errorLogo = errorLogo;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsMissingContractsSummaryFragmentIncludeErrorLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsMissingContractsSummaryFragmentIncludeErrorLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's top view; the optional add to the parent
    // follows.
    View root = inflater.inflate(R.layout.tickets_cs_missing_contracts_summary_fragment_include_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsMissingContractsSummaryFragmentIncludeErrorLayoutBinding bind(
      @NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Four checks run in sequence, and the first null lookup breaks out with id set to that child.
    // For example, a missing error_logo is reported even if error_title is also absent, because
    // error_title is never looked up.
    missingId: {
      id = R.id.error_btn;
      LoadableButton errorBtn = ViewBindings.findChildViewById(rootView, id);
      if (errorBtn == null) {
        break missingId;
      }

      id = R.id.error_description;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.error_logo;
      ImageView errorLogo = ViewBindings.findChildViewById(rootView, id);
      if (errorLogo == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, including an included
      // root of another type.
      return new TicketsCsMissingContractsSummaryFragmentIncludeErrorLayoutBinding((ConstraintLayout) rootView,
          errorBtn, errorDescription, errorLogo, errorTitle);
    }
    // Here id holds the lookup that failed; it is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
