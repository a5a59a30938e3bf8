/*
 * Binds a reusable error block to typed fields: a logo, a title, a description, and close and
 * retry LoadableButtons. inflate produces the view tree from its layout, and bind resolves the
 * five children by id, one after another. Callers receive either a binding whose fields are all
 * set or a NullPointerException naming the first id absent from the layout.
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

/**
 * Each field is assigned once in the private constructor and is final. A binding therefore keeps
 * pointing at the same views for its whole lifetime.
 */
public final class TicketingSetupIncludeErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadableButton errorCloseButton;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final ImageView errorLogo;

  @NonNull
  public final LoadableButton errorRetryButton;

  @NonNull
  public final TextView errorTitle;

  private TicketingSetupIncludeErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadableButton errorCloseButton, @NonNull TextView errorDescription,
      @NonNull ImageView errorLogo, @NonNull LoadableButton errorRetryButton,
      @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorCloseButton = errorCloseButton;
    this.errorDescription = errorDescription;
    this.errorLogo = errorLogo;
    this.errorRetryButton = errorRetryButton;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketingSetupIncludeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketingSetupIncludeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation by addView. A true value with a null parent throws
    // a NullPointerException instead of returning a binding.
    View root = inflater.inflate(R.layout.ticketing_setup_include_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingSetupIncludeErrorBinding bind(@NonNull View rootView) {
    int id;
    // The close button is looked up first and the title last, so a layout lacking both buttons
    // reports error_close_button.
    missingId: {
      id = R.id.error_close_button;
      LoadableButton errorCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (errorCloseButton == null) {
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

      // Casting here ties the binding to a ConstraintLayout root; any other root type throws
      // ClassCastException.
      return new TicketingSetupIncludeErrorBinding((ConstraintLayout) rootView, errorCloseButton,
          errorDescription, errorLogo, errorRetryButton, errorTitle);
    }
    // id still holds the last value assigned before the break, which is the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
