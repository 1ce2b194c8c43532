/*
 * Binds the state_failure layout, rooted at a LinearLayout, exposing its retry button, image, and
 * title and subtitle text views as final fields. Both inflate overloads funnel into bind, so the
 * same lookup and validation apply whether the caller inflates here or passes an existing view. A
 * binding is returned only when all four children are found; otherwise construction fails with an
 * exception naming the absent ID.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class StateFailureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnFailureTryAgain;

  @NonNull
  public final ImageView ivFailure;

  @NonNull
  public final MaterialTextView tvFailureSubtitle;

  @NonNull
  public final MaterialTextView tvFailureTitle;

  private StateFailureBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnFailureTryAgain, @NonNull ImageView ivFailure,
      @NonNull MaterialTextView tvFailureSubtitle, @NonNull MaterialTextView tvFailureTitle) {
    this.rootView = rootView;
    this.btnFailureTryAgain = btnFailureTryAgain;
    this.ivFailure = ivFailure;
    this.tvFailureSubtitle = tvFailureSubtitle;
    this.tvFailureTitle = tvFailureTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateFailureBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the caller must add getRoot to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.state_failure, parent, false);
    // addView here needs a non-null parent; the inflate call above never attaches, so the view is
    // added exactly once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateFailureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, so a layout missing every child reports btnFailureTryAgain.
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

      // The root must itself be a LinearLayout; bind validates only the children, not the root
      // type, before this cast.
      return new StateFailureBinding((LinearLayout) rootView, btnFailureTryAgain, ivFailure,
          tvFailureSubtitle, tvFailureTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
