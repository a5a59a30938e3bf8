/*
 * Wraps next_stops_scheduled_disclaimer, whose root is itself a TextView with no child views to
 * look up, so the binding holds only that root and getRoot hands it back typed as a TextView.
 */
package fr.galrotec.feature.nextstops.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.nextstops.R;

/**
 * ViewBinding for next_stops_scheduled_disclaimer.xml
 */
public final class NextStopsScheduledDisclaimerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private NextStopsScheduledDisclaimerBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NextStopsScheduledDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextStopsScheduledDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params, and attaching happens separately below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.next_stops_scheduled_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextStopsScheduledDisclaimerBinding bind(@NonNull View rootView) {
    // With no children to check, this null test stands in for the missing-ID check: a null root
    // fails here with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the view passed in to be a TextView.
    return new NextStopsScheduledDisclaimerBinding((TextView) rootView);
  }
}
