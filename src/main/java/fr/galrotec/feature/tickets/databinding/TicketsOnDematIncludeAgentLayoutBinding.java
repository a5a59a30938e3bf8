package fr.galrotec.feature.tickets.databinding;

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

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;

/**
 * A view binding object that holds a reference to the views of the
 * tickets_on_demat_include_agent_layout xml layout file. It can be used to access these views with
 * type safety and easily interact with them.
 */
public final class TicketsOnDematIncludeAgentLayoutBinding implements ViewBinding {
  /**
   * The root and the four public views are set only by the private constructor. bind calls it only
   * after every lookup has found its view, so none of them is null.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView agentDescription;

  @NonNull
  public final ImageView agentImage;

  @NonNull
  public final LoadableButton agentMainButton;

  @NonNull
  public final TextView agentTitle;

  /**
   * Inflates an instance of this class from the provided [inflater].
   *
   * @param inflater The layout inflater used to inflate the corresponding layout.
   * @return The inflated instance of the binding class.
   */
  @NonNull
  public static TicketsOnDematIncludeAgentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return TicketsOnDematIncludeAgentLayoutBinding.inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of this class from the provided [inflater].
   *
   * @param inflater The layout inflater used to inflate the corresponding layout.
   * @param parent The parent view that will hold the inflated layout.
   * @param attachToParent Indicates whether to attach the inflated view to the parent view.
   * @return The inflated instance of the binding class.
   */
  @NonNull
  public static TicketsOnDematIncludeAgentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand, so bind always receives the layout's root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_on_demat_include_agent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TicketsOnDematIncludeAgentLayoutBinding.bind(root);
  }

  /**
   * Binds the provided [view] to an instance of this class.
   *
   * @param view The view on which to bind the layout.
   * @return The bound instance of this class.
   */
  @NonNull
  public static TicketsOnDematIncludeAgentLayoutBinding bind(@NonNull View view) {
    // Keeps the ID being looked up so that, after a break, the error names the first view that was
    // not found. Views after it are not searched.
    int id;
    missingId: {
      id = R.id.agent_description;
      TextView agentDescription = ViewBindings.findChildViewById(view, id);
      if (agentDescription == null) {
        break missingId;
      }

      id = R.id.agent_image;
      ImageView agentImage = ViewBindings.findChildViewById(view, id);
      if (agentImage == null) {
        break missingId;
      }

      id = R.id.agent_main_button;
      // A view under this ID that is not a LoadableButton fails the assignment with
      // ClassCastException rather than the missing-ID error.
      LoadableButton agentMainButton = ViewBindings.findChildViewById(view, id);
      if (agentMainButton == null) {
        break missingId;
      }

      id = R.id.agent_title;
      TextView agentTitle = ViewBindings.findChildViewById(view, id);
      if (agentTitle == null) {
        break missingId;
      }

      // The bound view must be this layout's ConstraintLayout root, or the cast throws.
      return new TicketsOnDematIncludeAgentLayoutBinding((ConstraintLayout) view, agentDescription,
          agentImage, agentMainButton, agentTitle);
    }
    // The message ends with the entry name, for example id/agent_title when the title is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private TicketsOnDematIncludeAgentLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView agentDescription, @NonNull ImageView agentImage,
      @NonNull LoadableButton agentMainButton, @NonNull TextView agentTitle) {
    this.rootLayout = rootLayout;
    this.agentDescription = agentDescription;
    this.agentImage = agentImage;
    this.agentMainButton = agentMainButton;
    this.agentTitle = agentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
