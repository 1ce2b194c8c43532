/*
 * Binds item_gallery_h, whose root is a ShapeableImageView with no child lookups, so the binding
 * only wraps that root.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import kz.fenvivik.flatfy.R;

public final class ItemGalleryHBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  private ItemGalleryHBinding(@NonNull ShapeableImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryHBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the image view comes back detached, with no LayoutParams taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the image view itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_gallery_h, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryHBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this explicit check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a ShapeableImageView, or this cast throws ClassCastException.
    return new ItemGalleryHBinding((ShapeableImageView) rootView);
  }
}
