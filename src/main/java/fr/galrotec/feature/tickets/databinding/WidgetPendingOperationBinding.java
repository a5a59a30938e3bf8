/*
 * Binds the views of a pending-operation widget: progress text, refund text, an image and a retry
 * button. The layout is inflated into a caller-supplied parent, so bind treats that parent as the
 * root and searches under it for each required id. Unlike the fragment bindings, this class has no
 * detached inflate, and getRoot returns the container rather than a view created from the layout.
 * A missing view produces a NullPointerException that names its id.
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

public final class WidgetPendingOperationBinding implements ViewBinding {
  /**
   * The type is View rather than a concrete layout class, because the root is whatever container
   * the widget was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ticketingPendingOpProgressText;

  @NonNull
  public final TextView ticketingPendingOpRefundText;

  @NonNull
  public final ImageView ticketsPendingOpImage;

  @NonNull
  public final LoadableButton ticketsPendingOpRetryWriteOpButton;

  private WidgetPendingOperationBinding(@NonNull View rootView,
      @NonNull TextView ticketingPendingOpProgressText,
      @NonNull TextView ticketingPendingOpRefundText, @NonNull ImageView ticketsPendingOpImage,
      @NonNull LoadableButton ticketsPendingOpRetryWriteOpButton) {
    this.rootView = rootView;
    this.ticketingPendingOpProgressText = ticketingPendingOpProgressText;
    this.ticketingPendingOpRefundText = ticketingPendingOpRefundText;
    this.ticketsPendingOpImage = ticketsPendingOpImage;
    this.ticketsPendingOpRetryWriteOpButton = ticketsPendingOpRetryWriteOpButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPendingOperationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and the first absent view breaks out with its id kept for
    // the message below.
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

      id = R.id.tickets_pending_op_retry_write_op_button;
      LoadableButton ticketsPendingOpRetryWriteOpButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPendingOpRetryWriteOpButton == null) {
        break missingId;
      }

      return new WidgetPendingOperationBinding(rootView, ticketingPendingOpProgressText,
          ticketingPendingOpRefundText, ticketsPendingOpImage, ticketsPendingOpRetryWriteOpButton);
    }
    // The message names only the first missing id, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WidgetPendingOperationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory, because the layout's views are placed directly into it, and this
    // check enforces that at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's contents to a non-null parent. Calling this
    // twice on the same parent adds a second set of views, and bind would then return whichever
    // matching view its search reaches first.
    inflater.inflate(R.layout.widget_pending_operation, parent);
    // The binding is built on the parent, so the views it finds must be descendants of that
    // container.
    return bind(parent);
  }
}
