/*
 * View binding for the item_section_header_bg_white layout, whose root is a single TextView.
 * getRoot() and itemSectionHeader therefore return the same object. inflate builds the view and
 * passes it to bind, which checks for null and casts.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.library.design.R;

public final class ItemSectionHeaderBgWhiteBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView itemSectionHeader;

  @NonNull
  public static ItemSectionHeaderBgWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionHeaderBgWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the TextView itself. attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_section_header_bg_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  private ItemSectionHeaderBgWhiteBinding(@NonNull TextView root,
      @NonNull TextView itemSectionHeader) {
    this.root = root;
    this.itemSectionHeader = itemSectionHeader;
  }

  @NonNull
  public static ItemSectionHeaderBgWhiteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The header is the root, so no child search happens. A rootView that is not a TextView throws
    // ClassCastException.
    TextView itemSectionHeader = (TextView) rootView;
    return new ItemSectionHeaderBgWhiteBinding((TextView) rootView, itemSectionHeader);
  }
}
