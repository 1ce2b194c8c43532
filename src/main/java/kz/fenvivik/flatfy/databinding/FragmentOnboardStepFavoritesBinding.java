/*
 * Binds the fragment_onboard_step_favorites layout, a LinearLayout root holding a MaterialButton
 * and a MaterialTextView that must both be present. The inflate overloads create the views and
 * defer to bind. bind finds the two children by id and stores them as final fields, or throws
 * naming whichever id failed first.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentOnboardStepFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnOnBoardStepNext;

  @NonNull
  public final MaterialTextView tvOnBoardStepTitle;

  private FragmentOnboardStepFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnOnBoardStepNext,
      @NonNull MaterialTextView tvOnBoardStepTitle) {
    this.rootView = rootView;
    this.btnOnBoardStepNext = btnOnBoardStepNext;
    this.tvOnBoardStepTitle = tvOnBoardStepTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardStepFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is unattached and the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardStepFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboard_step_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardStepFavoritesBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // The button is looked up first, so when both children are absent the message names
    // btnOnBoardStepNext.
    missingId: {
      id = R.id.btnOnBoardStepNext;
      MaterialButton btnOnBoardStepNext = ViewBindings.findChildViewById(rootView, id);
      if (btnOnBoardStepNext == null) {
        break missingId;
      }

      id = R.id.tvOnBoardStepTitle;
      MaterialTextView tvOnBoardStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnBoardStepTitle == null) {
        break missingId;
      }

      return new FragmentOnboardStepFavoritesBinding((LinearLayout) rootView, btnOnBoardStepNext,
          tvOnBoardStepTitle);
    }
    // This line is reached only by a break, so id always holds a real lookup id, and
    // getResourceName resolves it to a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
