/*
 * Binds the single waitingTime text of next_stop_view_compact. inflate attaches the layout to the
 * given parent and binds against that parent, so the binding root is the parent. bind throws a
 * NullPointerException naming waiting_time if that view is not found.
 */
package fr.galrotec.feature.nextstops.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.nextstops.R;

public final class NextStopViewCompactBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView waitingTime;

  private NextStopViewCompactBinding(@NonNull View rootView, @NonNull TextView waitingTime) {
    this.rootView = rootView;
    this.waitingTime = waitingTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NextStopViewCompactBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected because the views are added to parent and later searched under it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.next_stop_view_compact, parent);
    return bind(parent);
  }

  @NonNull
  public static NextStopViewCompactBinding bind(@NonNull View rootView) {
    int id = R.id.waiting_time;
    // With only one required view no labeled block is needed; a missing one fails at once with its
    // resource name.
    TextView waitingTime = ViewBindings.findChildViewById(rootView, id);
    if (waitingTime == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new NextStopViewCompactBinding(rootView, waitingTime);
  }
}
