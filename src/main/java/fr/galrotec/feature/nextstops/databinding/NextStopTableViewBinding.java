/*
 * Holds typed references to the views of next_stop_table_view: an error text, two guidelines and
 * three NextStopView rows. inflate adds the layout's views directly into the given parent and then
 * binds against that parent, so the parent doubles as the binding root. bind looks up each
 * required child by ID in a fixed order. It raises a NullPointerException naming the first view it
 * cannot find.
 */
package fr.galrotec.feature.nextstops.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.nextstops.R;
import fr.galrotec.feature.nextstops.ui.NextStopView;

public final class NextStopTableViewBinding implements ViewBinding {
  /**
   * When created through inflate, this is the parent passed in, not a view from the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final NextStopView row1;

  @NonNull
  public final NextStopView row2;

  @NonNull
  public final NextStopView row3;

  private NextStopTableViewBinding(@NonNull View rootView, @NonNull TextView error,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull NextStopView row1,
      @NonNull NextStopView row2, @NonNull NextStopView row3) {
    this.rootView = rootView;
    this.error = error;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NextStopTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views are always added to parent and then looked up under it, so a null parent is
    // rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.next_stop_table_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NextStopTableViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id at the missing view. For
    // example, a missing row_2 stops the search after row_1 is found, and row_2 is the view
    // reported.
    missingId: {
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guide_start;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.row_1;
      NextStopView row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row_2;
      NextStopView row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row_3;
      NextStopView row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      return new NextStopTableViewBinding(rootView, error, guideEnd, guideStart, row1, row2, row3);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
