/*
 * Gives typed access to the item_construction_preview layout, a ConstraintLayout root with an
 * image and a date text view. Inflating always goes through bind. bind requires both children
 * below the root and otherwise throws with the first missing id's resource name.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class ItemConstructionPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivItemConstructionPreview;

  @NonNull
  public final MaterialTextView tvItemConstructionPreviewDate;

  /**
   * Private, so bind is the only way to get an instance, and bind passes no null argument.
   */
  private ItemConstructionPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivItemConstructionPreview,
      @NonNull MaterialTextView tvItemConstructionPreviewDate) {
    this.rootView = rootView;
    this.ivItemConstructionPreview = ivItemConstructionPreview;
    this.tvItemConstructionPreviewDate = tvItemConstructionPreviewDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConstructionPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is returned detached, and its root layout attributes are not applied
    // as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConstructionPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the ConstraintLayout, not the parent.
    // Attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.item_construction_preview, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConstructionPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The image is checked first, so if both views are missing, the exception names
      // ivItemConstructionPreview.
      id = R.id.ivItemConstructionPreview;
      ShapeableImageView ivItemConstructionPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivItemConstructionPreview == null) {
        break missingId;
      }

      id = R.id.tvItemConstructionPreviewDate;
      MaterialTextView tvItemConstructionPreviewDate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemConstructionPreviewDate == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemConstructionPreviewBinding((ConstraintLayout) rootView,
          ivItemConstructionPreview, tvItemConstructionPreviewDate);
    }
    // Converts the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
