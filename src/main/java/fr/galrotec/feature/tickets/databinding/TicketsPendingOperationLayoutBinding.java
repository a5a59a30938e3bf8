/*
 * Holds typed references to a pending-operation layout under a ConstraintLayout root: a title, a
 * description, an image and a LoadableButton. The inflate overloads inflate that layout and pass
 * its root to bind, which is the single place where views are resolved. bind searches for them by
 * id in a fixed order and throws a NullPointerException carrying the resource name of the first
 * one not found. A caller who needs the layout inside a container can let inflate add it or add
 * getRoot themselves.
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

public final class TicketsPendingOperationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ticketsPendingOpDescription;

  @NonNull
  public final ImageView ticketsPendingOpImage;

  @NonNull
  public final LoadableButton ticketsPendingOpRetryBtn;

  @NonNull
  public final TextView ticketsPendingOpTitle;

  private TicketsPendingOperationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ticketsPendingOpDescription, @NonNull ImageView ticketsPendingOpImage,
      @NonNull LoadableButton ticketsPendingOpRetryBtn, @NonNull TextView ticketsPendingOpTitle) {
    this.rootView = rootView;
    this.ticketsPendingOpDescription = ticketsPendingOpDescription;
    this.ticketsPendingOpImage = ticketsPendingOpImage;
    this.ticketsPendingOpRetryBtn = ticketsPendingOpRetryBtn;
    this.ticketsPendingOpTitle = ticketsPendingOpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsPendingOperationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no layout parameters from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsPendingOperationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the binding wraps the inflated root and parent only supplies layout
    // parameters. The explicit addView below requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tickets_pending_operation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsPendingOperationLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is description, image, retry button, title. Only the first missing view is
    // reported, so fixing one id can bring the next missing one to light on the following run.
    missingId: {
      id = R.id.tickets_pending_op_description;
      TextView ticketsPendingOpDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPendingOpDescription == null) {
        break missingId;
      }

      id = R.id.tickets_pending_op_image;
      ImageView ticketsPendingOpImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPendingOpImage == null) {
        break missingId;
      }

      id = R.id.tickets_pending_op_retry_btn;
      LoadableButton ticketsPendingOpRetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPendingOpRetryBtn == null) {
        break missingId;
      }

      id = R.id.tickets_pending_op_title;
      TextView ticketsPendingOpTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPendingOpTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a ConstraintLayout, even
      // though every child lookup succeeded.
      return new TicketsPendingOperationLayoutBinding((ConstraintLayout) rootView,
          ticketsPendingOpDescription, ticketsPendingOpImage, ticketsPendingOpRetryBtn,
          ticketsPendingOpTitle);
    }
    // Reached only by breaking out of the block above, with id still holding the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
