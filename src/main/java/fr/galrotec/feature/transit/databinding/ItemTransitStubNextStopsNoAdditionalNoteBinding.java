/*
 * Binds a layout whose whole content is a single TextView serving as the root, with no child views
 * to look up. inflate creates it, and bind checks for null and casts.
 */
package fr.galrotec.feature.transit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.transit.R;

public final class ItemTransitStubNextStopsNoAdditionalNoteBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  private ItemTransitStubNextStopsNoAdditionalNoteBinding(@NonNull TextView rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemTransitStubNextStopsNoAdditionalNoteBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast and be stored as root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the root is not a TextView.
    return new ItemTransitStubNextStopsNoAdditionalNoteBinding((TextView) rootView);
  }

  @NonNull
  public static ItemTransitStubNextStopsNoAdditionalNoteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransitStubNextStopsNoAdditionalNoteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the TextView itself, not the parent.
    View root = inflater.inflate(R.layout.item_transit_stub_next_stops_no_additional_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
