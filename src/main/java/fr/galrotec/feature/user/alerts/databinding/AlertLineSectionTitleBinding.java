/*
 * Binds the alert_line_section_title layout, whose only view is a TextView that serves both as the
 * root and as lineSectionTitle. bind needs no id lookup, so it fails only on a null root or a root
 * that is not a TextView.
 */
package fr.galrotec.feature.user.alerts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.user.alerts.R;

/**
 * View binding for the {@code alert_line_section_title} layout, whose root is the title itself.
 */
public final class AlertLineSectionTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final TextView lineSectionTitle;

  private AlertLineSectionTitleBinding(@NonNull TextView rootView,
      @NonNull TextView lineSectionTitle) {
    this.rootView = rootView;
    this.lineSectionTitle = lineSectionTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertLineSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertLineSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_line_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertLineSectionTitleBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check bind would return a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    TextView lineSectionTitle = (TextView) rootView;

    return new AlertLineSectionTitleBinding((TextView) rootView, lineSectionTitle);
  }
}
