/*
 * Binds the fragment_sheet_profile_delete layout, with a CoordinatorLayout root, to typed
 * references for its seven child views: a card, two buttons, an image, two texts and a plain View.
 * Inflation leads into bind, which looks each child up in a fixed order and builds the object only
 * when all are found. The binding keeps only final references, so it refers to exactly one view
 * tree for its whole life.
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

public final class FragmentSheetProfileDeleteBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView behaviorContainer;

  /**
   * Each button reference is final, so a click listener is attached to the very view from this
   * tree rather than to a fresh lookup.
   */
  @NonNull
  public final MaterialButton btnProfileDeleteCancel;

  @NonNull
  public final MaterialButton btnProfileDeleteConfirm;

  @NonNull
  public final ImageView ivProfileDelete;

  @NonNull
  public final MaterialTextView tvProfileDeleteSubtitle;

  @NonNull
  public final MaterialTextView tvProfileDeleteTitle;

  @NonNull
  public final View viewAlphaBg;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every
   * reference it passes in is non-null.
   */
  private FragmentSheetProfileDeleteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView behaviorContainer,
      @NonNull MaterialButton btnProfileDeleteCancel,
      @NonNull MaterialButton btnProfileDeleteConfirm, @NonNull ImageView ivProfileDelete,
      @NonNull MaterialTextView tvProfileDeleteSubtitle,
      @NonNull MaterialTextView tvProfileDeleteTitle, @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnProfileDeleteCancel = btnProfileDeleteCancel;
    this.btnProfileDeleteConfirm = btnProfileDeleteConfirm;
    this.ivProfileDelete = ivProfileDelete;
    this.tvProfileDeleteSubtitle = tvProfileDeleteSubtitle;
    this.tvProfileDeleteTitle = tvProfileDeleteTitle;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetProfileDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetProfileDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it shape the root's layout params without attaching; a null parent is
    // accepted only while attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_sheet_profile_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetProfileDeleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Among the two buttons, Cancel is checked before Confirm, so if both are absent the message
    // names btnProfileDeleteCancel.
    missingId: {
      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnProfileDeleteCancel;
      MaterialButton btnProfileDeleteCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileDeleteCancel == null) {
        break missingId;
      }

      id = R.id.btnProfileDeleteConfirm;
      MaterialButton btnProfileDeleteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileDeleteConfirm == null) {
        break missingId;
      }

      id = R.id.ivProfileDelete;
      // Accepts an ImageView or any subclass of it; a view of another class under this id makes
      // the assignment throw ClassCastException.
      ImageView ivProfileDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileDelete == null) {
        break missingId;
      }

      id = R.id.tvProfileDeleteSubtitle;
      MaterialTextView tvProfileDeleteSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileDeleteSubtitle == null) {
        break missingId;
      }

      id = R.id.tvProfileDeleteTitle;
      MaterialTextView tvProfileDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileDeleteTitle == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // The cast requires the root itself to be a CoordinatorLayout; it is checked only after
      // every child has been found.
      return new FragmentSheetProfileDeleteBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnProfileDeleteCancel, btnProfileDeleteConfirm, ivProfileDelete, tvProfileDeleteSubtitle,
          tvProfileDeleteTitle, viewAlphaBg);
    }
    // getResourceName gives the readable name of the id that failed, which is then appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
