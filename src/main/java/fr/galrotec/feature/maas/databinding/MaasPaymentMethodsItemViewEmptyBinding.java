/*
 * Binds the maas_payment_methods_item_view_empty layout, a LinearLayout root holding one
 * LoadableButton with id payment_btn_add. Both inflate overloads end in bind. bind either returns
 * a binding with the root and the button or throws an exception naming that id.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;

public final class MaasPaymentMethodsItemViewEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadableButton paymentBtnAdd;

  private MaasPaymentMethodsItemViewEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LoadableButton paymentBtnAdd) {
    this.rootView = rootView;
    this.paymentBtnAdd = paymentBtnAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaasPaymentMethodsItemViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaasPaymentMethodsItemViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.maas_payment_methods_item_view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaasPaymentMethodsItemViewEmptyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.payment_btn_add;
      LoadableButton paymentBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (paymentBtnAdd == null) {
        break missingId;
      }

      // The same button id is looked up by the add-button item binding under a FrameLayout root.
      // The cast here fails if this bind receives that layout.
      return new MaasPaymentMethodsItemViewEmptyBinding((LinearLayout) rootView, paymentBtnAdd);
    }
    // With one lookup, the reported name is always that of payment_btn_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
