/*
 * Binds the views of the failure variant of the pending-operation widget: progress text, refund
 * text, an image and a retry button. It uses the same three text and image ids as the
 * pending-operation binding, but looks up a different retry button id. As in that binding, the
 * layout is inflated into a required parent, and bind searches under that parent for each id, with
 * getRoot returning the parent. If any view is absent, bind throws a NullPointerException that
 * names the first missing id.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;

public final class WidgetPendingOperationFailureBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ticketingPendingOpProgressText;

  @NonNull
  public final TextView ticketingPendingOpRefundText;

  @NonNull
  public final ImageView ticketsPendingOpImage;

  /**
   * This button is looked up by tickets_pending_op_retry_get_pending_op_button, so a layout that
   * only provides the write-retry button id fails to bind.
   */
  @NonNull
  public final LoadableButton ticketsPendingOpRetryGetPendingOpButton;

  private WidgetPendingOperationFailureBinding(@NonNull View rootView,
      @NonNull TextView ticketingPendingOpProgressText,
      @NonNull TextView ticketingPendingOpRefundText, @NonNull ImageView ticketsPendingOpImage,
      @NonNull LoadableButton ticketsPendingOpRetryGetPendingOpButton) {
    this.rootView = rootView;
    this.ticketingPendingOpProgressText = ticketingPendingOpProgressText;
    this.ticketingPendingOpRefundText = ticketingPendingOpRefundText;
    this.ticketsPendingOpImage = ticketsPendingOpImage;
    this.ticketsPendingOpRetryGetPendingOpButton = ticketsPendingOpRetryGetPendingOpButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPendingOperationFailureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first failed lookup exits the block and leaves id set for the error message. Reaching
    // the return means all four views were found.
    missingId: {
      id = R.id.ticketing_pending_op_progress_text;
      TextView ticketingPendingOpProgressText = ViewBindings.findChildViewById(rootView, id);
      if (ticketingPendingOpProgressText == null) {
        break missingId;
      }

      id = R.id.ticketing_pending_op_refund_text;
      TextView ticketingPendingOpRefundText = ViewBindings.findChildViewById(rootView, id);
      if (ticketingPendingOpRefundText == null) {
        break missingId;
      }

      id = R.id.tickets_pending_op_image;
      ImageView ticketsPendingOpImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPendingOpImage == null) {
        break missingId;
      }

      id = R.id.tickets_pending_op_retry_get_pending_op_button;
      LoadableButton ticketsPendingOpRetryGetPendingOpButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPendingOpRetryGetPendingOpButton == null) {
        break missingId;
      }

      return new WidgetPendingOperationFailureBinding(rootView, ticketingPendingOpProgressText,
          ticketingPendingOpRefundText, ticketsPendingOpImage,
          ticketsPendingOpRetryGetPendingOpButton);
    }
    // getResourceName converts the numeric id into its package:type/entry name so the exception
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WidgetPendingOperationFailureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null argument, so a null parent is rejected here before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload adds the layout's views to the parent instead
    // of returning a separate root.
    inflater.inflate(R.layout.widget_pending_operation_failure, parent);
    // Binding starts from the parent, so an unrelated view elsewhere under that container that
    // reuses one of these ids could be matched.
    return bind(parent);
  }
}
