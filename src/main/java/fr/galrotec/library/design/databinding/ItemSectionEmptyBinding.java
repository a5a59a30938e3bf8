/*
 * Binds the item_section_empty layout, whose single view is its root, so root and sectionEmpty are
 * the same object of any View type. inflate builds it unattached, optionally adds it to the
 * parent, then calls bind.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.library.design.R;

public final class ItemSectionEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View sectionEmpty;

  private ItemSectionEmptyBinding(@NonNull View rootView, @NonNull View sectionEmpty) {
    this.rootView = rootView;
    this.sectionEmpty = sectionEmpty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_section_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionEmptyBinding bind(@NonNull View rootView) {
    // An explicit null check is needed, since no child lookup or cast would otherwise catch a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast and no lookup: any View is accepted and stored in both fields.
    return new ItemSectionEmptyBinding(rootView, rootView);
  }
}
