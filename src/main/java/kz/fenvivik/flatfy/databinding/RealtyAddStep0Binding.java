/*
 * Binds realty_add_step0: a ConstraintLayout root holding rent and sale offer-type chips and a
 * LinearLayout found under the id realtyAddStep1. inflate builds the tree and passes its root to
 * bind, which resolves the three views in order and returns a binding only when all of them exist.
 * RealtyAddStep1Binding also looks up the realtyAddStep1 id and also types it as LinearLayout.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import kz.fenvivik.flatfy.R;

public final class RealtyAddStep0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipRealtyAddOfferTypeRent;

  @NonNull
  public final Chip chipRealtyAddOfferTypeSale;

  @NonNull
  public final LinearLayout realtyAddStep1;

  private RealtyAddStep0Binding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipRealtyAddOfferTypeRent, @NonNull Chip chipRealtyAddOfferTypeSale,
      @NonNull LinearLayout realtyAddStep1) {
    this.rootView = rootView;
    this.chipRealtyAddOfferTypeRent = chipRealtyAddOfferTypeRent;
    this.chipRealtyAddOfferTypeSale = chipRealtyAddOfferTypeSale;
    this.realtyAddStep1 = realtyAddStep1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealtyAddStep0Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealtyAddStep0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.realty_add_step0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealtyAddStep0Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break out of this block leaves id pointing
    // at the first missing view.
    missingId: {
      id = R.id.chipRealtyAddOfferTypeRent;
      Chip chipRealtyAddOfferTypeRent = ViewBindings.findChildViewById(rootView, id);
      if (chipRealtyAddOfferTypeRent == null) {
        break missingId;
      }

      id = R.id.chipRealtyAddOfferTypeSale;
      Chip chipRealtyAddOfferTypeSale = ViewBindings.findChildViewById(rootView, id);
      if (chipRealtyAddOfferTypeSale == null) {
        break missingId;
      }

      // Looked up last, so a layout missing both a chip and this container is reported as missing
      // the chip.
      id = R.id.realtyAddStep1;
      LinearLayout realtyAddStep1 = ViewBindings.findChildViewById(rootView, id);
      if (realtyAddStep1 == null) {
        break missingId;
      }

      // Built only after all three lookups succeed. The cast throws ClassCastException unless the
      // layout root is a ConstraintLayout.
      return new RealtyAddStep0Binding((ConstraintLayout) rootView, chipRealtyAddOfferTypeRent,
          chipRealtyAddOfferTypeSale, realtyAddStep1);
    }
    // Converts the failing id to its resource name, for example one ending in
    // id/chipRealtyAddOfferTypeSale, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
