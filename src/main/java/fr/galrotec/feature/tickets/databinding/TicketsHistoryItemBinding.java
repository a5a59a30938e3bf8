/*
 * Binds the tickets_history_item layout to typed references to its child views. inflate creates
 * the view tree, adds it to a parent only when asked, and then passes the root to bind. bind looks
 * up six children by id in a fixed order and builds the holder only when all six are found.
 * Otherwise it throws an exception that names the first missing id. An instance only keeps final
 * references and never swaps them after construction.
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

public final class TicketsHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Date, label, price, quantity and status are all TextViews found under the root; this class
   * sets no content on any of them.
   */
  @NonNull
  public final TextView ticketsHistoryItemDate;

  @NonNull
  public final TextView ticketsHistoryItemLabel;

  @NonNull
  public final TextView ticketsHistoryItemPrice;

  @NonNull
  public final TextView ticketsHistoryItemQuantity;

  @NonNull
  public final TextView ticketsHistoryItemStatus;

  /**
   * The one child that is not a TextView, so its lookup in bind is typed as ImageView.
   */
  @NonNull
  public final ImageView ticketsHistoryItemTypeIcon;

  /**
   * Private, so instances come only from bind, which passes a view here only after a successful
   * non-null lookup.
   */
  private TicketsHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ticketsHistoryItemDate, @NonNull TextView ticketsHistoryItemLabel,
      @NonNull TextView ticketsHistoryItemPrice, @NonNull TextView ticketsHistoryItemQuantity,
      @NonNull TextView ticketsHistoryItemStatus, @NonNull ImageView ticketsHistoryItemTypeIcon) {
    this.rootView = rootView;
    this.ticketsHistoryItemDate = ticketsHistoryItemDate;
    this.ticketsHistoryItemLabel = ticketsHistoryItemLabel;
    this.ticketsHistoryItemPrice = ticketsHistoryItemPrice;
    this.ticketsHistoryItemQuantity = ticketsHistoryItemQuantity;
    this.ticketsHistoryItemStatus = ticketsHistoryItemStatus;
    this.ticketsHistoryItemTypeIcon = ticketsHistoryItemTypeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so inflate returns the item's own
    // root rather than the parent, and that root is what bind needs; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.tickets_history_item, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsHistoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so after a break, id names the first missing view.
    // For example, if date and label are found but price is absent, the message ends with the
    // resource name of tickets_history_item_price.
    missingId: {
      id = R.id.tickets_history_item_date;
      TextView ticketsHistoryItemDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHistoryItemDate == null) {
        break missingId;
      }

      id = R.id.tickets_history_item_label;
      TextView ticketsHistoryItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHistoryItemLabel == null) {
        break missingId;
      }

      id = R.id.tickets_history_item_price;
      TextView ticketsHistoryItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHistoryItemPrice == null) {
        break missingId;
      }

      id = R.id.tickets_history_item_quantity;
      TextView ticketsHistoryItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHistoryItemQuantity == null) {
        break missingId;
      }

      id = R.id.tickets_history_item_status;
      TextView ticketsHistoryItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHistoryItemStatus == null) {
        break missingId;
      }

      id = R.id.tickets_history_item_type_icon;
      ImageView ticketsHistoryItemTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHistoryItemTypeIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails here with
      // ClassCastException even when all six children exist.
      return new TicketsHistoryItemBinding((ConstraintLayout) rootView, ticketsHistoryItemDate,
          ticketsHistoryItemLabel, ticketsHistoryItemPrice, ticketsHistoryItemQuantity,
          ticketsHistoryItemStatus, ticketsHistoryItemTypeIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
