/*
 * Gives typed access to the views of the fragment_favorite_apartments layout, so callers use
 * fields instead of their own ID lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up the nine required children in a fixed order and builds an instance
 * only when every lookup succeeds; otherwise it throws. The constructor is reached only from bind,
 * so every field of an instance is set, non-null and lies under the view that getRoot returns.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentFavoriteApartmentsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFavoriteApartmentsAuth;

  @NonNull
  public final MaterialButton btnFavoriteApartmentsEmpty;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references in the layout, so one call can show or hide a whole block.
   */
  @NonNull
  public final Group groupFavoriteApartmentsAuth;

  @NonNull
  public final Group groupFavoriteApartmentsEmpty;

  @NonNull
  public final ImageView ivFavoriteApartmentsEmpty;

  @NonNull
  public final ImageView ivFavoriteApartmentsUnauthorized;

  @NonNull
  public final RecyclerView rvFavoriteApartments;

  @NonNull
  public final MaterialTextView tvFavoriteApartmentsAuthTitle;

  @NonNull
  public final MaterialTextView tvFavoriteApartmentsEmpty;

  /**
   * Private so that bind is the only caller, which ensures each argument was already found and
   * checked for null.
   */
  private FragmentFavoriteApartmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFavoriteApartmentsAuth,
      @NonNull MaterialButton btnFavoriteApartmentsEmpty,
      @NonNull Group groupFavoriteApartmentsAuth, @NonNull Group groupFavoriteApartmentsEmpty,
      @NonNull ImageView ivFavoriteApartmentsEmpty,
      @NonNull ImageView ivFavoriteApartmentsUnauthorized,
      @NonNull RecyclerView rvFavoriteApartments,
      @NonNull MaterialTextView tvFavoriteApartmentsAuthTitle,
      @NonNull MaterialTextView tvFavoriteApartmentsEmpty) {
    this.rootView = rootView;
    this.btnFavoriteApartmentsAuth = btnFavoriteApartmentsAuth;
    this.btnFavoriteApartmentsEmpty = btnFavoriteApartmentsEmpty;
    this.groupFavoriteApartmentsAuth = groupFavoriteApartmentsAuth;
    this.groupFavoriteApartmentsEmpty = groupFavoriteApartmentsEmpty;
    this.ivFavoriteApartmentsEmpty = ivFavoriteApartmentsEmpty;
    this.ivFavoriteApartmentsUnauthorized = ivFavoriteApartmentsUnauthorized;
    this.rvFavoriteApartments = rvFavoriteApartments;
    this.tvFavoriteApartmentsAuthTitle = tvFavoriteApartmentsAuthTitle;
    this.tvFavoriteApartmentsEmpty = tvFavoriteApartmentsEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteApartmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteApartmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // parent. Passing parent still lets the root take layout parameters suited to that container.
    View root = inflater.inflate(R.layout.fragment_favorite_apartments, parent, false);
    // Attaches by hand after inflating, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteApartmentsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and its ID is reported.
    int id;
    // Labeled block: when every lookup succeeds, control reaches the return at its end. Any break
    // skips that return and falls through to the throw below, with id still holding the ID that
    // was just tried.
    missingId: {
      id = R.id.btnFavoriteApartmentsAuth;
      // findChildViewById searches the views under rootView and returns null when none has this
      // ID. If the view it finds has another type, this assignment throws ClassCastException.
      MaterialButton btnFavoriteApartmentsAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoriteApartmentsAuth == null) {
        break missingId;
      }

      id = R.id.btnFavoriteApartmentsEmpty;
      MaterialButton btnFavoriteApartmentsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoriteApartmentsEmpty == null) {
        break missingId;
      }

      id = R.id.groupFavoriteApartmentsAuth;
      Group groupFavoriteApartmentsAuth = ViewBindings.findChildViewById(rootView, id);
      if (groupFavoriteApartmentsAuth == null) {
        break missingId;
      }

      id = R.id.groupFavoriteApartmentsEmpty;
      Group groupFavoriteApartmentsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupFavoriteApartmentsEmpty == null) {
        break missingId;
      }

      id = R.id.ivFavoriteApartmentsEmpty;
      ImageView ivFavoriteApartmentsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteApartmentsEmpty == null) {
        break missingId;
      }

      id = R.id.ivFavoriteApartmentsUnauthorized;
      ImageView ivFavoriteApartmentsUnauthorized = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteApartmentsUnauthorized == null) {
        break missingId;
      }

      id = R.id.rvFavoriteApartments;
      RecyclerView rvFavoriteApartments = ViewBindings.findChildViewById(rootView, id);
      if (rvFavoriteApartments == null) {
        break missingId;
      }

      id = R.id.tvFavoriteApartmentsAuthTitle;
      MaterialTextView tvFavoriteApartmentsAuthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteApartmentsAuthTitle == null) {
        break missingId;
      }

      id = R.id.tvFavoriteApartmentsEmpty;
      MaterialTextView tvFavoriteApartmentsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteApartmentsEmpty == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException after
      // all lookups have passed.
      return new FragmentFavoriteApartmentsBinding((ConstraintLayout) rootView,
          btnFavoriteApartmentsAuth, btnFavoriteApartmentsEmpty, groupFavoriteApartmentsAuth,
          groupFavoriteApartmentsEmpty, ivFavoriteApartmentsEmpty, ivFavoriteApartmentsUnauthorized,
          rvFavoriteApartments, tvFavoriteApartmentsAuthTitle, tvFavoriteApartmentsEmpty);
    }
    // Turns the numeric ID into its full name in the form package:id/entry, for example one ending
    // in id/rvFavoriteApartments when the list is absent. It throws Resources.NotFoundException if
    // the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // If several views are missing, only the first in lookup order is named; with both buttons
    // absent the message names btnFavoriteApartmentsAuth.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
