/*
 * Inflates or wraps the maas_history_item layout and keeps typed references to its five child
 * views plus the ConstraintLayout root. Both inflate overloads expand the layout, attach it to a
 * parent if asked, and pass the view to bind. bind looks up each child by id and builds the
 * holder. If any of the five ids is absent, bind throws, so renaming or removing one of those
 * views in the layout fails at bind time instead of leaving a null field.
 */
package fr.galrotec.feature.maas.history.databinding;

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

import fr.galrotec.feature.maas.history.R;

/**
 * A view binding for the maas_history_item view layout.
 */
public final class MaasHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView maasHistoryItemDate;

  @NonNull
  public final TextView maasHistoryItemPrice;

  @NonNull
  public final TextView maasHistoryItemStatus;

  @NonNull
  public final ImageView maasHistoryItemTypeIcon;

  @NonNull
  public final ImageView maasHistoryItemVendorLogo;

  /**
   * Private, so bind is the only place that creates an instance, and it calls this only after all
   * five lookups succeed; every field is therefore non-null.
   */
  private MaasHistoryItemBinding(@NonNull ConstraintLayout root,
      @NonNull TextView maasHistoryItemDate, @NonNull TextView maasHistoryItemPrice,
      @NonNull TextView maasHistoryItemStatus, @NonNull ImageView maasHistoryItemTypeIcon,
      @NonNull ImageView maasHistoryItemVendorLogo) {
    this.root = root;
    this.maasHistoryItemDate = maasHistoryItemDate;
    this.maasHistoryItemPrice = maasHistoryItemPrice;
    this.maasHistoryItemStatus = maasHistoryItemStatus;
    this.maasHistoryItemTypeIcon = maasHistoryItemTypeIcon;
    this.maasHistoryItemVendorLogo = maasHistoryItemVendorLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MaasHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so layout params that depend on a parent are not
    // applied to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaasHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the view can be bound first; when attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.maas_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaasHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to the id that was not
    // found; reaching the return means all five views exist.
    missingId: {
      id = R.id.maas_history_item_date;
      TextView maasHistoryItemDate = ViewBindings.findChildViewById(rootView, id);
      if (maasHistoryItemDate == null) {
        break missingId;
      }

      id = R.id.maas_history_item_price;
      TextView maasHistoryItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (maasHistoryItemPrice == null) {
        break missingId;
      }

      id = R.id.maas_history_item_status;
      TextView maasHistoryItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (maasHistoryItemStatus == null) {
        break missingId;
      }

      id = R.id.maas_history_item_type_icon;
      ImageView maasHistoryItemTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (maasHistoryItemTypeIcon == null) {
        break missingId;
      }

      id = R.id.maas_history_item_vendor_logo;
      ImageView maasHistoryItemVendorLogo = ViewBindings.findChildViewById(rootView, id);
      if (maasHistoryItemVendorLogo == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new MaasHistoryItemBinding((ConstraintLayout) rootView, maasHistoryItemDate,
          maasHistoryItemPrice, maasHistoryItemStatus, maasHistoryItemTypeIcon,
          maasHistoryItemVendorLogo);
    }
    // Turns the missing id into its full resource name, in the package:id/name form, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
