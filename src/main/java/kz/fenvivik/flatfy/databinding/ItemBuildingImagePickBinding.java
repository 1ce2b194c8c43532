/*
 * Binds the item_building_image_pick layout, a ConstraintLayout with one MaterialButton and one
 * ShapeableImageView, into an object that holds both. The inflate overloads create the tree and
 * pass its root to bind. bind finds the button and then the image below the root, then either
 * returns the binding or throws, naming the first missing id.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import kz.fenvivik.flatfy.R;

public final class ItemBuildingImagePickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is held; this class sets no click listener on it.
   */
  @NonNull
  public final MaterialButton btnItemBuildingImagePick;

  @NonNull
  public final ShapeableImageView ivItemBuildingImagePick;

  private ItemBuildingImagePickBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnItemBuildingImagePick,
      @NonNull ShapeableImageView ivItemBuildingImagePick) {
    this.rootView = rootView;
    this.btnItemBuildingImagePick = btnItemBuildingImagePick;
    this.ivItemBuildingImagePick = ivItemBuildingImagePick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuildingImagePickBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuildingImagePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_building_image_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuildingImagePickBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // The button is checked before the image, so a layout missing both reports
    // btnItemBuildingImagePick.
    missingId: {
      id = R.id.btnItemBuildingImagePick;
      MaterialButton btnItemBuildingImagePick = ViewBindings.findChildViewById(rootView, id);
      if (btnItemBuildingImagePick == null) {
        break missingId;
      }

      id = R.id.ivItemBuildingImagePick;
      ShapeableImageView ivItemBuildingImagePick = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBuildingImagePick == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemBuildingImagePickBinding((ConstraintLayout) rootView, btnItemBuildingImagePick,
          ivItemBuildingImagePick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
