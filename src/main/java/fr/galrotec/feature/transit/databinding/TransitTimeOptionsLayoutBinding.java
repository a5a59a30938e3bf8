/*
 * Binds the time options panel into a given parent: a title, a date label with previous and next
 * images, and a TimePicker. inflate adds the layout's views straight into parent and binds that
 * parent, so getRoot returns the caller's container. bind looks up the five views in declaration
 * order and throws a NullPointerException naming the first ID not found.
 */
package fr.galrotec.feature.transit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.transit.R;

public final class TransitTimeOptionsLayoutBinding implements ViewBinding {
  /**
   * This is typed as a plain View because it is the parent the views were inflated into.
   */
  @NonNull
  private final View root;

  @NonNull
  public final TextView transitTimeOptionsLayoutDate;

  @NonNull
  public final ImageView transitTimeOptionsLayoutNext;

  @NonNull
  public final ImageView transitTimeOptionsLayoutPrevious;

  @NonNull
  public final TextView transitTimeOptionsLayoutTitle;

  @NonNull
  public final TimePicker transitTimeOptionsTimePicker;

  private TransitTimeOptionsLayoutBinding(@NonNull View rootView,
      @NonNull TextView transitTimeOptionsLayoutDate,
      @NonNull ImageView transitTimeOptionsLayoutNext,
      @NonNull ImageView transitTimeOptionsLayoutPrevious,
      @NonNull TextView transitTimeOptionsLayoutTitle,
      @NonNull TimePicker transitTimeOptionsTimePicker) {
    this.root = rootView;
    this.transitTimeOptionsLayoutDate = transitTimeOptionsLayoutDate;
    this.transitTimeOptionsLayoutNext = transitTimeOptionsLayoutNext;
    this.transitTimeOptionsLayoutPrevious = transitTimeOptionsLayoutPrevious;
    this.transitTimeOptionsLayoutTitle = transitTimeOptionsLayoutTitle;
    this.transitTimeOptionsTimePicker = transitTimeOptionsTimePicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TransitTimeOptionsLayoutBinding bind(@NonNull View rootView) {
    // The last looked-up ID is reported when a required view is missing.
    int id;
    // The lookup order is date, next, previous, title, then time picker, and id tracks the current
    // one so the error names it. Example: with only the time picker missing, four lookups succeed
    // and the message names transit_time_options_time_picker.
    missingId: {
      id = R.id.transit_time_options_layout_date;
      TextView transitTimeOptionsLayoutDate = ViewBindings.findChildViewById(rootView, id);
      if (transitTimeOptionsLayoutDate == null) {
        break missingId;
      }

      id = R.id.transit_time_options_layout_next;
      ImageView transitTimeOptionsLayoutNext = ViewBindings.findChildViewById(rootView, id);
      if (transitTimeOptionsLayoutNext == null) {
        break missingId;
      }

      id = R.id.transit_time_options_layout_previous;
      ImageView transitTimeOptionsLayoutPrevious = ViewBindings.findChildViewById(rootView, id);
      if (transitTimeOptionsLayoutPrevious == null) {
        break missingId;
      }

      id = R.id.transit_time_options_layout_title;
      TextView transitTimeOptionsLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitTimeOptionsLayoutTitle == null) {
        break missingId;
      }

      id = R.id.transit_time_options_time_picker;
      TimePicker transitTimeOptionsTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (transitTimeOptionsTimePicker == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type works as the root.
      return new TransitTimeOptionsLayoutBinding(rootView, transitTimeOptionsLayoutDate,
          transitTimeOptionsLayoutNext, transitTimeOptionsLayoutPrevious,
          transitTimeOptionsLayoutTitle, transitTimeOptionsTimePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransitTimeOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because this class offers no detached inflate, so the views must be
    // placed in an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and its returned view is discarded. bind then
    // searches parent itself, which therefore must not be null.
    inflater.inflate(R.layout.transit_time_options_layout, parent);
    return TransitTimeOptionsLayoutBinding.bind(parent);
  }
}
