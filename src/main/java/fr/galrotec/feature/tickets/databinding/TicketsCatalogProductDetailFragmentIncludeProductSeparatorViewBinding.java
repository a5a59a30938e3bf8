/*
 * Binds a layout whose root is a plain View with no children to look up, exposed only through
 * getRoot. bind just wraps the given view, so unlike the header binding it accepts any View type.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.tickets.R;

public final class TicketsCatalogProductDetailFragmentIncludeProductSeparatorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private TicketsCatalogProductDetailFragmentIncludeProductSeparatorViewBinding(
      @NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductSeparatorViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductSeparatorViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false here and addView below make root the separator view itself, not parent.
    View root = inflater.inflate(R.layout.tickets_catalog_product_detail_fragment_include_product_separator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductSeparatorViewBinding bind(
      @NonNull View rootView) {
    // This is a runtime check for a null argument, since @NonNull alone does not prevent one; the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TicketsCatalogProductDetailFragmentIncludeProductSeparatorViewBinding(rootView);
  }
}
