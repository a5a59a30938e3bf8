/*
 * Binds the maas_payment_methods_item_view_add_btn layout, a FrameLayout root holding one
 * LoadableButton. inflate delegates to bind. bind finds the button by id and either returns a
 * binding holding the root and the button or throws an exception naming the missing id.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;

public final class MaasPaymentMethodsItemViewAddBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadableButton paymentBtnAdd;

  private MaasPaymentMethodsItemViewAddBtnBinding(@NonNull FrameLayout rootView,
      @NonNull LoadableButton paymentBtnAdd) {
    this.rootView = rootView;
    this.paymentBtnAdd = paymentBtnAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaasPaymentMethodsItemViewAddBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaasPaymentMethodsItemViewAddBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent only lends layout params. attachToParent true
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.maas_payment_methods_item_view_add_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaasPaymentMethodsItemViewAddBtnBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.payment_btn_add;
      LoadableButton paymentBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (paymentBtnAdd == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. The empty-state binding looks up the same
      // payment_btn_add id under a LinearLayout root, so each binding must be paired with its own
      // layout.
      return new MaasPaymentMethodsItemViewAddBtnBinding((FrameLayout) rootView, paymentBtnAdd);
    }
    // There is only one lookup, so this message always names payment_btn_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
