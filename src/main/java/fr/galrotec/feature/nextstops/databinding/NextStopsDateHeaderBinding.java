/*
 * Binds next_stops_date_header, a FrameLayout root with one dateLabel text. inflate builds the
 * layout detached, adds it to parent only when attachToParent is true, and passes the root to
 * bind. bind requires date_label to be present.
 */
package fr.galrotec.feature.nextstops.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.nextstops.R;

public final class NextStopsDateHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dateLabel;

  private NextStopsDateHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView dateLabel) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextStopsDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextStopsDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.next_stops_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextStopsDateHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.date_label;
    TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
    // A missing date_label fails fast with a NullPointerException carrying its full resource name.
    if (dateLabel == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting requires the root to be a FrameLayout.
    return new NextStopsDateHeaderBinding((FrameLayout) rootView, dateLabel);
  }
}
