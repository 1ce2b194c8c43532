/*
 * Binds the item_gallery_vvv layout, a FrameLayout root with three ShapeableImageView children, to
 * typed final fields. inflate builds the view tree and delegates to bind, which checks the
 * children in the order ivGallery61, ivGallery62, ivGallery63 and constructs the binding only when
 * all three are present.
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

public final class ItemGalleryVvvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivGallery61;

  @NonNull
  public final ShapeableImageView ivGallery62;

  @NonNull
  public final ShapeableImageView ivGallery63;

  private ItemGalleryVvvBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivGallery61, @NonNull ShapeableImageView ivGallery62,
      @NonNull ShapeableImageView ivGallery63) {
    this.rootView = rootView;
    this.ivGallery61 = ivGallery61;
    this.ivGallery62 = ivGallery62;
    this.ivGallery63 = ivGallery63;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryVvvBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryVvvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery_vvv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryVvvBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each null result breaks out of this labeled block and skips the return, with id still
    // holding the failed lookup; if ivGallery61 and ivGallery62 resolve but ivGallery63 does not,
    // id ends as R.id.ivGallery63.
    missingId: {
      id = R.id.ivGallery61;
      ShapeableImageView ivGallery61 = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery61 == null) {
        break missingId;
      }

      id = R.id.ivGallery62;
      ShapeableImageView ivGallery62 = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery62 == null) {
        break missingId;
      }

      id = R.id.ivGallery63;
      ShapeableImageView ivGallery63 = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery63 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new ItemGalleryVvvBinding((FrameLayout) rootView, ivGallery61, ivGallery62,
          ivGallery63);
    }
    // getResourceName turns the ID into its package:type/entry name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
