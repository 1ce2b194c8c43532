/*
 * Gives typed, final references to the views of the fragment_sheet_feedback_landing layout: a card
 * container, two buttons, an image, a title and a background view. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up six children by id in order, and either
 * returns them together or throws naming the first missing one.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetFeedbackLandingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Public view fields are final and set once by the constructor, each from a lookup that bind has
   * checked, so none is null on an instance.
   */
  @NonNull
  public final MaterialCardView behaviorContainer;

  @NonNull
  public final MaterialButton btnFeedbackLandingNo;

  @NonNull
  public final MaterialButton btnFeedbackLandingYes;

  @NonNull
  public final ImageView ivFeedbackLanding;

  @NonNull
  public final MaterialTextView tvFeedbackLandingTitle;

  @NonNull
  public final View viewAlphaBg;

  /**
   * Private; bind is the only caller and reaches it only when all six views were found.
   */
  private FragmentSheetFeedbackLandingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView behaviorContainer, @NonNull MaterialButton btnFeedbackLandingNo,
      @NonNull MaterialButton btnFeedbackLandingYes, @NonNull ImageView ivFeedbackLanding,
      @NonNull MaterialTextView tvFeedbackLandingTitle, @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnFeedbackLandingNo = btnFeedbackLandingNo;
    this.btnFeedbackLandingYes = btnFeedbackLandingYes;
    this.ivFeedbackLanding = ivFeedbackLanding;
    this.tvFeedbackLandingTitle = tvFeedbackLandingTitle;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetFeedbackLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root comes back detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetFeedbackLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the caller's flag below, so inflate returns the layout root itself
    // rather than parent.
    View root = inflater.inflate(R.layout.fragment_sheet_feedback_landing, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null one with attachToParent true throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetFeedbackLandingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnFeedbackLandingNo;
      MaterialButton btnFeedbackLandingNo = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackLandingNo == null) {
        break missingId;
      }

      id = R.id.btnFeedbackLandingYes;
      MaterialButton btnFeedbackLandingYes = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackLandingYes == null) {
        break missingId;
      }

      id = R.id.ivFeedbackLanding;
      ImageView ivFeedbackLanding = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackLanding == null) {
        break missingId;
      }

      id = R.id.tvFeedbackLandingTitle;
      MaterialTextView tvFeedbackLandingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackLandingTitle == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only now, after all six lookups; a root of another
      // type throws ClassCastException instead of the missing-view message.
      return new FragmentSheetFeedbackLandingBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnFeedbackLandingNo, btnFeedbackLandingYes, ivFeedbackLanding, tvFeedbackLandingTitle,
          viewAlphaBg);
    }
    // id holds the failed lookup. If ivFeedbackLanding is absent, three checks pass and the fourth
    // breaks, so the message ends with that id's package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
