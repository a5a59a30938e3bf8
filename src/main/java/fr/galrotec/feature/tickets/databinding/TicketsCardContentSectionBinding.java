/*
 * Binds the tickets_card_content_section layout, whose root is a LinearLayout, to two typed
 * TextView fields: a header and a header subtag. Either inflate overload inflates the layout and
 * passes its root to bind. bind looks up both text views and builds the instance only if both
 * exist; otherwise it throws with the missing view's resource name.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class TicketsCardContentSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketsCardContentSectionHeader;

  @NonNull
  public final TextView ticketsCardContentSectionHeaderSubtag;

  private TicketsCardContentSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ticketsCardContentSectionHeader,
      @NonNull TextView ticketsCardContentSectionHeaderSubtag) {
    this.rootView = rootView;
    this.ticketsCardContentSectionHeader = ticketsCardContentSectionHeader;
    this.ticketsCardContentSectionHeaderSubtag = ticketsCardContentSectionHeaderSubtag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCardContentSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // The shortcut passes no parent and no attaching, so the caller owns where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCardContentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached. Parent supplies layout params, while
    // the returned view is the layout root that bind expects. Passing attachToParent true with a
    // null parent fails on the addView call below.
    View root = inflater.inflate(R.layout.tickets_card_content_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCardContentSectionBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // A failed lookup breaks out past the constructor with id still set to the view being
    // searched. The header is checked first, so if both views are absent only the header is named.
    missingId: {
      id = R.id.tickets_card_content_section_header;
      TextView ticketsCardContentSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCardContentSectionHeader == null) {
        break missingId;
      }

      id = R.id.tickets_card_content_section_header_subtag;
      TextView ticketsCardContentSectionHeaderSubtag = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCardContentSectionHeaderSubtag == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new TicketsCardContentSectionBinding((LinearLayout) rootView,
          ticketsCardContentSectionHeader, ticketsCardContentSectionHeaderSubtag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
