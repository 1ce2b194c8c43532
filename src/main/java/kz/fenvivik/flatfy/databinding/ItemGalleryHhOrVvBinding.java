/*
 * Binds item_gallery_hh_or_vv, a FrameLayout holding two ShapeableImageViews, ivGallery21 and
 * ivGallery22. inflate passes the detached root to bind. bind finds both images in order and
 * throws with the resource name of the missing one if either is absent.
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

public final class ItemGalleryHhOrVvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set only by bind, after both image lookups have succeeded, so neither image field is ever
   * null.
   */
  @NonNull
  public final ShapeableImageView ivGallery21;

  @NonNull
  public final ShapeableImageView ivGallery22;

  private ItemGalleryHhOrVvBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivGallery21, @NonNull ShapeableImageView ivGallery22) {
    this.rootView = rootView;
    this.ivGallery21 = ivGallery21;
    this.ivGallery22 = ivGallery22;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryHhOrVvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the FrameLayout is returned detached, and its root layout attributes
    // yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryHhOrVvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the FrameLayout that bind expects, even
    // when a parent is given.
    View root = inflater.inflate(R.layout.item_gallery_hh_or_vv, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryHhOrVvBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // ivGallery21 is checked first. If both images are missing, the exception names ivGallery21,
      // and ivGallery22 is not looked up.
      id = R.id.ivGallery21;
      ShapeableImageView ivGallery21 = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery21 == null) {
        break missingId;
      }

      id = R.id.ivGallery22;
      ShapeableImageView ivGallery22 = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery22 == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemGalleryHhOrVvBinding((FrameLayout) rootView, ivGallery21, ivGallery22);
    }
    // id holds the id of the first failed lookup, so the message names that view by its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
