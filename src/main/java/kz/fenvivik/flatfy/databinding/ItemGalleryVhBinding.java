/*
 * Binds the item_gallery_vh layout, whose root is a FrameLayout, to two ShapeableImageView
 * children held in final fields. Both inflate overloads inflate the layout and pass its root to
 * bind, which resolves each child by ID and only then calls the private constructor, so a binding
 * exists only when both children were found.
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

public final class ItemGalleryVhBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivGallery41;

  @NonNull
  public final ShapeableImageView ivGallery42;

  /**
   * Private, so bind is the only way to build one, and every argument it receives has already
   * passed a null check.
   */
  private ItemGalleryVhBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivGallery41, @NonNull ShapeableImageView ivGallery42) {
    this.rootView = rootView;
    this.ivGallery41 = ivGallery41;
    this.ivGallery42 = ivGallery42;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryVhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; attaching happens
    // in the addView below, which throws NullPointerException if the flag is true and parent is
    // null.
    View root = inflater.inflate(R.layout.item_gallery_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryVhBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivGallery41;
      ShapeableImageView ivGallery41 = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery41 == null) {
        break missingId;
      }

      id = R.id.ivGallery42;
      ShapeableImageView ivGallery42 = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery42 == null) {
        break missingId;
      }

      return new ItemGalleryVhBinding((FrameLayout) rootView, ivGallery41, ivGallery42);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
