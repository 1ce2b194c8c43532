/*
 * Binds the fragment_sheet_description layout to typed fields. inflate creates the tree, and bind
 * locates five children by id under the root, returning a binding only when all are present. The
 * public final fields then give direct access to the container, the title and text views, and two
 * plain views.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetDescriptionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout behaviorContainer;

  @NonNull
  public final MaterialTextView tvDescriptionText;

  @NonNull
  public final MaterialTextView tvDescriptionTitle;

  @NonNull
  public final View viewAlphaBg;

  @NonNull
  public final View viewTopMargin;

  /**
   * Private, so bind is the one place that creates instances, and it calls this only after every
   * lookup succeeded.
   */
  private FragmentSheetDescriptionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout behaviorContainer, @NonNull MaterialTextView tvDescriptionText,
      @NonNull MaterialTextView tvDescriptionTitle, @NonNull View viewAlphaBg,
      @NonNull View viewTopMargin) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.tvDescriptionText = tvDescriptionText;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.viewAlphaBg = viewAlphaBg;
    this.viewTopMargin = viewTopMargin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching happens only in the check below,
    // where a null parent with true would throw at addView.
    View root = inflater.inflate(R.layout.fragment_sheet_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, if tvDescriptionText and tvDescriptionTitle are
    // both absent, the break comes at tvDescriptionText and that id is reported.
    missingId: {
      id = R.id.behaviorContainer;
      LinearLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.tvDescriptionText;
      MaterialTextView tvDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTitle;
      MaterialTextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      id = R.id.viewTopMargin;
      View viewTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewTopMargin == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout, or it throws a ClassCastException.
      return new FragmentSheetDescriptionBinding((CoordinatorLayout) rootView, behaviorContainer,
          tvDescriptionText, tvDescriptionTitle, viewAlphaBg, viewTopMargin);
    }
    // Uses the id left from the failed lookup to build a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
