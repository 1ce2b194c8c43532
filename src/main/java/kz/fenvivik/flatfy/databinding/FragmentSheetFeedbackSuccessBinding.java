/*
 * Gives typed, final access to the four named child views of the fragment_sheet_feedback_success
 * layout and to its CoordinatorLayout root. Either inflate overload builds the view tree and
 * passes it to bind. bind can also be called on a root inflated elsewhere. It resolves the
 * children in a fixed order and either returns a complete binding or throws, naming the first
 * missing id.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetFeedbackSuccessBinding implements ViewBinding {
  /**
   * This is the same object that bind received, narrowed by a cast in bind; a layout whose top
   * element is not a CoordinatorLayout throws ClassCastException there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnFeedbackFormSuccessClose;

  @NonNull
  public final ImageView ivFeedbackFormSuccess;

  @NonNull
  public final View viewAlphaBg;

  private FragmentSheetFeedbackSuccessBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout behaviorContainer, @NonNull MaterialButton btnFeedbackFormSuccessClose,
      @NonNull ImageView ivFeedbackFormSuccess, @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnFeedbackFormSuccessClose = btnFeedbackFormSuccessClose;
    this.ivFeedbackFormSuccess = ivFeedbackFormSuccess;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root rather than the parent, and
    // the parent only supplies layout params. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sheet_feedback_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetFeedbackSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.behaviorContainer;
      LinearLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnFeedbackFormSuccessClose;
      MaterialButton btnFeedbackFormSuccessClose = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackFormSuccessClose == null) {
        break missingId;
      }

      id = R.id.ivFeedbackFormSuccess;
      ImageView ivFeedbackFormSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackFormSuccess == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      return new FragmentSheetFeedbackSuccessBinding((CoordinatorLayout) rootView,
          behaviorContainer, btnFeedbackFormSuccessClose, ivFeedbackFormSuccess, viewAlphaBg);
    }
    // Reached only after a failed lookup, since success returns from inside the block. For
    // example, with behaviorContainer present but btnFeedbackFormSuccessClose absent, id still
    // holds R.id.btnFeedbackFormSuccessClose, and the message ends with a name in the
    // package:id/btnFeedbackFormSuccessClose form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
