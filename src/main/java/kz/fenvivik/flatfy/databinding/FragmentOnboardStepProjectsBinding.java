/*
 * Wraps the fragment_onboard_step_projects layout in one object holding its LinearLayout root, the
 * next button and the title text. Both inflate overloads end in bind, and callers holding an
 * already inflated view can call bind directly. bind looks up each required child by id in a fixed
 * order and builds the object only when both are found; otherwise it throws a NullPointerException
 * naming the first absent id.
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

public final class FragmentOnboardStepProjectsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnOnBoardStepNext;

  @NonNull
  public final MaterialTextView tvOnBoardStepTitle;

  private FragmentOnboardStepProjectsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnOnBoardStepNext, @NonNull MaterialTextView tvOnBoardStepTitle) {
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
  public static FragmentOnboardStepProjectsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardStepProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent still supplies layout params, and
    // the root is added by hand below, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_onboard_step_projects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardStepProjectsBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the id that failed: if the
    // button is found but the title is not, the message names R.id.tvOnBoardStepTitle.
    int id;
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

      return new FragmentOnboardStepProjectsBinding((LinearLayout) rootView, btnOnBoardStepNext,
          tvOnBoardStepTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
