/*
 * Gives typed access to the views of the activity_main layout: a ConstraintLayout root holding a
 * fragment container and two background views. The inflate methods create the layout and pass it
 * to bind. bind looks up each required child by id and either returns a binding holding all of
 * them or throws an exception naming the first one it could not find.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.fenvivik.flatfy.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView activityFragmentContainer;

  @NonNull
  public final View navigationBg;

  @NonNull
  public final View statusBg;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView activityFragmentContainer, @NonNull View navigationBg,
      @NonNull View statusBg) {
    this.rootView = rootView;
    this.activityFragmentContainer = activityFragmentContainer;
    this.navigationBg = navigationBg;
    this.statusBg = statusBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only supplies layout parameters.
    // Attaching is done by addView below, which fails with a NullPointerException when
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error path, skipping the constructor call.
    missingId: {
      id = R.id.activityFragmentContainer;
      FragmentContainerView activityFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityFragmentContainer == null) {
        break missingId;
      }

      id = R.id.navigationBg;
      View navigationBg = ViewBindings.findChildViewById(rootView, id);
      if (navigationBg == null) {
        break missingId;
      }

      id = R.id.statusBg;
      View statusBg = ViewBindings.findChildViewById(rootView, id);
      if (statusBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example a
      // view from another layout.
      return new ActivityMainBinding((ConstraintLayout) rootView, activityFragmentContainer,
          navigationBg, statusBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
