/*
 * Wraps the widget_tab_all_caps layout, whose whole content is a single TextView serving as root,
 * in a holder that exposes it. inflate creates the view unattached, adds it to the parent when
 * asked, then hands it to bind.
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

public final class WidgetTabAllCapsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private WidgetTabAllCapsBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTabAllCapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTabAllCapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the TextView itself rather than the parent; attaching is
    // done below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_tab_all_caps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTabAllCapsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView.
    return new WidgetTabAllCapsBinding((TextView) rootView);
  }
}
