/*
 * Holds typed references to the views of the realty_add_step2 layout, whose root is a
 * ConstraintLayout. The inflate overloads build the view tree from that layout and pass it to
 * bind, which looks up thirteen child views by ID and hands them all to the private constructor.
 * As a result, a caller only ever gets a binding in which every field is set. If any ID cannot be
 * found under the given root, bind throws instead of returning a partial binding.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.CellView;
import kz.fenvivik.flatfy.ui.common.components.ui.MapViewInsideScroll;

public final class RealtyAddStep2Binding implements ViewBinding {
  /**
   * This is the exact view passed to bind, cast to ConstraintLayout, and it is exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierRealtyAddAddressInput;

  @NonNull
  public final MaterialButton btnRealtyAddMapInteract;

  @NonNull
  public final MaterialButton btnRealtyAddMapSave;

  @NonNull
  public final MaterialCardView cardMapRealtyAdd;

  @NonNull
  public final CellView cellRealtyAddAddress;

  @NonNull
  public final TextInputEditText inputRealtyAddAddress;

  @NonNull
  public final TextInputEditText inputRealtyAddCity;

  @NonNull
  public final ImageView ivRealtyAddMapPin;

  @NonNull
  public final MapViewInsideScroll mapRealtyAdd;

  @NonNull
  public final LinearLayout realtyAddStep2;

  @NonNull
  public final MaterialTextView realtyAddStepNum;

  @NonNull
  public final MaterialTextView tvRealtyAddAddressError;

  @NonNull
  public final View viewRealtyAddPinShadow;

  private RealtyAddStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierRealtyAddAddressInput, @NonNull MaterialButton btnRealtyAddMapInteract,
      @NonNull MaterialButton btnRealtyAddMapSave, @NonNull MaterialCardView cardMapRealtyAdd,
      @NonNull CellView cellRealtyAddAddress, @NonNull TextInputEditText inputRealtyAddAddress,
      @NonNull TextInputEditText inputRealtyAddCity, @NonNull ImageView ivRealtyAddMapPin,
      @NonNull MapViewInsideScroll mapRealtyAdd, @NonNull LinearLayout realtyAddStep2,
      @NonNull MaterialTextView realtyAddStepNum, @NonNull MaterialTextView tvRealtyAddAddressError,
      @NonNull View viewRealtyAddPinShadow) {
    this.rootView = rootView;
    this.barrierRealtyAddAddressInput = barrierRealtyAddAddressInput;
    this.btnRealtyAddMapInteract = btnRealtyAddMapInteract;
    this.btnRealtyAddMapSave = btnRealtyAddMapSave;
    this.cardMapRealtyAdd = cardMapRealtyAdd;
    this.cellRealtyAddAddress = cellRealtyAddAddress;
    this.inputRealtyAddAddress = inputRealtyAddAddress;
    this.inputRealtyAddCity = inputRealtyAddCity;
    this.ivRealtyAddMapPin = ivRealtyAddMapPin;
    this.mapRealtyAdd = mapRealtyAdd;
    this.realtyAddStep2 = realtyAddStep2;
    this.realtyAddStepNum = realtyAddStepNum;
    this.tvRealtyAddAddressError = tvRealtyAddAddressError;
    this.viewRealtyAddPinShadow = viewRealtyAddPinShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealtyAddStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attachment, so the caller must add getRoot() to
    // a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealtyAddStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that the call returns the layout's own root rather than the
    // parent; attaching is then done by hand. When attachToParent is true, parent must be non-null
    // or the addView call below fails.
    View root = inflater.inflate(R.layout.realty_add_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealtyAddStep2Binding bind(@NonNull View rootView) {
    // This tracks the ID currently being looked up, so that after a break the error message names
    // the view that was actually missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw. Lookups run in a fixed order, so when several views are absent, only the first
    // one in this sequence is reported.
    missingId: {
      id = R.id.barrierRealtyAddAddressInput;
      // findChildViewById searches the descendants of rootView and yields null when none has this
      // ID, which is the case each null check below catches.
      Barrier barrierRealtyAddAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (barrierRealtyAddAddressInput == null) {
        break missingId;
      }

      id = R.id.btnRealtyAddMapInteract;
      MaterialButton btnRealtyAddMapInteract = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyAddMapInteract == null) {
        break missingId;
      }

      id = R.id.btnRealtyAddMapSave;
      MaterialButton btnRealtyAddMapSave = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyAddMapSave == null) {
        break missingId;
      }

      id = R.id.cardMapRealtyAdd;
      MaterialCardView cardMapRealtyAdd = ViewBindings.findChildViewById(rootView, id);
      if (cardMapRealtyAdd == null) {
        break missingId;
      }

      id = R.id.cellRealtyAddAddress;
      CellView cellRealtyAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (cellRealtyAddAddress == null) {
        break missingId;
      }

      id = R.id.inputRealtyAddAddress;
      TextInputEditText inputRealtyAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputRealtyAddAddress == null) {
        break missingId;
      }

      id = R.id.inputRealtyAddCity;
      TextInputEditText inputRealtyAddCity = ViewBindings.findChildViewById(rootView, id);
      if (inputRealtyAddCity == null) {
        break missingId;
      }

      id = R.id.ivRealtyAddMapPin;
      ImageView ivRealtyAddMapPin = ViewBindings.findChildViewById(rootView, id);
      if (ivRealtyAddMapPin == null) {
        break missingId;
      }

      id = R.id.mapRealtyAdd;
      MapViewInsideScroll mapRealtyAdd = ViewBindings.findChildViewById(rootView, id);
      if (mapRealtyAdd == null) {
        break missingId;
      }

      id = R.id.realtyAddStep2;
      LinearLayout realtyAddStep2 = ViewBindings.findChildViewById(rootView, id);
      if (realtyAddStep2 == null) {
        break missingId;
      }

      id = R.id.realtyAddStepNum;
      MaterialTextView realtyAddStepNum = ViewBindings.findChildViewById(rootView, id);
      if (realtyAddStepNum == null) {
        break missingId;
      }

      id = R.id.tvRealtyAddAddressError;
      MaterialTextView tvRealtyAddAddressError = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddAddressError == null) {
        break missingId;
      }

      id = R.id.viewRealtyAddPinShadow;
      View viewRealtyAddPinShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewRealtyAddPinShadow == null) {
        break missingId;
      }

      // Casting is the last step and runs only once every lookup has succeeded. rootView must
      // itself be a ConstraintLayout; otherwise this line throws ClassCastException rather than
      // the missing-view error.
      return new RealtyAddStep2Binding((ConstraintLayout) rootView, barrierRealtyAddAddressInput,
          btnRealtyAddMapInteract, btnRealtyAddMapSave, cardMapRealtyAdd, cellRealtyAddAddress,
          inputRealtyAddAddress, inputRealtyAddCity, ivRealtyAddMapPin, mapRealtyAdd,
          realtyAddStep2, realtyAddStepNum, tvRealtyAddAddressError, viewRealtyAddPinShadow);
    }
    // This point is reached only through a break. getResourceName turns the numeric ID left in id
    // into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException means callers are not forced to catch it. A layout that
    // lacks one of these IDs therefore fails at bind time instead of later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
