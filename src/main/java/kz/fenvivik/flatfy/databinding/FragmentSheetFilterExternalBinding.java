/*
 * Binds the views of the fragment_sheet_filter_external layout to typed fields, following the same
 * path as the other sheet bindings: inflate creates the hierarchy and hands its root to bind,
 * which finds seven children by id and then constructs the object. No lookup result is stored
 * until all seven succeed, so a partly bound instance never exists. The binding holds no other
 * state and never queries the hierarchy again, so its fields keep pointing at the views found at
 * bind time.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetFilterExternalBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Shares the id name behaviorContainer with the other sheet layouts, but here it must be a
   * FrameLayout; findChildViewById is generic, so a view of another class under this id fails with
   * ClassCastException in bind rather than coming back null.
   */
  @NonNull
  public final FrameLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnFilterExternalApply;

  @NonNull
  public final RecyclerView containerFilterExternalOptions;

  @NonNull
  public final LinearLayout containerFilterExternalOptionsControls;

  @NonNull
  public final MaterialTextView tvFilterExternalResult;

  @NonNull
  public final MaterialTextView tvFilterExternalTitle;

  @NonNull
  public final View viewAlphaBg;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private FragmentSheetFilterExternalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout behaviorContainer, @NonNull MaterialButton btnFilterExternalApply,
      @NonNull RecyclerView containerFilterExternalOptions,
      @NonNull LinearLayout containerFilterExternalOptionsControls,
      @NonNull MaterialTextView tvFilterExternalResult,
      @NonNull MaterialTextView tvFilterExternalTitle, @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnFilterExternalApply = btnFilterExternalApply;
    this.containerFilterExternalOptions = containerFilterExternalOptions;
    this.containerFilterExternalOptionsControls = containerFilterExternalOptionsControls;
    this.tvFilterExternalResult = tvFilterExternalResult;
    this.tvFilterExternalTitle = tvFilterExternalTitle;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetFilterExternalBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached anywhere; the caller is left to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetFilterExternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for it, while false defers
    // attaching to the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sheet_filter_external, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetFilterExternalBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Lookups run in the declared order, starting with behaviorContainer; when several ids are
    // missing, only the first in this sequence is reported.
    missingId: {
      id = R.id.behaviorContainer;
      FrameLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnFilterExternalApply;
      MaterialButton btnFilterExternalApply = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterExternalApply == null) {
        break missingId;
      }

      id = R.id.containerFilterExternalOptions;
      RecyclerView containerFilterExternalOptions = ViewBindings.findChildViewById(rootView, id);
      if (containerFilterExternalOptions == null) {
        break missingId;
      }

      id = R.id.containerFilterExternalOptionsControls;
      LinearLayout containerFilterExternalOptionsControls = ViewBindings.findChildViewById(rootView, id);
      if (containerFilterExternalOptionsControls == null) {
        break missingId;
      }

      id = R.id.tvFilterExternalResult;
      MaterialTextView tvFilterExternalResult = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterExternalResult == null) {
        break missingId;
      }

      id = R.id.tvFilterExternalTitle;
      MaterialTextView tvFilterExternalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterExternalTitle == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // Only reached once all seven views are non-null; rootView must itself be a
      // CoordinatorLayout or the cast throws.
      return new FragmentSheetFilterExternalBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnFilterExternalApply, containerFilterExternalOptions,
          containerFilterExternalOptionsControls, tvFilterExternalResult, tvFilterExternalTitle,
          viewAlphaBg);
    }
    // Only reached through a break, so id is the first lookup that returned null; if the root's
    // Resources do not know that id, getResourceName throws Resources.NotFoundException instead of
    // the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
