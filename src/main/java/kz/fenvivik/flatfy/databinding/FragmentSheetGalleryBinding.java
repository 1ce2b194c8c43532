/*
 * Wraps the fragment_sheet_gallery layout in a typed holder: a CoordinatorLayout root plus four
 * required children, each held in a final field. The inflate overloads build the view tree and
 * pass its root to bind. bind looks up each child by id in a fixed order and builds the instance
 * through the private constructor when all are found. Otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetGalleryBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as CoordinatorLayout rather than as
   * a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnPhotoGalleryClose;

  @NonNull
  public final RecyclerView rvGallery;

  /**
   * Typed as plain View, so bind accepts any view class carrying this id and checks only that it
   * exists.
   */
  @NonNull
  public final View viewAlphaBg;

  private FragmentSheetGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout behaviorContainer, @NonNull MaterialButton btnPhotoGalleryClose,
      @NonNull RecyclerView rvGallery, @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnPhotoGalleryClose = btnPhotoGalleryClose;
    this.rvGallery = rvGallery;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because attachToRoot is false; the parent only supplies layout
    // params, and attachment happens through addView below.
    View root = inflater.inflate(R.layout.fragment_sheet_gallery, parent, false);
    // When attachToParent is true the parent must be non-null, or parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the absent view's
    // id. For example, if only rvGallery is missing, the first two lookups succeed, id equals
    // R.id.rvGallery at the break, and viewAlphaBg is never looked up.
    missingId: {
      id = R.id.behaviorContainer;
      FrameLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnPhotoGalleryClose;
      MaterialButton btnPhotoGalleryClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoGalleryClose == null) {
        break missingId;
      }

      id = R.id.rvGallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if rootView
      // is not a CoordinatorLayout.
      return new FragmentSheetGalleryBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnPhotoGalleryClose, rvGallery, viewAlphaBg);
    }
    // getResourceName turns the stored id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
