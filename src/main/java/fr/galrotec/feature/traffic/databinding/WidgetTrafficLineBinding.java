/*
 * Binds a traffic line widget made of a main icon and a sub icon, both inflated directly into a
 * caller-supplied parent. inflate attaches the layout to the parent and then calls bind on the
 * parent. bind finds both icons by ID or throws, naming the missing one.
 */
package fr.galrotec.feature.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.traffic.R;

public final class WidgetTrafficLineBinding implements ViewBinding {
  /**
   * Holds the container passed to inflate or bind, not a view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView lineIcon;

  @NonNull
  public final ImageView lineSubIcon;

  private WidgetTrafficLineBinding(@NonNull View rootView, @NonNull ImageView lineIcon,
      @NonNull ImageView lineSubIcon) {
    this.rootView = rootView;
    this.lineIcon = lineIcon;
    this.lineSubIcon = lineSubIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTrafficLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the icons to parent, which is why parent is then bound.
    inflater.inflate(R.layout.widget_traffic_line, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetTrafficLineBinding bind(@NonNull View rootView) {
    int id;
    // The first icon lookup that returns null breaks here, skipping the constructor call.
    missingId: {
      id = R.id.line_icon;
      ImageView lineIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineIcon == null) {
        break missingId;
      }

      id = R.id.line_sub_icon;
      ImageView lineSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineSubIcon == null) {
        break missingId;
      }

      return new WidgetTrafficLineBinding(rootView, lineIcon, lineSubIcon);
    }
    // id still holds the failing lookup's ID, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
