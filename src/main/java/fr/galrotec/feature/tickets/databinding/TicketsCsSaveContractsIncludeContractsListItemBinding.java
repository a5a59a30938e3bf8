/*
 * Binds one contracts list item: a ConstraintLayout root with four TextViews for a title, the
 * zones, and a label plus value pair. inflate and the static bind both return a fully populated
 * instance or throw. bind checks the four IDs in a fixed order, stops at the first one absent and
 * reports it by resource name. With no nested bindings, each field points straight at a view
 * inside the item's root.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class TicketsCsSaveContractsIncludeContractsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Label and value are separate fields, so the text for each must be set on its own view.
   */
  @NonNull
  public final TextView saveContractsListItemRemainingOrDateLabel;

  @NonNull
  public final TextView saveContractsListItemRemainingOrDateValue;

  @NonNull
  public final TextView saveContractsListItemTitle;

  @NonNull
  public final TextView saveContractsListItemZones;

  private TicketsCsSaveContractsIncludeContractsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView saveContractsListItemRemainingOrDateLabel,
      @NonNull TextView saveContractsListItemRemainingOrDateValue,
      @NonNull TextView saveContractsListItemTitle, @NonNull TextView saveContractsListItemZones) {
    this.rootView = rootView;
    this.saveContractsListItemRemainingOrDateLabel = saveContractsListItemRemainingOrDateLabel;
    this.saveContractsListItemRemainingOrDateValue = saveContractsListItemRemainingOrDateValue;
    this.saveContractsListItemTitle = saveContractsListItemTitle;
    this.saveContractsListItemZones = saveContractsListItemZones;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout cast in bind, which is the same object that was passed there or
    // inflated.
    return rootView;
  }

  @NonNull
  public static TicketsCsSaveContractsIncludeContractsListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsSaveContractsIncludeContractsListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters for the root. With the single-argument overload, parent is
    // null and attachToParent is false, so the root is created detached.
    View root = inflater.inflate(R.layout.tickets_cs_save_contracts_include_contracts_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsSaveContractsIncludeContractsListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.save_contracts_list_item_remaining_or_date_label;
      TextView saveContractsListItemRemainingOrDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (saveContractsListItemRemainingOrDateLabel == null) {
        break missingId;
      }

      id = R.id.save_contracts_list_item_remaining_or_date_value;
      TextView saveContractsListItemRemainingOrDateValue = ViewBindings.findChildViewById(rootView, id);
      if (saveContractsListItemRemainingOrDateValue == null) {
        break missingId;
      }

      id = R.id.save_contracts_list_item_title;
      TextView saveContractsListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveContractsListItemTitle == null) {
        break missingId;
      }

      id = R.id.save_contracts_list_item_zones;
      TextView saveContractsListItemZones = ViewBindings.findChildViewById(rootView, id);
      if (saveContractsListItemZones == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed, so no field of the new instance can be
      // null.
      return new TicketsCsSaveContractsIncludeContractsListItemBinding((ConstraintLayout) rootView,
          saveContractsListItemRemainingOrDateLabel, saveContractsListItemRemainingOrDateValue,
          saveContractsListItemTitle, saveContractsListItemZones);
    }
    // id still holds the failed lookup. For example, if the title and zones views are both
    // missing, the title is checked first, so the message names save_contracts_list_item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
