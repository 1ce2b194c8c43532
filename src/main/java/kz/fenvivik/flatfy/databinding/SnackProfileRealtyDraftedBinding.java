/*
 * Gives typed access to the snack_profile_realty_drafted layout: a MaterialCardView root
 * containing a MaterialButton, a ShapeableImageView, a MaterialTextView and a divider View.
 * Instances come only from bind, reached directly or through inflate. bind builds one only after
 * finding all four children. The object keeps references and does no work of its own on them.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class SnackProfileRealtyDraftedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnSnackRealtyDrafted;

  @NonNull
  public final ShapeableImageView ivSnackRealtyDrafted;

  @NonNull
  public final MaterialTextView tvSnackRealtyDrafted;

  /**
   * Typed as a plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View viewSnackRealtyDivider;

  private SnackProfileRealtyDraftedBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnSnackRealtyDrafted,
      @NonNull ShapeableImageView ivSnackRealtyDrafted,
      @NonNull MaterialTextView tvSnackRealtyDrafted, @NonNull View viewSnackRealtyDivider) {
    this.rootView = rootView;
    this.btnSnackRealtyDrafted = btnSnackRealtyDrafted;
    this.ivSnackRealtyDrafted = ivSnackRealtyDrafted;
    this.tvSnackRealtyDrafted = tvSnackRealtyDrafted;
    this.viewSnackRealtyDivider = viewSnackRealtyDivider;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent params and no attachment.
   */
  @NonNull
  public static SnackProfileRealtyDraftedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackProfileRealtyDraftedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.snack_profile_realty_drafted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackProfileRealtyDraftedBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The button is checked first, so if it and the divider are both missing, the error names
      // btnSnackRealtyDrafted.
      id = R.id.btnSnackRealtyDrafted;
      MaterialButton btnSnackRealtyDrafted = ViewBindings.findChildViewById(rootView, id);
      if (btnSnackRealtyDrafted == null) {
        break missingId;
      }

      id = R.id.ivSnackRealtyDrafted;
      ShapeableImageView ivSnackRealtyDrafted = ViewBindings.findChildViewById(rootView, id);
      if (ivSnackRealtyDrafted == null) {
        break missingId;
      }

      id = R.id.tvSnackRealtyDrafted;
      MaterialTextView tvSnackRealtyDrafted = ViewBindings.findChildViewById(rootView, id);
      if (tvSnackRealtyDrafted == null) {
        break missingId;
      }

      id = R.id.viewSnackRealtyDivider;
      View viewSnackRealtyDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewSnackRealtyDivider == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. The cast throws ClassCastException for
      // a root that is not a MaterialCardView.
      return new SnackProfileRealtyDraftedBinding((MaterialCardView) rootView,
          btnSnackRealtyDrafted, ivSnackRealtyDrafted, tvSnackRealtyDrafted,
          viewSnackRealtyDivider);
    }
    // id still holds the failed lookup here, so getResourceName yields that child's name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
