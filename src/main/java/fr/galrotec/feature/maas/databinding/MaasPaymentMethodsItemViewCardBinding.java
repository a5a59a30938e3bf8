/*
 * Binds the maas_payment_methods_item_view_card layout, a LinearLayout root with two TextViews and
 * two ImageViews. bind checks ids in the order card_expired, card_expired_icon, card_number,
 * card_selected_indicator. It throws on the first missing one, so when several are absent only the
 * earliest is reported. Instances come only from bind, reached directly or through either inflate
 * overload, and hold every view as a final field.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;

public final class MaasPaymentMethodsItemViewCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardExpired;

  @NonNull
  public final ImageView cardExpiredIcon;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final ImageView cardSelectedIndicator;

  private MaasPaymentMethodsItemViewCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardExpired, @NonNull ImageView cardExpiredIcon,
      @NonNull TextView cardNumber, @NonNull ImageView cardSelectedIndicator) {
    this.rootView = rootView;
    this.cardExpired = cardExpired;
    this.cardExpiredIcon = cardExpiredIcon;
    this.cardNumber = cardNumber;
    this.cardSelectedIndicator = cardSelectedIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaasPaymentMethodsItemViewCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaasPaymentMethodsItemViewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The attach is the explicit addView below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.maas_payment_methods_item_view_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaasPaymentMethodsItemViewCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name the missing one.
    int id;
    missingId: {
      // Order matters for reporting: with both card_expired and card_number missing, the exception
      // names card_expired.
      id = R.id.card_expired;
      TextView cardExpired = ViewBindings.findChildViewById(rootView, id);
      if (cardExpired == null) {
        break missingId;
      }

      id = R.id.card_expired_icon;
      ImageView cardExpiredIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiredIcon == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_selected_indicator;
      ImageView cardSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardSelectedIndicator == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws a ClassCastException.
      return new MaasPaymentMethodsItemViewCardBinding((LinearLayout) rootView, cardExpired,
          cardExpiredIcon, cardNumber, cardSelectedIndicator);
    }
    // getResourceName yields the full package:type/entry name for the id left by the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
