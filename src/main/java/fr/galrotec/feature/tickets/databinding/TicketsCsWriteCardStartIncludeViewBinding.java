/*
 * Gives typed access to the nine required views of
 * R.layout.tickets_cs_write_card_start_include_view: labels, a radio group, a yes and a no button,
 * and a separator. Both inflate methods end in bind, which looks each id up in order and throws on
 * the first one that is absent. Otherwise bind passes all nine views to the private constructor.
 * The resulting fields never change, and getRoot returns the LinearLayout that was bound.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class TicketsCsWriteCardStartIncludeViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, so for an inflated binding it is the
   * layout's root element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView writeCardBoughtLabel;

  /**
   * bind finds this group and the two radio buttons by separate ids and does not check that the
   * buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup writeCardBoughtRadioGroup;

  @NonNull
  public final TextView writeCardCheckContentLabel;

  @NonNull
  public final TextView writeCardMainText;

  @NonNull
  public final TextView writeCardNoPurchaseLabel;

  @NonNull
  public final RadioButton writeCardOptionNo;

  @NonNull
  public final RadioButton writeCardOptionYes;

  @NonNull
  public final TextView writeCardReceiptLabel;

  @NonNull
  public final View writeCardSeparator;

  /**
   * Only bind calls this, after checking every view, so no field is null.
   */
  private TicketsCsWriteCardStartIncludeViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView writeCardBoughtLabel, @NonNull RadioGroup writeCardBoughtRadioGroup,
      @NonNull TextView writeCardCheckContentLabel, @NonNull TextView writeCardMainText,
      @NonNull TextView writeCardNoPurchaseLabel, @NonNull RadioButton writeCardOptionNo,
      @NonNull RadioButton writeCardOptionYes, @NonNull TextView writeCardReceiptLabel,
      @NonNull View writeCardSeparator) {
    this.rootView = rootView;
    this.writeCardBoughtLabel = writeCardBoughtLabel;
    this.writeCardBoughtRadioGroup = writeCardBoughtRadioGroup;
    this.writeCardCheckContentLabel = writeCardCheckContentLabel;
    this.writeCardMainText = writeCardMainText;
    this.writeCardNoPurchaseLabel = writeCardNoPurchaseLabel;
    this.writeCardOptionNo = writeCardOptionNo;
    this.writeCardOptionYes = writeCardOptionYes;
    this.writeCardReceiptLabel = writeCardReceiptLabel;
    this.writeCardSeparator = writeCardSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsWriteCardStartIncludeViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsWriteCardStartIncludeViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here; a non-null parent only supplies layout params, and the
    // add happens below so that root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.tickets_cs_write_card_start_include_view, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported when several are missing:
   * write_card_bought_label is tried first and write_card_separator last.
   */
  @NonNull
  public static TicketsCsWriteCardStartIncludeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.write_card_bought_label;
      TextView writeCardBoughtLabel = ViewBindings.findChildViewById(rootView, id);
      if (writeCardBoughtLabel == null) {
        break missingId;
      }

      id = R.id.write_card_bought_radio_group;
      RadioGroup writeCardBoughtRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (writeCardBoughtRadioGroup == null) {
        break missingId;
      }

      id = R.id.write_card_check_content_label;
      TextView writeCardCheckContentLabel = ViewBindings.findChildViewById(rootView, id);
      if (writeCardCheckContentLabel == null) {
        break missingId;
      }

      id = R.id.write_card_main_text;
      TextView writeCardMainText = ViewBindings.findChildViewById(rootView, id);
      if (writeCardMainText == null) {
        break missingId;
      }

      id = R.id.write_card_no_purchase_label;
      TextView writeCardNoPurchaseLabel = ViewBindings.findChildViewById(rootView, id);
      if (writeCardNoPurchaseLabel == null) {
        break missingId;
      }

      id = R.id.write_card_option_no;
      RadioButton writeCardOptionNo = ViewBindings.findChildViewById(rootView, id);
      if (writeCardOptionNo == null) {
        break missingId;
      }

      id = R.id.write_card_option_yes;
      RadioButton writeCardOptionYes = ViewBindings.findChildViewById(rootView, id);
      if (writeCardOptionYes == null) {
        break missingId;
      }

      id = R.id.write_card_receipt_label;
      TextView writeCardReceiptLabel = ViewBindings.findChildViewById(rootView, id);
      if (writeCardReceiptLabel == null) {
        break missingId;
      }

      id = R.id.write_card_separator;
      View writeCardSeparator = ViewBindings.findChildViewById(rootView, id);
      if (writeCardSeparator == null) {
        break missingId;
      }

      // The unchecked cast to LinearLayout throws ClassCastException if rootView is another kind
      // of view, even when all nine lookups succeeded.
      return new TicketsCsWriteCardStartIncludeViewBinding((LinearLayout) rootView,
          writeCardBoughtLabel, writeCardBoughtRadioGroup, writeCardCheckContentLabel,
          writeCardMainText, writeCardNoPurchaseLabel, writeCardOptionNo, writeCardOptionYes,
          writeCardReceiptLabel, writeCardSeparator);
    }
    // Reached only through a break, with id left at the failed lookup; if write_card_option_yes is
    // absent, for instance, the option_no lookup has already passed and the receipt label and
    // separator are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
