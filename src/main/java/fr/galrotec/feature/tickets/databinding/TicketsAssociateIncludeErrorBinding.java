/*
 * Binds the error state layout: a title, a description, an image and two loadable buttons for
 * cancel and retry, found by id under the root and exposed as final fields. inflate builds the
 * tree, optionally attaches it, then delegates to bind; the card screen binding calls bind
 * directly on its included error view.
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

public final class TicketsAssociateIncludeErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadableButton errorCancelButton;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final LoadableButton errorRetryButton;

  @NonNull
  public final TextView errorTitle;

  private TicketsAssociateIncludeErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadableButton errorCancelButton, @NonNull TextView errorDescription,
      @NonNull ImageView errorImage, @NonNull LoadableButton errorRetryButton,
      @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorCancelButton = errorCancelButton;
    this.errorDescription = errorDescription;
    this.errorImage = errorImage;
    this.errorRetryButton = errorRetryButton;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsAssociateIncludeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent without attaching, so the parent provides layout parameters, then
   * adds the root when attachToParent is true, a case that needs a non-null parent.
   */
  @NonNull
  public static TicketsAssociateIncludeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_associate_include_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsAssociateIncludeErrorBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.error_cancel_button;
      LoadableButton errorCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (errorCancelButton == null) {
        break missingId;
      }

      id = R.id.error_description;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_retry_button;
      LoadableButton errorRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryButton == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      return new TicketsAssociateIncludeErrorBinding((ConstraintLayout) rootView, errorCancelButton,
          errorDescription, errorImage, errorRetryButton, errorTitle);
    }
    // getResourceName returns package:id/entry, so the exception text reads, for instance,
    // "Missing required view with ID: <package>:id/error_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
