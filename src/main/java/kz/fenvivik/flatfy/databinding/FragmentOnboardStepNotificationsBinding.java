/*
 * Binds the fragment_onboard_step_notifications layout, a LinearLayout root with two
 * MaterialButtons and a MaterialTextView, all required. bind finds the three by id in field order
 * and returns a binding whose fields are set once. Any missing child ends binding with a
 * NullPointerException naming its id. The class attaches no listeners and sets no text; it only
 * exposes the views.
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

public final class FragmentOnboardStepNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnOnBoardNotificationsAllow;

  @NonNull
  public final MaterialButton btnOnBoardNotificationsLater;

  @NonNull
  public final MaterialTextView tvOnBoardStepTitle;

  private FragmentOnboardStepNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnOnBoardNotificationsAllow,
      @NonNull MaterialButton btnOnBoardNotificationsLater,
      @NonNull MaterialTextView tvOnBoardStepTitle) {
    this.rootView = rootView;
    this.btnOnBoardNotificationsAllow = btnOnBoardNotificationsAllow;
    this.btnOnBoardNotificationsLater = btnOnBoardNotificationsLater;
    this.tvOnBoardStepTitle = tvOnBoardStepTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardStepNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching, leaving the caller to
    // place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardStepNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboard_step_notifications, parent, false);
    // Only this branch touches parent, so a null parent is fine when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardStepNotificationsBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // The labelled block gives a single exit for all three failed lookups; leaving it through a
    // break is the only way to reach the throw below.
    missingId: {
      id = R.id.btnOnBoardNotificationsAllow;
      MaterialButton btnOnBoardNotificationsAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnOnBoardNotificationsAllow == null) {
        break missingId;
      }

      id = R.id.btnOnBoardNotificationsLater;
      MaterialButton btnOnBoardNotificationsLater = ViewBindings.findChildViewById(rootView, id);
      if (btnOnBoardNotificationsLater == null) {
        break missingId;
      }

      id = R.id.tvOnBoardStepTitle;
      MaterialTextView tvOnBoardStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnBoardStepTitle == null) {
        break missingId;
      }

      // At this point all three views are non-null, which is what the @NonNull fields promise to
      // callers.
      return new FragmentOnboardStepNotificationsBinding((LinearLayout) rootView,
          btnOnBoardNotificationsAllow, btnOnBoardNotificationsLater, tvOnBoardStepTitle);
    }
    // The Resources come from rootView, so the name is resolved in that view's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
