/*
 * Exposes the views of the fragment_sheet_ask_success layout as typed fields: a title, two
 * subtitles, an image, a close button and two containers. The two inflate overloads inflate the
 * layout and delegate to bind. bind checks each of the seven required ids under the root and
 * either throws on the first missing one or returns a fully populated instance. This layout has no
 * input fields or scroll container, so there are fewer lookups than in the form sheets.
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
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetAskSuccessBinding implements ViewBinding {
  /**
   * Private, with getRoot as the only accessor. It must be a CoordinatorLayout, or bind's final
   * cast fails.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnAskFormSuccessClose;

  @NonNull
  public final ImageView ivAskFormSuccess;

  @NonNull
  public final MaterialTextView tvAskFormSuccessSubtitle1;

  @NonNull
  public final MaterialTextView tvAskFormSuccessSubtitle2;

  @NonNull
  public final MaterialTextView tvAskFormSuccessTitle;

  @NonNull
  public final View viewAlphaBg;

  /**
   * Private constructor, called only by bind once all seven views are known to be non-null.
   */
  private FragmentSheetAskSuccessBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout behaviorContainer, @NonNull MaterialButton btnAskFormSuccessClose,
      @NonNull ImageView ivAskFormSuccess, @NonNull MaterialTextView tvAskFormSuccessSubtitle1,
      @NonNull MaterialTextView tvAskFormSuccessSubtitle2,
      @NonNull MaterialTextView tvAskFormSuccessTitle, @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnAskFormSuccessClose = btnAskFormSuccessClose;
    this.ivAskFormSuccess = ivAskFormSuccess;
    this.tvAskFormSuccessSubtitle1 = tvAskFormSuccessSubtitle1;
    this.tvAskFormSuccessSubtitle2 = tvAskFormSuccessSubtitle2;
    this.tvAskFormSuccessTitle = tvAskFormSuccessTitle;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static FragmentSheetAskSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent with a null parent makes parent.addView throw, so that combination is
   * not allowed.
   */
  @NonNull
  public static FragmentSheetAskSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root itself for bind to use.
    View root = inflater.inflate(R.layout.fragment_sheet_ask_success, parent, false);
    if (attachToParent) {
      // The root is attached only on request, and only after it has been fully inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in declaration order and reports only the first one that is missing. If the root is
   * not a CoordinatorLayout, a ClassCastException replaces the normal result.
   */
  @NonNull
  public static FragmentSheetAskSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is updated before each lookup and is not changed after a failed one, so the label's
      // exit path sees the failing id.
      id = R.id.behaviorContainer;
      LinearLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnAskFormSuccessClose;
      MaterialButton btnAskFormSuccessClose = ViewBindings.findChildViewById(rootView, id);
      if (btnAskFormSuccessClose == null) {
        break missingId;
      }

      id = R.id.ivAskFormSuccess;
      ImageView ivAskFormSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivAskFormSuccess == null) {
        break missingId;
      }

      id = R.id.tvAskFormSuccessSubtitle1;
      MaterialTextView tvAskFormSuccessSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAskFormSuccessSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tvAskFormSuccessSubtitle2;
      MaterialTextView tvAskFormSuccessSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAskFormSuccessSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tvAskFormSuccessTitle;
      MaterialTextView tvAskFormSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAskFormSuccessTitle == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // Runs only after all seven lookups returned views, and casts the supplied root to
      // CoordinatorLayout.
      return new FragmentSheetAskSuccessBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnAskFormSuccessClose, ivAskFormSuccess, tvAskFormSuccessSubtitle1,
          tvAskFormSuccessSubtitle2, tvAskFormSuccessTitle, viewAlphaBg);
    }
    // Turns the numeric id into its resource name, so the message can name the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
