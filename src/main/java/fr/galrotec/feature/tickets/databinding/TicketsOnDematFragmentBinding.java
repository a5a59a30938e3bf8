package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

/**
 * A view binding object that holds a reference to the views of the tickets_on_demat_fragment xml
 * layout file. It can be used to access these views with type safety and easily interact with them.
 */
public final class TicketsOnDematFragmentBinding implements ViewBinding {
  /**
   * Every field is final and set only by the private constructor. Only bind calls that
   * constructor, after each lookup has found its view, so no field of a live instance is ever
   * null.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The view binding of the tickets_on_demat_include_agent_layout.xml included layout file
   */
  @NonNull
  public final TicketsOnDematIncludeAgentLayoutBinding includeAgentLayout;

  /**
   * The view binding of the tickets_on_demat_include_empty_layout.xml included layout file
   */
  @NonNull
  public final TicketsOnDematIncludeEmptyLayoutBinding includeEmptyLayout;

  /**
   * The view binding of the tickets_on_demat_include_error_layout.xml included layout file
   */
  @NonNull
  public final TicketsOnDematIncludeErrorLayoutBinding includeErrorLayout;

  /**
   * The view binding of the tickets_on_demat_include_former_user_layout.xml included layout file
   */
  @NonNull
  public final TicketsOnDematIncludeFormerUserLayoutBinding includeFormerUserLayout;

  /**
   * The view binding of the tickets_on_demat_include_incompatible_layout.xml included layout file
   */
  @NonNull
  public final TicketsOnDematIncludeIncompatibleLayoutBinding includeIncompatibleLayout;

  /**
   * The view binding of the tickets_on_demat_include_service_not_installed_layout.xml included
   * layout file
   */
  @NonNull
  public final TicketsOnDematIncludeServiceNotInstalledLayoutBinding includeServiceNotInstalledLayout;

  /**
   * The view binding of the tickets_on_demat_include_titles_layout.xml included layout file
   */
  @NonNull
  public final TicketsOnDematIncludeTitlesLayoutBinding includeTitlesLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Inflates an instance of this class from the provided [inflater].
   *
   * @param inflater The layout inflater used to inflate the corresponding layout.
   * @return The inflated instance of the binding class.
   */
  @NonNull
  public static TicketsOnDematFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached until
    // the caller adds it somewhere.
    return TicketsOnDematFragmentBinding.inflate(inflater, null, false);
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
  public static TicketsOnDematFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false so the returned view is the layout root itself,
    // which bind expects. The parent is still passed so the root's layout params are built for
    // that parent. When attachToParent is true, parent must be non-null, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.tickets_on_demat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TicketsOnDematFragmentBinding.bind(root);
  }

  /**
   * Binds the provided [view] to an instance of this class.
   *
   * @param view The view on which to bind the layout.
   * @return The bound instance of this class.
   */
  @NonNull
  public static TicketsOnDematFragmentBinding bind(@NonNull View view) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found, and the message below reports it.
    int id;
    // Each lookup leaves this block on the first missing view, so later views are not searched and
    // only the first missing ID is reported.
    missingId: {
      id = R.id.include_agent_layout;
      TicketsOnDematIncludeAgentLayoutBinding includeAgentLayout = null;
      // The view found under the include's ID goes to the nested bind. That bind casts it to
      // ConstraintLayout and looks up its own children. A missing child there throws from the
      // nested bind and names the nested ID, not this one.
      View includeAgentLayout2 = ViewBindings.findChildViewById(view, id);
      if (includeAgentLayout2 != null) {
        includeAgentLayout = TicketsOnDematIncludeAgentLayoutBinding.bind(includeAgentLayout2);
      } else {
        break missingId;
      }

      id = R.id.include_empty_layout;
      TicketsOnDematIncludeEmptyLayoutBinding includeEmptyLayout = null;
      View includeEmptyLayout2 = ViewBindings.findChildViewById(view, id);
      if (includeEmptyLayout2 != null) {
        includeEmptyLayout = TicketsOnDematIncludeEmptyLayoutBinding.bind(includeEmptyLayout2);
      } else {
        break missingId;
      }

      id = R.id.include_error_layout;
      TicketsOnDematIncludeErrorLayoutBinding includeErrorLayout = null;
      View includeErrorLayout2 = ViewBindings.findChildViewById(view, id);
      if (includeErrorLayout2 != null) {
        includeErrorLayout = TicketsOnDematIncludeErrorLayoutBinding.bind(includeErrorLayout2);
      } else {
        break missingId;
      }

      id = R.id.include_former_user_layout;
      TicketsOnDematIncludeFormerUserLayoutBinding includeFormerUserLayout = null;
      View includeFormerUserLayout2 = ViewBindings.findChildViewById(view, id);
      if (includeFormerUserLayout2 != null) {
        includeFormerUserLayout = TicketsOnDematIncludeFormerUserLayoutBinding.bind(includeFormerUserLayout2);
      } else {
        break missingId;
      }

      id = R.id.include_incompatible_layout;
      TicketsOnDematIncludeIncompatibleLayoutBinding includeIncompatibleLayout = null;
      View includeIncompatibleLayout2 = ViewBindings.findChildViewById(view, id);
      if (includeIncompatibleLayout2 != null) {
        includeIncompatibleLayout = TicketsOnDematIncludeIncompatibleLayoutBinding.bind(includeIncompatibleLayout2);
      } else {
        break missingId;
      }

      id = R.id.include_service_not_installed_layout;
      TicketsOnDematIncludeServiceNotInstalledLayoutBinding includeServiceNotInstalledLayout = null;
      View includeServiceNotInstalledLayout2 = ViewBindings.findChildViewById(view, id);
      if (includeServiceNotInstalledLayout2 != null) {
        includeServiceNotInstalledLayout = TicketsOnDematIncludeServiceNotInstalledLayoutBinding.bind(includeServiceNotInstalledLayout2);
      } else {
        break missingId;
      }

      id = R.id.include_titles_layout;
      TicketsOnDematIncludeTitlesLayoutBinding includeTitlesLayout = null;
      View includeTitlesLayout2 = ViewBindings.findChildViewById(view, id);
      if (includeTitlesLayout2 != null) {
        includeTitlesLayout = TicketsOnDematIncludeTitlesLayoutBinding.bind(includeTitlesLayout2);
      } else {
        break missingId;
      }

      id = R.id.progress_bar;
      // This is the only direct widget lookup here. A view under this ID that is not a ProgressBar
      // fails the assignment with ClassCastException rather than the missing-ID error.
      ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. The cast requires the bound view to be
      // the fragment layout's ConstraintLayout root; any other view type throws
      // ClassCastException.
      return new TicketsOnDematFragmentBinding((ConstraintLayout) view, includeAgentLayout,
          includeEmptyLayout, includeErrorLayout, includeFormerUserLayout, includeIncompatibleLayout,
          includeServiceNotInstalledLayout, includeTitlesLayout, progressBar);
    }
    // The resource name has the form package:id/entry, for example ending in id/progress_bar when
    // the progress bar is absent. The exception is a NullPointerException even though nothing was
    // dereferenced.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private TicketsOnDematFragmentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TicketsOnDematIncludeAgentLayoutBinding includeAgentLayout,
      @NonNull TicketsOnDematIncludeEmptyLayoutBinding includeEmptyLayout,
      @NonNull TicketsOnDematIncludeErrorLayoutBinding includeErrorLayout,
      @NonNull TicketsOnDematIncludeFormerUserLayoutBinding includeFormerUserLayout,
      @NonNull TicketsOnDematIncludeIncompatibleLayoutBinding includeIncompatibleLayout,
      @NonNull TicketsOnDematIncludeServiceNotInstalledLayoutBinding includeServiceNotInstalledLayout,
      @NonNull TicketsOnDematIncludeTitlesLayoutBinding includeTitlesLayout,
      @NonNull ProgressBar progressBar) {
    this.rootLayout = rootLayout;
    this.includeAgentLayout = includeAgentLayout;
    this.includeEmptyLayout = includeEmptyLayout;
    this.includeErrorLayout = includeErrorLayout;
    this.includeFormerUserLayout = includeFormerUserLayout;
    this.includeIncompatibleLayout = includeIncompatibleLayout;
    this.includeServiceNotInstalledLayout = includeServiceNotInstalledLayout;
    this.includeTitlesLayout = includeTitlesLayout;
    this.progressBar = progressBar;
  }

  /**
   * Returns the same view bind was given, which is also the one inflate adds to the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
