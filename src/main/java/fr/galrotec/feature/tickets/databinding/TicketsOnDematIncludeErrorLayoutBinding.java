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
 * A view binding object that holds a reference to the views of the
 * tickets_on_demat_include_error_layout xml layout file. It can be used to access these views with
 * type safety and easily interact with them.
 */
public final class TicketsOnDematIncludeErrorLayoutBinding implements ViewBinding {
  /**
   * All six fields are set only by the private constructor. bind calls it after each of the five
   * lookups found its view, so none is null.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final LoadableButton errorReportButton;

  @NonNull
  public final LoadableButton errorRetryButton;

  @NonNull
  public final TextView errorTitle;

  /**
   * Inflates an instance of this class from the provided [inflater].
   *
   * @param inflater The layout inflater used to inflate the corresponding layout.
   * @return The inflated instance of the binding class.
   */
  @NonNull
  public static TicketsOnDematIncludeErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return TicketsOnDematIncludeErrorLayoutBinding.inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of this class from the provided [inflater].
   *
   * @param inflater The layout inflater used to inflate the corresponding layout.
   * @param parent The parent view that will hold the inflated layout.
   * @param attachToParent Indicates whether to attach the inflated view to the parent view.
   * @return The inflated instance of the binding class.
   */
  @NonNull
  public static TicketsOnDematIncludeErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so the returned view is the layout root, which is
    // what bind expects. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.tickets_on_demat_include_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TicketsOnDematIncludeErrorLayoutBinding.bind(root);
  }

  /**
   * Binds the provided [view] to an instance of this class.
   *
   * @param view The view on which to bind the layout.
   * @return The bound instance of this class.
   */
  @NonNull
  public static TicketsOnDematIncludeErrorLayoutBinding bind(@NonNull View view) {
    // TicketsOnDematFragmentBinding.bind passes in the view found under include_error_layout. id
    // keeps the current lookup so a break reports exactly that view.
    int id;
    // Lookups run in field order and stop at the first view not found.
    missingId: {
      id = R.id.error_description;
      TextView errorDescription = ViewBindings.findChildViewById(view, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(view, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_report_button;
      // Both the report and retry buttons must be LoadableButton. A view of another type under
      // either ID throws ClassCastException rather than the missing-ID error.
      LoadableButton errorReportButton = ViewBindings.findChildViewById(view, id);
      if (errorReportButton == null) {
        break missingId;
      }

      id = R.id.error_retry_button;
      LoadableButton errorRetryButton = ViewBindings.findChildViewById(view, id);
      if (errorRetryButton == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(view, id);
      if (errorTitle == null) {
        break missingId;
      }

      // The given view must be this layout's ConstraintLayout root, or the cast throws.
      return new TicketsOnDematIncludeErrorLayoutBinding((ConstraintLayout) view, errorDescription,
          errorImage, errorReportButton, errorRetryButton, errorTitle);
    }
    // The name has the form package:id/entry, for example ending in id/error_retry_button.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private TicketsOnDematIncludeErrorLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView errorDescription, @NonNull ImageView errorImage,
      @NonNull LoadableButton errorReportButton, @NonNull LoadableButton errorRetryButton,
      @NonNull TextView errorTitle) {
    this.rootLayout = rootLayout;
    this.errorDescription = errorDescription;
    this.errorImage = errorImage;
    this.errorReportButton = errorReportButton;
    this.errorRetryButton = errorRetryButton;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
