/*
 * Wraps the snack_profile_realty_restore layout, whose root is a MaterialCardView, in an object
 * that exposes its four child views as typed final fields. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or pass an already inflated view
 * to bind directly. bind looks up every required child once, in a fixed order. It then either
 * builds the instance or throws with the first missing ID, so a returned binding never holds a
 * null view.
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

public final class SnackProfileRealtyRestoreBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView btnSnackRealtyRestore;

  @NonNull
  public final ShapeableImageView ivSnackRealtyRestore;

  @NonNull
  public final MaterialTextView tvSnackRealtyRestore;

  @NonNull
  public final View viewFillSnackRealtyRestore;

  private SnackProfileRealtyRestoreBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView btnSnackRealtyRestore,
      @NonNull ShapeableImageView ivSnackRealtyRestore,
      @NonNull MaterialTextView tvSnackRealtyRestore,
      @NonNull View viewFillSnackRealtyRestore) {
    this.rootView = rootView;
    this.btnSnackRealtyRestore = btnSnackRealtyRestore;
    this.ivSnackRealtyRestore = ivSnackRealtyRestore;
    this.tvSnackRealtyRestore = tvSnackRealtyRestore;
    this.viewFillSnackRealtyRestore = viewFillSnackRealtyRestore;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackProfileRealtyRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackProfileRealtyRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters suited to that container, while
    // false keeps it from attaching. Attaching, when asked, is done by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.snack_profile_realty_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackProfileRealtyRestoreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first ID that could not be found; the checks stop at that first miss.
    missingId: {
      id = R.id.btnSnackRealtyRestore;
      MaterialTextView btnSnackRealtyRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnSnackRealtyRestore == null) {
        break missingId;
      }

      id = R.id.ivSnackRealtyRestore;
      ShapeableImageView ivSnackRealtyRestore = ViewBindings.findChildViewById(rootView, id);
      if (ivSnackRealtyRestore == null) {
        break missingId;
      }

      id = R.id.tvSnackRealtyRestore;
      MaterialTextView tvSnackRealtyRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvSnackRealtyRestore == null) {
        break missingId;
      }

      id = R.id.viewFillSnackRealtyRestore;
      View viewFillSnackRealtyRestore = ViewBindings.findChildViewById(rootView, id);
      if (viewFillSnackRealtyRestore == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a MaterialCardView; any other root
      // type fails here with ClassCastException.
      return new SnackProfileRealtyRestoreBinding((MaterialCardView) rootView,
          btnSnackRealtyRestore, ivSnackRealtyRestore, tvSnackRealtyRestore,
          viewFillSnackRealtyRestore);
    }
    // Reached only by a break. For example, if the text view is absent, id is
    // R.id.tvSnackRealtyRestore and the message ends with its full resource name in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
