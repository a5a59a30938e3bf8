/*
 * Binds a ConstraintLayout row holding three TextViews: two next stops and a note for the first
 * one. bind looks them up in a fixed order: first stop, its note, then second stop. It stops at
 * the first one not found and throws a NullPointerException that names that ID. The inflate
 * overloads build the layout and route it through bind.
 */
package fr.galrotec.feature.transit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.transit.R;

public final class ItemTransitStubNextStopsAdditionalNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView firstNextStop;

  @NonNull
  public final TextView firstNextStopAdditionalNote;

  @NonNull
  public final TextView secondNextStop;

  private ItemTransitStubNextStopsAdditionalNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstNextStop, @NonNull TextView firstNextStopAdditionalNote,
      @NonNull TextView secondNextStop) {
    this.root = rootView;
    this.firstNextStop = firstNextStop;
    this.firstNextStopAdditionalNote = firstNextStopAdditionalNote;
    this.secondNextStop = secondNextStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTransitStubNextStopsAdditionalNoteBinding bind(@NonNull View rootView) {
    // The last looked-up ID is reported when a required view is missing.
    int id;
    // Example: if first_next_stop is found but first_next_stop_additional_note is not, id still
    // holds the note's ID when the block is left. The message then names the note, and
    // second_next_stop is never looked up.
    missingId: {
      id = R.id.first_next_stop;
      TextView firstNextStop = ViewBindings.findChildViewById(rootView, id);
      if (firstNextStop == null) {
        break missingId;
      }

      id = R.id.first_next_stop_additional_note;
      TextView firstNextStopAdditionalNote = ViewBindings.findChildViewById(rootView, id);
      if (firstNextStopAdditionalNote == null) {
        break missingId;
      }

      id = R.id.second_next_stop;
      TextView secondNextStop = ViewBindings.findChildViewById(rootView, id);
      if (secondNextStop == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout. Any other type throws
      // ClassCastException here.
      return new ItemTransitStubNextStopsAdditionalNoteBinding((ConstraintLayout) rootView,
          firstNextStop, firstNextStopAdditionalNote, secondNextStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTransitStubNextStopsAdditionalNoteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransitStubNextStopsAdditionalNoteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters only. Attaching happens on the next line,
    // so bind receives the inflated row itself rather than the parent.
    View root = inflater.inflate(R.layout.item_transit_stub_next_stops_additional_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
