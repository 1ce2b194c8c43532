/*
 * Binds the item_realty_form_search layout: a ConstraintLayout root holding a barrier, a shapeable
 * image, a pin image, and title and subtitle texts. Each inflate overload builds the view tree
 * from the layout and passes the root to bind. bind looks up all five children by id in a fixed
 * order and returns a binding only when every one is present. The barrier is looked up and
 * required like the content views, so removing it from the layout makes bind throw.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class ItemRealtyFormSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierItemRealtyFormSearchImage;

  @NonNull
  public final ShapeableImageView ivItemRealtyFormSearch;

  @NonNull
  public final ImageView ivItemRealtyFormSearchPin;

  @NonNull
  public final MaterialTextView tvItemRealtyFormSearchSubtitle;

  @NonNull
  public final MaterialTextView tvItemRealtyFormSearchTitle;

  private ItemRealtyFormSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierItemRealtyFormSearchImage,
      @NonNull ShapeableImageView ivItemRealtyFormSearch,
      @NonNull ImageView ivItemRealtyFormSearchPin,
      @NonNull MaterialTextView tvItemRealtyFormSearchSubtitle,
      @NonNull MaterialTextView tvItemRealtyFormSearchTitle) {
    this.rootView = rootView;
    this.barrierItemRealtyFormSearchImage = barrierItemRealtyFormSearchImage;
    this.ivItemRealtyFormSearch = ivItemRealtyFormSearch;
    this.ivItemRealtyFormSearchPin = ivItemRealtyFormSearchPin;
    this.tvItemRealtyFormSearchSubtitle = tvItemRealtyFormSearchSubtitle;
    this.tvItemRealtyFormSearchTitle = tvItemRealtyFormSearchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRealtyFormSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealtyFormSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately rather than through the inflater, so the root passed to bind is
    // always the inflated layout root and not the parent. With attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_realty_form_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealtyFormSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for lookup failures. Any null result breaks out with id
    // still set to the view that failed, which skips the constructor and reaches the error path
    // below.
    missingId: {
      // Lookups run in field order, so when several ids are missing, only the first is reported; a
      // layout missing both the barrier and the title is reported as missing
      // barrierItemRealtyFormSearchImage.
      id = R.id.barrierItemRealtyFormSearchImage;
      Barrier barrierItemRealtyFormSearchImage = ViewBindings.findChildViewById(rootView, id);
      if (barrierItemRealtyFormSearchImage == null) {
        break missingId;
      }

      id = R.id.ivItemRealtyFormSearch;
      ShapeableImageView ivItemRealtyFormSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRealtyFormSearch == null) {
        break missingId;
      }

      id = R.id.ivItemRealtyFormSearchPin;
      ImageView ivItemRealtyFormSearchPin = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRealtyFormSearchPin == null) {
        break missingId;
      }

      id = R.id.tvItemRealtyFormSearchSubtitle;
      MaterialTextView tvItemRealtyFormSearchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRealtyFormSearchSubtitle == null) {
        break missingId;
      }

      id = R.id.tvItemRealtyFormSearchTitle;
      MaterialTextView tvItemRealtyFormSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRealtyFormSearchTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout, otherwise ClassCastException is thrown.
      return new ItemRealtyFormSearchBinding((ConstraintLayout) rootView,
          barrierItemRealtyFormSearchImage, ivItemRealtyFormSearch, ivItemRealtyFormSearchPin,
          tvItemRealtyFormSearchSubtitle, tvItemRealtyFormSearchTitle);
    }
    // For a layout that lacks the title view, id here is R.id.tvItemRealtyFormSearchTitle, and the
    // message ends with its resource name, which ends in id/tvItemRealtyFormSearchTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, not a resource exception, so any caller that
    // wants to handle a malformed layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
