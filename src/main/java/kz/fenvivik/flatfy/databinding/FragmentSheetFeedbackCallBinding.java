/*
 * Gives typed, final references to the views of the fragment_sheet_feedback_call layout: a card
 * container, four buttons, a title and a background view. Inflating goes through inflate, which
 * hands the root to bind. bind runs seven id lookups in order, returns a bound instance only when
 * all succeed, and otherwise throws naming the first missing id.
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
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetFeedbackCallBinding implements ViewBinding {
  /**
   * The view given to bind, stored as the CoordinatorLayout it was cast to and returned unchanged
   * by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView behaviorContainer;

  @NonNull
  public final MaterialButton btnCallFeedbackNo;

  @NonNull
  public final MaterialButton btnCallFeedbackNoCall;

  @NonNull
  public final MaterialButton btnCallFeedbackNotAvailable;

  @NonNull
  public final MaterialButton btnCallFeedbackYes;

  @NonNull
  public final MaterialTextView tvCallFeedbackTitle;

  @NonNull
  public final View viewAlphaBg;

  /**
   * Private: an instance exists only once bind has found all seven views.
   */
  private FragmentSheetFeedbackCallBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView behaviorContainer, @NonNull MaterialButton btnCallFeedbackNo,
      @NonNull MaterialButton btnCallFeedbackNoCall,
      @NonNull MaterialButton btnCallFeedbackNotAvailable, @NonNull MaterialButton btnCallFeedbackYes,
      @NonNull MaterialTextView tvCallFeedbackTitle, @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnCallFeedbackNo = btnCallFeedbackNo;
    this.btnCallFeedbackNoCall = btnCallFeedbackNoCall;
    this.btnCallFeedbackNotAvailable = btnCallFeedbackNotAvailable;
    this.btnCallFeedbackYes = btnCallFeedbackYes;
    this.tvCallFeedbackTitle = tvCallFeedbackTitle;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetFeedbackCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetFeedbackCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sheet_feedback_call, parent, false);
    // Attaching needs a non-null parent; passing null here with true makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view that gets bound is the inflated root, whether or not it was just added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSheetFeedbackCallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnCallFeedbackNo;
      MaterialButton btnCallFeedbackNo = ViewBindings.findChildViewById(rootView, id);
      if (btnCallFeedbackNo == null) {
        break missingId;
      }

      id = R.id.btnCallFeedbackNoCall;
      MaterialButton btnCallFeedbackNoCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCallFeedbackNoCall == null) {
        break missingId;
      }

      id = R.id.btnCallFeedbackNotAvailable;
      MaterialButton btnCallFeedbackNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (btnCallFeedbackNotAvailable == null) {
        break missingId;
      }

      id = R.id.btnCallFeedbackYes;
      MaterialButton btnCallFeedbackYes = ViewBindings.findChildViewById(rootView, id);
      if (btnCallFeedbackYes == null) {
        break missingId;
      }

      id = R.id.tvCallFeedbackTitle;
      MaterialTextView tvCallFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCallFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups pass, so a root that is not a CoordinatorLayout
      // fails here with a ClassCastException, not with the missing-view message.
      return new FragmentSheetFeedbackCallBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnCallFeedbackNo, btnCallFeedbackNoCall, btnCallFeedbackNotAvailable,
          btnCallFeedbackYes, tvCallFeedbackTitle, viewAlphaBg);
    }
    // id still holds the lookup that broke out. With btnCallFeedbackNoCall missing, the first two
    // checks pass and the third breaks, so the message names btnCallFeedbackNoCall even if later
    // views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
