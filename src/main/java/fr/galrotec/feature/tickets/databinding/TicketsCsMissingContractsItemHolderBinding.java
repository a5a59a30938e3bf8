/*
 * Holds typed references to the six child views of one item layout (a logo, a checkbox selector
 * and four text views), so callers can fill a row without repeated id lookups. Both inflate
 * overloads create the layout and hand its root to bind. bind resolves every child by id and
 * builds the instance through the private constructor. The fields are final and set once, so an
 * instance stays tied to the root it was built from.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class TicketsCsMissingContractsItemHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemLogo;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemPurchaseDate;

  @NonNull
  public final CheckBox itemSelector;

  @NonNull
  public final TextView itemTitleName;

  @NonNull
  public final TextView itemTitleOperationStatus;

  private TicketsCsMissingContractsItemHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemLogo, @NonNull TextView itemPrice, @NonNull TextView itemPurchaseDate,
      @NonNull CheckBox itemSelector, @NonNull TextView itemTitleName,
      @NonNull TextView itemTitleOperationStatus) {
    this.rootView = rootView;
    this.itemLogo = itemLogo;
    this.itemPrice = itemPrice;
    this.itemPurchaseDate = itemPurchaseDate;
    this.itemSelector = itemSelector;
    this.itemTitleName = itemTitleName;
    this.itemTitleOperationStatus = itemTitleOperationStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsMissingContractsItemHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's own
    // layout_* attributes are dropped until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsMissingContractsItemHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with false and the view is added to the parent afterwards, so root
    // stays the layout's own top view. Passing true to the inflater would return the parent
    // instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.tickets_cs_missing_contracts_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsMissingContractsItemHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check below skips the return and lands on the error path with id still set
    // to the lookup that failed. For example, if item_price is absent, the four later lookups are
    // not attempted and item_price is the id named.
    missingId: {
      id = R.id.item_logo;
      ImageView itemLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemLogo == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_purchase_date;
      TextView itemPurchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseDate == null) {
        break missingId;
      }

      id = R.id.item_selector;
      CheckBox itemSelector = ViewBindings.findChildViewById(rootView, id);
      if (itemSelector == null) {
        break missingId;
      }

      id = R.id.item_title_name;
      TextView itemTitleName = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleName == null) {
        break missingId;
      }

      id = R.id.item_title_operation_status;
      TextView itemTitleOperationStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleOperationStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new TicketsCsMissingContractsItemHolderBinding((ConstraintLayout) rootView, itemLogo,
          itemPrice, itemPurchaseDate, itemSelector, itemTitleName, itemTitleOperationStatus);
    }
    // getResourceName gives the full package:type/name form of the id, so the message names the
    // resource rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
