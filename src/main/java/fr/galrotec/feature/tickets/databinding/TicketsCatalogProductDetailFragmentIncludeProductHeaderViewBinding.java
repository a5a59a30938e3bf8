/*
 * Binds a layout whose whole content is a single TextView, exposed only through getRoot; with no
 * child lookups, bind can fail only on a null or non-TextView root.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.tickets.R;

public final class TicketsCatalogProductDetailFragmentIncludeProductHeaderViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TicketsCatalogProductDetailFragmentIncludeProductHeaderViewBinding(
      @NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed and attaching is done by hand, so bind receives the inflated TextView rather
    // than parent.
    View root = inflater.inflate(R.layout.tickets_catalog_product_detail_fragment_include_product_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCatalogProductDetailFragmentIncludeProductHeaderViewBinding bind(
      @NonNull View rootView) {
    // This check runs despite @NonNull, because the annotation does not stop a null argument at
    // runtime; the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a TextView.
    return new TicketsCatalogProductDetailFragmentIncludeProductHeaderViewBinding((TextView) rootView);
  }
}
