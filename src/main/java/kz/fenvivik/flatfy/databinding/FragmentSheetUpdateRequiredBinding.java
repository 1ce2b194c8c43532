/*
 * Wraps the view tree of R.layout.fragment_sheet_update_required in one object with six typed
 * children: a card, a button, an image, two text views and a plain view. inflate builds the tree,
 * optionally attaches it, and passes the top view to bind, which finds the children by id and
 * returns a holder only if all six exist.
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

/**
 * Built only via bind, so every public final field is non-null and fixed for the object's life.
 */
public final class FragmentSheetUpdateRequiredBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView behaviorContainer;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final ImageView ivUpdateLogo;

  @NonNull
  public final MaterialTextView tvUpdateAvailableTitle;

  @NonNull
  public final MaterialTextView tvUpdateRequired;

  @NonNull
  public final View viewAlphaBg;

  private FragmentSheetUpdateRequiredBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView behaviorContainer, @NonNull MaterialButton btnUpdate,
      @NonNull ImageView ivUpdateLogo, @NonNull MaterialTextView tvUpdateAvailableTitle,
      @NonNull MaterialTextView tvUpdateRequired, @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnUpdate = btnUpdate;
    this.ivUpdateLogo = ivUpdateLogo;
    this.tvUpdateAvailableTitle = tvUpdateAvailableTitle;
    this.tvUpdateRequired = tvUpdateRequired;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here: inflate with true would return the parent, while bind needs the inflated
    // top view. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_sheet_update_required, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetUpdateRequiredBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.behaviorContainer;
      // findChildViewById looks among rootView's descendants, not rootView itself, and returns
      // null if the id is absent.
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.ivUpdateLogo;
      ImageView ivUpdateLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateLogo == null) {
        break missingId;
      }

      id = R.id.tvUpdateAvailableTitle;
      MaterialTextView tvUpdateAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateAvailableTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateRequired;
      MaterialTextView tvUpdateRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateRequired == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // The cast requires the top view to be a CoordinatorLayout and throws ClassCastException for
      // any other type, after all six lookups have succeeded.
      return new FragmentSheetUpdateRequiredBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnUpdate, ivUpdateLogo, tvUpdateAvailableTitle, tvUpdateRequired, viewAlphaBg);
    }
    // Names the id left in id. If btnUpdate and viewAlphaBg are both absent, the lookups stop at
    // btnUpdate, so only its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
