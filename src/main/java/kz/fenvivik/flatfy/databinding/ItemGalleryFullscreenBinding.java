/*
 * Binds item_gallery_fullscreen, whose root PhotoView itself carries the id
 * ivPhotoGalleryFullscreen, so bind needs no lookup below it. bind null-checks the view and stores
 * it twice, once as the root and once as the named field.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.photoview.PhotoView;

public final class ItemGalleryFullscreenBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  /**
   * Refers to the same object as rootView, so changes made through either reference affect the one
   * PhotoView.
   */
  @NonNull
  public final PhotoView ivPhotoGalleryFullscreen;

  private ItemGalleryFullscreenBinding(@NonNull PhotoView rootView,
      @NonNull PhotoView ivPhotoGalleryFullscreen) {
    this.rootView = rootView;
    this.ivPhotoGalleryFullscreen = ivPhotoGalleryFullscreen;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view is returned detached and its root layout attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the PhotoView itself, which bind casts.
    View root = inflater.inflate(R.layout.item_gallery_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryFullscreenBinding bind(@NonNull View rootView) {
    // Without this check a null would pass both casts and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the view with this id, so it is cast rather than searched for.
    PhotoView ivPhotoGalleryFullscreen = (PhotoView) rootView;

    return new ItemGalleryFullscreenBinding((PhotoView) rootView, ivPhotoGalleryFullscreen);
  }
}
