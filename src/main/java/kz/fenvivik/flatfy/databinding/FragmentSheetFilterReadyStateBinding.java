/*
 * Gives typed, final access to the views of layout fragment_sheet_filter_ready_state: a card, an
 * apply button, four numbered check boxes, a title and viewAlphaBg. inflate builds the tree and
 * passes it on. bind walks all eight ids in order and constructs the binding only when every one
 * resolves. The result holds fixed references and no other state, so reading or changing the check
 * boxes acts directly on the live views.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetFilterReadyStateBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so it is reached only as a CoordinatorLayout through that
   * method.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView behaviorContainer;

  @NonNull
  public final MaterialButton btnFilterReadyStateApply;

  /**
   * The four check boxes are distinct fields numbered 1 to 4, bound from ids
   * checkFilterReadyState1 to checkFilterReadyState4 in that order.
   */
  @NonNull
  public final MaterialCheckBox checkFilterReadyState1;

  @NonNull
  public final MaterialCheckBox checkFilterReadyState2;

  @NonNull
  public final MaterialCheckBox checkFilterReadyState3;

  @NonNull
  public final MaterialCheckBox checkFilterReadyState4;

  @NonNull
  public final MaterialTextView tvFilterReadyStateTitle;

  /**
   * Bound as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View viewAlphaBg;

  /**
   * Private, so instances only come from bind after all eight views are found.
   */
  private FragmentSheetFilterReadyStateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView behaviorContainer,
      @NonNull MaterialButton btnFilterReadyStateApply,
      @NonNull MaterialCheckBox checkFilterReadyState1,
      @NonNull MaterialCheckBox checkFilterReadyState2,
      @NonNull MaterialCheckBox checkFilterReadyState3,
      @NonNull MaterialCheckBox checkFilterReadyState4,
      @NonNull MaterialTextView tvFilterReadyStateTitle, @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnFilterReadyStateApply = btnFilterReadyStateApply;
    this.checkFilterReadyState1 = checkFilterReadyState1;
    this.checkFilterReadyState2 = checkFilterReadyState2;
    this.checkFilterReadyState3 = checkFilterReadyState3;
    this.checkFilterReadyState4 = checkFilterReadyState4;
    this.tvFilterReadyStateTitle = tvFilterReadyStateTitle;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetFilterReadyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetFilterReadyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root that bind expects; a
    // non-null parent still lets it create the root's layout params.
    View root = inflater.inflate(R.layout.fragment_sheet_filter_ready_state, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetFilterReadyStateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // With checkFilterReadyState2 and checkFilterReadyState4 both missing, the break at the second
    // check box fires first, so the message names checkFilterReadyState2.
    missingId: {
      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnFilterReadyStateApply;
      MaterialButton btnFilterReadyStateApply = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterReadyStateApply == null) {
        break missingId;
      }

      id = R.id.checkFilterReadyState1;
      MaterialCheckBox checkFilterReadyState1 = ViewBindings.findChildViewById(rootView, id);
      if (checkFilterReadyState1 == null) {
        break missingId;
      }

      id = R.id.checkFilterReadyState2;
      MaterialCheckBox checkFilterReadyState2 = ViewBindings.findChildViewById(rootView, id);
      if (checkFilterReadyState2 == null) {
        break missingId;
      }

      id = R.id.checkFilterReadyState3;
      MaterialCheckBox checkFilterReadyState3 = ViewBindings.findChildViewById(rootView, id);
      if (checkFilterReadyState3 == null) {
        break missingId;
      }

      id = R.id.checkFilterReadyState4;
      MaterialCheckBox checkFilterReadyState4 = ViewBindings.findChildViewById(rootView, id);
      if (checkFilterReadyState4 == null) {
        break missingId;
      }

      id = R.id.tvFilterReadyStateTitle;
      MaterialTextView tvFilterReadyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterReadyStateTitle == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // The root must itself be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentSheetFilterReadyStateBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnFilterReadyStateApply, checkFilterReadyState1, checkFilterReadyState2,
          checkFilterReadyState3, checkFilterReadyState4, tvFilterReadyStateTitle, viewAlphaBg);
    }
    // id is the first unresolved view; getResourceName yields its package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
