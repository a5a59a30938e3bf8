/*
 * View binding for the alert_list_title layout, whose root view is itself a CommonAlertTitleView.
 * As a result, getRoot() and alertLineSectionTitle return the same object. Both inflate overloads
 * create the view and then delegate to bind, which wraps an existing view.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.library.design.R;
import fr.galrotec.library.design.ui.widget.CommonAlertTitleView;

public final class AlertListTitleBinding implements ViewBinding {
  @NonNull
  private final CommonAlertTitleView root;

  @NonNull
  public final CommonAlertTitleView alertLineSectionTitle;

  @NonNull
  public static AlertListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means any layout params in the layout's root are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false so inflate returns the new view instead of parent. It
    // is then attached by hand. If attachToParent is true, parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.alert_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CommonAlertTitleView getRoot() {
    return root;
  }

  private AlertListTitleBinding(@NonNull CommonAlertTitleView root,
      @NonNull CommonAlertTitleView alertLineSectionTitle) {
    this.root = root;
    this.alertLineSectionTitle = alertLineSectionTitle;
  }

  @NonNull
  public static AlertListTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when rootView is not a CommonAlertTitleView.
    CommonAlertTitleView alertLineSectionTitle = (CommonAlertTitleView) rootView;
    return new AlertListTitleBinding((CommonAlertTitleView) rootView, alertLineSectionTitle);
  }
}
