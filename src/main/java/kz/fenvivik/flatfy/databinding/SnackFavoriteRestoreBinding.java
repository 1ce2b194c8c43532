/*
 * Binds the snack_favorite_restore layout to a MaterialTextView, a LottieAnimationView, a second
 * MaterialTextView and a plain fill View. Its root is a MaterialCardView rather than a layout
 * container. The usual path is inflate, which builds the tree and calls bind. bind resolves the
 * four children in field order before constructing the instance.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class SnackFavoriteRestoreBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * btnFavoriteRestore is typed MaterialTextView, so the view under this id must be one, or the
   * lookup assignment throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView btnFavoriteRestore;

  @NonNull
  public final LottieAnimationView ivItemFavoriteRestore;

  @NonNull
  public final MaterialTextView tvFavoriteRestore;

  @NonNull
  public final View viewFillFavoriteRestore;

  private SnackFavoriteRestoreBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView btnFavoriteRestore,
      @NonNull LottieAnimationView ivItemFavoriteRestore,
      @NonNull MaterialTextView tvFavoriteRestore, @NonNull View viewFillFavoriteRestore) {
    this.rootView = rootView;
    this.btnFavoriteRestore = btnFavoriteRestore;
    this.ivItemFavoriteRestore = ivItemFavoriteRestore;
    this.tvFavoriteRestore = tvFavoriteRestore;
    this.viewFillFavoriteRestore = viewFillFavoriteRestore;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackFavoriteRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackFavoriteRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attachment, when requested, is done by the following
    // addView.
    View root = inflater.inflate(R.layout.snack_favorite_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackFavoriteRestoreBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnFavoriteRestore;
      MaterialTextView btnFavoriteRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoriteRestore == null) {
        break missingId;
      }

      id = R.id.ivItemFavoriteRestore;
      // LottieAnimationView comes from the Lottie library. The id must map to that class, or this
      // assignment throws.
      LottieAnimationView ivItemFavoriteRestore = ViewBindings.findChildViewById(rootView, id);
      if (ivItemFavoriteRestore == null) {
        break missingId;
      }

      id = R.id.tvFavoriteRestore;
      MaterialTextView tvFavoriteRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteRestore == null) {
        break missingId;
      }

      id = R.id.viewFillFavoriteRestore;
      View viewFillFavoriteRestore = ViewBindings.findChildViewById(rootView, id);
      if (viewFillFavoriteRestore == null) {
        break missingId;
      }

      // The root cast is to MaterialCardView, so bind rejects a root of another class even when
      // all four children exist.
      return new SnackFavoriteRestoreBinding((MaterialCardView) rootView, btnFavoriteRestore,
          ivItemFavoriteRestore, tvFavoriteRestore, viewFillFavoriteRestore);
    }
    // The thrown message is the fixed prefix plus the full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
