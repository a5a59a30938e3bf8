/*
 * Holds typed references to the views of the access_marker layout. inflate builds the layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up the name and number
 * text views by ID and wraps them with the root cast to LinearLayout. A missing child makes bind
 * throw NullPointerException naming that ID.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.library.design.R;

public final class AccessMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView accessMarkerNameText;

  @NonNull
  public final AppCompatTextView accessMarkerNumberText;

  private AccessMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView accessMarkerNameText,
      @NonNull AppCompatTextView accessMarkerNumberText) {
    this.rootView = rootView;
    this.accessMarkerNameText = accessMarkerNameText;
    this.accessMarkerNumberText = accessMarkerNumberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root comes back rather than the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.access_marker, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessMarkerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still holding the missed ID, which the error below
    // reports.
    missingId: {
      id = R.id.access_marker_name_text;
      AppCompatTextView accessMarkerNameText = ViewBindings.findChildViewById(rootView, id);
      if (accessMarkerNameText == null) {
        break missingId;
      }

      id = R.id.access_marker_number_text;
      AppCompatTextView accessMarkerNumberText = ViewBindings.findChildViewById(rootView, id);
      if (accessMarkerNumberText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new AccessMarkerBinding((LinearLayout) rootView, accessMarkerNameText,
          accessMarkerNumberText);
    }
    // getResourceName turns the numeric ID into readable package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
