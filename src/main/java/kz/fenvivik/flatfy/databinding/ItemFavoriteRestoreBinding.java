/*
 * Holds typed references to the four child views of the favorite-restore item layout, rooted at a
 * MaterialCardView. Both inflate methods end in bind, which resolves each child by id in field
 * order. It builds the binding only when none is missing; otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class ItemFavoriteRestoreBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * It is a MaterialTextView, not a button class, so taps reach the caller only through a click
   * listener set on it.
   */
  @NonNull
  public final MaterialTextView btnFavoriteRestore;

  @NonNull
  public final LottieAnimationView ivItemFavoriteRestore;

  @NonNull
  public final MaterialTextView tvFavoriteRestore;

  /**
   * Plain View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View viewFillFavoriteRestore;

  /**
   * Private, so instances come only from bind after its null checks.
   */
  private ItemFavoriteRestoreBinding(@NonNull MaterialCardView rootView,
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
  public static ItemFavoriteRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false so the inflater returns the card root rather than the parent. The
    // addView below handles a true flag and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_favorite_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteRestoreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first missing view in field
    // order.
    missingId: {
      id = R.id.btnFavoriteRestore;
      MaterialTextView btnFavoriteRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoriteRestore == null) {
        break missingId;
      }

      id = R.id.ivItemFavoriteRestore;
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

      // The cast requires the layout root to be a MaterialCardView, or it throws
      // ClassCastException.
      return new ItemFavoriteRestoreBinding((MaterialCardView) rootView, btnFavoriteRestore,
          ivItemFavoriteRestore, tvFavoriteRestore, viewFillFavoriteRestore);
    }
    // Turns the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
