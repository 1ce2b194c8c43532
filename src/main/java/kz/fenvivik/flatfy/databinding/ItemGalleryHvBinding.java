/*
 * Binds item_gallery_hv, a FrameLayout with two ShapeableImageViews whose ids are ivGalleryHV_h
 * and ivGalleryHV_v. inflate passes the detached root to bind. bind requires both images below the
 * root and throws with the first missing id's resource name otherwise.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import kz.fenvivik.flatfy.R;

public final class ItemGalleryHvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up under R.id.ivGalleryHV_h. The field name drops the underscore and capitalises the
   * next letter, so search the layout by the id, not by the field name.
   */
  @NonNull
  public final ShapeableImageView ivGalleryHVH;

  /**
   * Looked up under R.id.ivGalleryHV_v, with the same renaming as the field above.
   */
  @NonNull
  public final ShapeableImageView ivGalleryHVV;

  private ItemGalleryHvBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivGalleryHVH, @NonNull ShapeableImageView ivGalleryHVV) {
    this.rootView = rootView;
    this.ivGalleryHVH = ivGalleryHVH;
    this.ivGalleryHVV = ivGalleryHVV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryHvBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the FrameLayout comes back detached, and its root layout attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryHvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the FrameLayout itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_gallery_hv, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryHvBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The _h image is checked before the _v image. If both are missing, the exception names
      // ivGalleryHV_h.
      id = R.id.ivGalleryHV_h;
      ShapeableImageView ivGalleryHVH = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryHVH == null) {
        break missingId;
      }

      id = R.id.ivGalleryHV_v;
      ShapeableImageView ivGalleryHVV = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryHVV == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemGalleryHvBinding((FrameLayout) rootView, ivGalleryHVH, ivGalleryHVV);
    }
    // Reached only through a break, so id holds the missing view's id, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
