/*
 * Binds the item_image layout, a ConstraintLayout root holding an ImageView and a second view, to
 * final fields. inflate builds the tree and hands it to bind, which looks up ivBuildingRender and
 * then viewIvGradient and throws on the first one absent, so a returned binding always has both.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.fenvivik.flatfy.R;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBuildingRender;

  /**
   * Declared as plain View, so a view of any class under this ID satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View viewIvGradient;

  private ItemImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBuildingRender,
      @NonNull View viewIvGradient) {
    this.rootView = rootView;
    this.ivBuildingRender = ivBuildingRender;
    this.viewIvGradient = viewIvGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // If ivBuildingRender is missing, the break fires at once with id still equal to
    // R.id.ivBuildingRender, so viewIvGradient is never looked up and the message names the first
    // view even when both are missing.
    missingId: {
      id = R.id.ivBuildingRender;
      ImageView ivBuildingRender = ViewBindings.findChildViewById(rootView, id);
      if (ivBuildingRender == null) {
        break missingId;
      }

      id = R.id.viewIvGradient;
      View viewIvGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewIvGradient == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemImageBinding((ConstraintLayout) rootView, ivBuildingRender, viewIvGradient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
