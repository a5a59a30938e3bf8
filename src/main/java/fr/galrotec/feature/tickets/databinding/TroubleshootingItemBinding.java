/*
 * Wraps a layout whose root view is itself a TextView. The wrapper exposes that TextView as text,
 * and it also serves as the root. Inflation and binding follow the same path as the other
 * bindings, but no child lookup is needed.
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

public final class TroubleshootingItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private TroubleshootingItemBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TroubleshootingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TroubleshootingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.troubleshooting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TroubleshootingItemBinding bind(@NonNull View rootView) {
    // This check enforces the non-null contract at runtime, since the annotation alone does not
    // stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast to TextView and used directly, so a non-TextView root fails with
    // ClassCastException. No id lookup happens, so a missing-view error cannot occur.
    TextView text = (TextView) rootView;

    return new TroubleshootingItemBinding((TextView) rootView, text);
  }
}
