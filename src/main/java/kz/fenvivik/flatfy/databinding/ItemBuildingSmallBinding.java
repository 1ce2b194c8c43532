/*
 * Binds the item_building_small layout: a MaterialCardView root holding a FavoriteButton, an image
 * and two text views, each exposed as a final field. Both inflate overloads inflate the layout
 * detached and pass it to bind. bind looks up the four children in order and either builds the
 * binding or throws with the resource name of the first id it could not find.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton;

public final class ItemBuildingSmallBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The lookup result is assigned to FavoriteButton, so the view under this id must be that class
   * or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final FavoriteButton btnBuildingItemSmallFavorite;

  @NonNull
  public final ShapeableImageView ivBuildingItemSmall;

  @NonNull
  public final MaterialTextView tvBuildingItemSmallSubtitle;

  @NonNull
  public final MaterialTextView tvBuildingItemSmallTitle;

  private ItemBuildingSmallBinding(@NonNull MaterialCardView rootView,
      @NonNull FavoriteButton btnBuildingItemSmallFavorite,
      @NonNull ShapeableImageView ivBuildingItemSmall,
      @NonNull MaterialTextView tvBuildingItemSmallSubtitle,
      @NonNull MaterialTextView tvBuildingItemSmallTitle) {
    this.rootView = rootView;
    this.btnBuildingItemSmallFavorite = btnBuildingItemSmallFavorite;
    this.ivBuildingItemSmall = ivBuildingItemSmall;
    this.tvBuildingItemSmallSubtitle = tvBuildingItemSmallSubtitle;
    this.tvBuildingItemSmallTitle = tvBuildingItemSmallTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuildingSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card stays unattached and its root layout attributes yield no
    // LayoutParams until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuildingSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the card itself, which bind needs. The
    // parent, if any, only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.item_building_small, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuildingSmallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the error. If only the subtitle is missing, the favourite button and
      // image lookups succeed, the exception names tvBuildingItemSmallSubtitle, and the title is
      // never looked up.
      id = R.id.btnBuildingItemSmallFavorite;
      FavoriteButton btnBuildingItemSmallFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingItemSmallFavorite == null) {
        break missingId;
      }

      id = R.id.ivBuildingItemSmall;
      ShapeableImageView ivBuildingItemSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivBuildingItemSmall == null) {
        break missingId;
      }

      id = R.id.tvBuildingItemSmallSubtitle;
      MaterialTextView tvBuildingItemSmallSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingItemSmallSubtitle == null) {
        break missingId;
      }

      id = R.id.tvBuildingItemSmallTitle;
      MaterialTextView tvBuildingItemSmallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingItemSmallTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; a layout with any other root type fails on this cast.
      return new ItemBuildingSmallBinding((MaterialCardView) rootView,
          btnBuildingItemSmallFavorite, ivBuildingItemSmall, tvBuildingItemSmallSubtitle,
          tvBuildingItemSmallTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
