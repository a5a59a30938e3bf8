/*
 * Wraps a layout whose root is a single TextView, so the binding holds only that view and needs no
 * child lookup. inflate can create it detached or add it to a parent.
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

public final class WidgetActionsItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private WidgetActionsItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetActionsItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the view is not a TextView; only the null case gets
    // its own message.
    return new WidgetActionsItemBinding((TextView) rootView);
  }

  @NonNull
  public static WidgetActionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetActionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent is still used for layout
    // parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.widget_actions_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView fails here.
      parent.addView(root);
    }
    return bind(root);
  }
}
