/*
 * Binds the five views of next_stop_view: the additional note, label, mission and waiting-time
 * texts, and the replacement line icon. inflate adds the layout into the given parent and binds
 * against that parent, which therefore becomes the root. bind resolves the children in a fixed
 * order and stops at the first missing one. It reports that view by resource name in a
 * NullPointerException.
 */
package fr.galrotec.feature.nextstops.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.nextstops.R;

public final class NextStopViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView additionalNote;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView mission;

  @NonNull
  public final ImageView replacementLineIcon;

  @NonNull
  public final TextView waitingTime;

  private NextStopViewBinding(@NonNull View rootView, @NonNull TextView additionalNote,
      @NonNull TextView label, @NonNull TextView mission, @NonNull ImageView replacementLineIcon,
      @NonNull TextView waitingTime) {
    this.rootView = rootView;
    this.additionalNote = additionalNote;
    this.label = label;
    this.mission = mission;
    this.replacementLineIcon = replacementLineIcon;
    this.waitingTime = waitingTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NextStopViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused because the inflated views are attached to it and it is then used
    // as the lookup root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is ignored; after this call the children live under parent, where bind
    // searches for them.
    inflater.inflate(R.layout.next_stop_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NextStopViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so after a break it names the missing view. If both
    // mission and waiting_time are absent, only mission is reported, since it is checked first.
    missingId: {
      id = R.id.additional_note;
      TextView additionalNote = ViewBindings.findChildViewById(rootView, id);
      if (additionalNote == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.mission;
      TextView mission = ViewBindings.findChildViewById(rootView, id);
      if (mission == null) {
        break missingId;
      }

      id = R.id.replacement_line_icon;
      ImageView replacementLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (replacementLineIcon == null) {
        break missingId;
      }

      id = R.id.waiting_time;
      TextView waitingTime = ViewBindings.findChildViewById(rootView, id);
      if (waitingTime == null) {
        break missingId;
      }

      return new NextStopViewBinding(rootView, additionalNote, label, mission, replacementLineIcon,
          waitingTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
