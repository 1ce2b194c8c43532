/*
 * Holds typed references to the views of the item_layout resource: a ConstraintLayout root with a
 * favorite MaterialButton, a ShapeableImageView and two MaterialTextView fields for area and
 * price. Callers either use an inflate overload, which ends in bind, or pass an already inflated
 * view straight to bind. bind looks up each child by id in a fixed order and builds the instance
 * only when all four are found. Otherwise it throws with the resource name of the first id that
 * could not be found.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class ItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnItemLayoutFavorite;

  @NonNull
  public final ShapeableImageView ivItemLayout;

  @NonNull
  public final MaterialTextView tvItemLayoutArea;

  @NonNull
  public final MaterialTextView tvItemLayoutPrice;

  private ItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnItemLayoutFavorite, @NonNull ShapeableImageView ivItemLayout,
      @NonNull MaterialTextView tvItemLayoutArea, @NonNull MaterialTextView tvItemLayoutPrice) {
    this.rootView = rootView;
    this.btnItemLayoutFavorite = btnItemLayoutFavorite;
    this.ivItemLayout = ivItemLayout;
    this.tvItemLayoutArea = tvItemLayoutArea;
    this.tvItemLayoutPrice = tvItemLayoutPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so bind always receives the layout root
    // rather than parent. A null parent is allowed only with attachToParent false, because addView
    // is called on parent.
    View root = inflater.inflate(R.layout.item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call to the
    // throw below, with id still holding the id that failed.
    missingId: {
      id = R.id.btnItemLayoutFavorite;
      MaterialButton btnItemLayoutFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnItemLayoutFavorite == null) {
        break missingId;
      }

      id = R.id.ivItemLayout;
      ShapeableImageView ivItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivItemLayout == null) {
        break missingId;
      }

      id = R.id.tvItemLayoutArea;
      MaterialTextView tvItemLayoutArea = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLayoutArea == null) {
        break missingId;
      }

      id = R.id.tvItemLayoutPrice;
      MaterialTextView tvItemLayoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLayoutPrice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemLayoutBinding((ConstraintLayout) rootView, btnItemLayoutFavorite,
          ivItemLayout, tvItemLayoutArea, tvItemLayoutPrice);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so a missing ivItemLayout is reported by name rather than as a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
