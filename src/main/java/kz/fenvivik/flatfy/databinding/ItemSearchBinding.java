/*
 * Binds the item_search layout: a ConstraintLayout root with a shapeable image, favorite and icon
 * images, and title and subtitle texts. Both inflate overloads finish in bind, which resolves the
 * five children by id in field order and builds the binding only if every lookup succeeds;
 * otherwise it throws and names the first absent id. The three image ids are the same ones
 * ItemSearchRecentBinding looks up, while the two text ids differ between the classes.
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

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivItemSearch;

  @NonNull
  public final ImageView ivItemSearchFavorite;

  @NonNull
  public final ImageView ivItemSearchIcon;

  @NonNull
  public final MaterialTextView tvItemSearchSubtitle;

  @NonNull
  public final MaterialTextView tvItemSearchTitle;

  private ItemSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivItemSearch, @NonNull ImageView ivItemSearchFavorite,
      @NonNull ImageView ivItemSearchIcon, @NonNull MaterialTextView tvItemSearchSubtitle,
      @NonNull MaterialTextView tvItemSearchTitle) {
    this.rootView = rootView;
    this.ivItemSearch = ivItemSearch;
    this.ivItemSearchFavorite = ivItemSearchFavorite;
    this.ivItemSearchIcon = ivItemSearchIcon;
    this.tvItemSearchSubtitle = tvItemSearchSubtitle;
    this.tvItemSearchTitle = tvItemSearchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it when asked. That call needs a non-null
    // parent, otherwise it throws NullPointerException.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break out of this block leaves id naming the view that was
    // not found.
    missingId: {
      // Order matters only for error reporting: if ivItemSearch and tvItemSearchTitle are both
      // missing, the message names ivItemSearch.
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

      id = R.id.tvItemSearchSubtitle;
      MaterialTextView tvItemSearchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSearchSubtitle == null) {
        break missingId;
      }

      id = R.id.tvItemSearchTitle;
      MaterialTextView tvItemSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSearchTitle == null) {
        break missingId;
      }

      // Built only after all five views are found. The cast requires a ConstraintLayout root, or
      // ClassCastException is thrown.
      return new ItemSearchBinding((ConstraintLayout) rootView, ivItemSearch, ivItemSearchFavorite,
          ivItemSearchIcon, tvItemSearchSubtitle, tvItemSearchTitle);
    }
    // Converts the failing numeric id into its resource name, for example one ending in
    // id/ivItemSearchFavorite when the favorite icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
