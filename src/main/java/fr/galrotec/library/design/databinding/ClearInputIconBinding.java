/*
 * View binding for the clear_input_icon layout, whose root is a single ImageButton. getRoot() and
 * clearInputClearButton therefore return the same view. inflate builds the view and defers to bind
 * for wrapping.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.library.design.R;

public final class ClearInputIconBinding implements ViewBinding {
  @NonNull
  private final ImageButton root;

  @NonNull
  public final ImageButton clearInputClearButton;

  @NonNull
  public static ClearInputIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearInputIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the button itself rather than parent. If
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.clear_input_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return root;
  }

  private ClearInputIconBinding(@NonNull ImageButton root,
      @NonNull ImageButton clearInputClearButton) {
    this.root = root;
    this.clearInputClearButton = clearInputClearButton;
  }

  @NonNull
  public static ClearInputIconBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the button. A rootView of any other type fails
    // this cast with ClassCastException.
    ImageButton clearInputClearButton = (ImageButton) rootView;
    return new ClearInputIconBinding((ImageButton) rootView, clearInputClearButton);
  }
}
