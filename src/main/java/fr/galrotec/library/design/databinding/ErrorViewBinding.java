/*
 * View binding for the error_view layout, whose root is itself an ErrorView. As a result,
 * getRoot() and summaryError are the same object. inflate creates the view and delegates to bind,
 * which only casts and wraps it.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.library.design.R;
import fr.galrotec.library.design.ui.widget.ErrorView;

public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final ErrorView root;

  @NonNull
  public final ErrorView summaryError;

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the ErrorView itself. A true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ErrorView getRoot() {
    return root;
  }

  private ErrorViewBinding(@NonNull ErrorView root, @NonNull ErrorView summaryError) {
    this.root = root;
    this.summaryError = summaryError;
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view bound, so there is no lookup. A non-ErrorView rootView throws
    // ClassCastException here.
    ErrorView summaryError = (ErrorView) rootView;
    return new ErrorViewBinding((ErrorView) rootView, summaryError);
  }
}
