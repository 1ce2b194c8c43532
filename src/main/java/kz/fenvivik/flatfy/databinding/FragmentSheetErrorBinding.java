/*
 * Binds the fragment_sheet_error layout. bind finds seven children below the root: a container,
 * two buttons, an image, two text views and a plain view. It passes them with the
 * CoordinatorLayout root to the constructor. Both inflate overloads route through bind, so every
 * instance comes from the same all-or-nothing check. A missing child aborts bind with the id of
 * the first one not found in lookup order.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetErrorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Read as a ConstraintLayout in this layout. The lookup in bind throws a ClassCastException if
   * the view under this id has another class.
   */
  @NonNull
  public final ConstraintLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnFailureClose;

  @NonNull
  public final MaterialButton btnFailureTryAgain;

  @NonNull
  public final ImageView ivFailure;

  @NonNull
  public final MaterialTextView tvFailureSubtitle;

  @NonNull
  public final MaterialTextView tvFailureTitle;

  @NonNull
  public final View viewAlphaBg;

  private FragmentSheetErrorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout behaviorContainer, @NonNull MaterialButton btnFailureClose,
      @NonNull MaterialButton btnFailureTryAgain, @NonNull ImageView ivFailure,
      @NonNull MaterialTextView tvFailureSubtitle, @NonNull MaterialTextView tvFailureTitle,
      @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnFailureClose = btnFailureClose;
    this.btnFailureTryAgain = btnFailureTryAgain;
    this.ivFailure = ivFailure;
    this.tvFailureSubtitle = tvFailureSubtitle;
    this.tvFailureTitle = tvFailureTitle;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout params are not derived from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root. The explicit addView below does it instead
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sheet_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetErrorBinding bind(@NonNull View rootView) {
    // Kept outside the block so the error path can read which id was being looked up when the
    // block was left.
    int id;
    missingId: {
      // The sequence fixes which view is reported. If btnFailureTryAgain and ivFailure are both
      // missing, the break happens at btnFailureTryAgain, and only that id appears in the message.
      id = R.id.behaviorContainer;
      ConstraintLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnFailureClose;
      MaterialButton btnFailureClose = ViewBindings.findChildViewById(rootView, id);
      if (btnFailureClose == null) {
        break missingId;
      }

      id = R.id.btnFailureTryAgain;
      MaterialButton btnFailureTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnFailureTryAgain == null) {
        break missingId;
      }

      id = R.id.ivFailure;
      ImageView ivFailure = ViewBindings.findChildViewById(rootView, id);
      if (ivFailure == null) {
        break missingId;
      }

      id = R.id.tvFailureSubtitle;
      MaterialTextView tvFailureSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureSubtitle == null) {
        break missingId;
      }

      id = R.id.tvFailureTitle;
      MaterialTextView tvFailureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureTitle == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // Reached with all seven views found. A root that is not a CoordinatorLayout still fails
      // here with a ClassCastException.
      return new FragmentSheetErrorBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnFailureClose, btnFailureTryAgain, ivFailure, tvFailureSubtitle, tvFailureTitle,
          viewAlphaBg);
    }
    // Only reachable by a break. It converts the numeric id into its resource name, and the
    // NullPointerException below includes it, so bind never returns a partial object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
