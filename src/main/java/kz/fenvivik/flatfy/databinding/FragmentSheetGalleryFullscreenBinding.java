/*
 * Wraps the fragment_sheet_gallery_fullscreen layout, whose root is cast to FrameLayout, and
 * exposes its close button and ViewPager2 as final fields. inflate builds the view tree and
 * delegates to bind. bind resolves both children by id and either returns a binding or throws a
 * NullPointerException that names the missing id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetGalleryFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnPhotoGalleryFullscreenClose;

  @NonNull
  public final ViewPager2 pagerGalleryFullscreen;

  private FragmentSheetGalleryFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnPhotoGalleryFullscreenClose,
      @NonNull ViewPager2 pagerGalleryFullscreen) {
    this.rootView = rootView;
    this.btnPhotoGalleryFullscreenClose = btnPhotoGalleryFullscreenClose;
    this.pagerGalleryFullscreen = pagerGalleryFullscreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetGalleryFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container applies the root's layout params, and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetGalleryFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only through the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sheet_gallery_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetGalleryFullscreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The two lookups run in field order, and the first null breaks out with id still set to that
    // view's id. So if only pagerGalleryFullscreen is absent, the message names it and not the
    // button.
    missingId: {
      id = R.id.btnPhotoGalleryFullscreenClose;
      MaterialButton btnPhotoGalleryFullscreenClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoGalleryFullscreenClose == null) {
        break missingId;
      }

      id = R.id.pagerGalleryFullscreen;
      ViewPager2 pagerGalleryFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (pagerGalleryFullscreen == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // here, after both children were found.
      return new FragmentSheetGalleryFullscreenBinding((FrameLayout) rootView,
          btnPhotoGalleryFullscreenClose, pagerGalleryFullscreen);
    }
    // Reached only through a break; getResourceName turns the last assigned id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
