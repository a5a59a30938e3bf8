/*
 * Binds next_stops_error, a FrameLayout root holding a single error text. inflate builds the
 * layout detached, adds it to parent when asked, and passes the root to bind. bind finds the error
 * view by ID.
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

public final class NextStopsErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView error;

  private NextStopsErrorBinding(@NonNull FrameLayout rootView, @NonNull TextView error) {
    this.rootView = rootView;
    this.error = error;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextStopsErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextStopsErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; the manual addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.next_stops_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextStopsErrorBinding bind(@NonNull View rootView) {
    int id = R.id.error;
    TextView error = ViewBindings.findChildViewById(rootView, id);
    // If error is absent, the resource name of R.id.error goes into the NullPointerException
    // message.
    if (error == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a FrameLayout root.
    return new NextStopsErrorBinding((FrameLayout) rootView, error);
  }
}
