/*
 * Binds the item_next_stop layout, a ConstraintLayout root holding the next stop text, its
 * direction name, an additional note and a replacement line icon. inflate creates the tree and
 * hands it to bind. bind resolves the four children by id in a fixed order and builds the binding,
 * or throws naming the first child it cannot find.
 */
package fr.galrotec.feature.transit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.transit.R;

public final class ItemNextStopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nextStop;

  @NonNull
  public final TextView nextStopAdditionalNote;

  @NonNull
  public final TextView nextStopDirectionName;

  @NonNull
  public final ImageView replacementLineIcon;

  private ItemNextStopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nextStop,
      @NonNull TextView nextStopAdditionalNote, @NonNull TextView nextStopDirectionName,
      @NonNull ImageView replacementLineIcon) {
    this.rootView = rootView;
    this.nextStop = nextStop;
    this.nextStopAdditionalNote = nextStopAdditionalNote;
    this.nextStopDirectionName = nextStopDirectionName;
    this.replacementLineIcon = replacementLineIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNextStopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from for the root, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNextStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_next_stop, parent, false);
    // attachToParent true assumes parent is non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNextStopBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup so that, when control breaks out, it names the view that
    // was not found. For example, if only next_stop_direction_name is absent, the first two
    // lookups pass and the message names that id.
    missingId: {
      id = R.id.next_stop;
      TextView nextStop = ViewBindings.findChildViewById(rootView, id);
      if (nextStop == null) {
        break missingId;
      }

      id = R.id.next_stop_additional_note;
      TextView nextStopAdditionalNote = ViewBindings.findChildViewById(rootView, id);
      if (nextStopAdditionalNote == null) {
        break missingId;
      }

      id = R.id.next_stop_direction_name;
      TextView nextStopDirectionName = ViewBindings.findChildViewById(rootView, id);
      if (nextStopDirectionName == null) {
        break missingId;
      }

      id = R.id.replacement_line_icon;
      ImageView replacementLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (replacementLineIcon == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must itself be a ConstraintLayout.
      return new ItemNextStopBinding((ConstraintLayout) rootView, nextStop, nextStopAdditionalNote,
          nextStopDirectionName, replacementLineIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
