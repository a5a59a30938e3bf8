/*
 * Binds the maas_payment_methods_item_view_loader layout and keeps no child views, only the
 * LinearLayout root. inflate ends in bind, which checks the root for null and casts it.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.maas.R;

public final class MaasPaymentMethodsItemViewLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MaasPaymentMethodsItemViewLoaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaasPaymentMethodsItemViewLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaasPaymentMethodsItemViewLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params. attachToParent true requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.maas_payment_methods_item_view_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaasPaymentMethodsItemViewLoaderBinding bind(@NonNull View rootView) {
    // With no children to look up there is no missing-id path, so a null root is the only case
    // reported, by this explicit exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with a ClassCastException.
    return new MaasPaymentMethodsItemViewLoaderBinding((LinearLayout) rootView);
  }
}
