/*
 * Binds the item_search_recent layout, a ConstraintLayout root with a shapeable image, favorite
 * and icon images, and title and subtitle texts. inflate builds the tree and always hands its root
 * to bind, which checks the five ids in order and throws naming the first one missing. The image
 * fields use the same ids as ItemSearchBinding, but the texts use tvItemSearchRecent ids. A layout
 * that has only the plain item_search text ids therefore fails here at tvItemSearchRecentSubtitle.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class ItemSearchRecentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivItemSearch;

  @NonNull
  public final ImageView ivItemSearchFavorite;

  @NonNull
  public final ImageView ivItemSearchIcon;

  @NonNull
  public final MaterialTextView tvItemSearchRecentSubtitle;

  @NonNull
  public final MaterialTextView tvItemSearchRecentTitle;

  private ItemSearchRecentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivItemSearch, @NonNull ImageView ivItemSearchFavorite,
      @NonNull ImageView ivItemSearchIcon, @NonNull MaterialTextView tvItemSearchRecentSubtitle,
      @NonNull MaterialTextView tvItemSearchRecentTitle) {
    this.rootView = rootView;
    this.ivItemSearch = ivItemSearch;
    this.ivItemSearchFavorite = ivItemSearchFavorite;
    this.ivItemSearchIcon = ivItemSearchIcon;
    this.tvItemSearchRecentSubtitle = tvItemSearchRecentSubtitle;
    this.tvItemSearchRecentTitle = tvItemSearchRecentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind always receives this layout's own root. addView
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecentBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still holding the failing view's id, so the
    // constructor is skipped.
    missingId: {
      id = R.id.ivItemSearch;
      ShapeableImageView ivItemSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSearch == null) {
        break missingId;
      }

      id = R.id.ivItemSearchFavorite;
      ImageView ivItemSearchFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSearchFavorite == null) {
        break missingId;
      }

      id = R.id.ivItemSearchIcon;
      ImageView ivItemSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSearchIcon == null) {
        break missingId;
      }

      // The text ids are specific to the recent item and are checked only after the three shared
      // image ids have been found.
      id = R.id.tvItemSearchRecentSubtitle;
      MaterialTextView tvItemSearchRecentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSearchRecentSubtitle == null) {
        break missingId;
      }

      id = R.id.tvItemSearchRecentTitle;
      MaterialTextView tvItemSearchRecentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSearchRecentTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ItemSearchRecentBinding((ConstraintLayout) rootView, ivItemSearch,
          ivItemSearchFavorite, ivItemSearchIcon, tvItemSearchRecentSubtitle, tvItemSearchRecentTitle);
    }
    // Maps the failing id to its resource name so the exception message names the missing view
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
