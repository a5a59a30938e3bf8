/*
 * Binds the item_button layout, whose root is itself a LoadableButton, so the root and button
 * fields reference the same object. inflate builds it unattached, optionally adds it to the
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
import fr.galrotec.library.design.ui.widget.LoadableButton;

public final class ItemButtonBinding implements ViewBinding {
  @NonNull
  private final LoadableButton rootView;

  @NonNull
  public final LoadableButton button;

  private ItemButtonBinding(@NonNull LoadableButton rootView, @NonNull LoadableButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LoadableButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because there is no child lookup that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is made: the root is cast directly, throwing ClassCastException if it is
    // another type.
    LoadableButton button = (LoadableButton) rootView;

    // The same object is passed twice, so getRoot and button return one view.
    return new ItemButtonBinding((LoadableButton) rootView, button);
  }
}
