/*
 * Binds the realty_add_step5 layout. inflate creates the view tree, and bind looks up seven
 * required children by ID under the ConstraintLayout root. Only when all seven are found does bind
 * call the private constructor, which stores them in final fields next to the root. A missing
 * child stops bind at the first absent ID in field order, and bind then throws with that ID's
 * resource name, so a returned instance has every field set.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.InputTitledView;

public final class RealtyAddStep5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRealtyAddPriceCurrencyPrimary;

  @NonNull
  public final MaterialButton btnRealtyAddPriceCurrencySecondary;

  /**
   * This is a LinearLayout, not a ConstraintLayout Group, so it is a real container that lays out
   * its own children.
   */
  @NonNull
  public final LinearLayout groupRealtyAddPriceCurrencyToggle;

  @NonNull
  public final InputTitledView inputRealtyAddPrice;

  @NonNull
  public final LinearLayout realtyAddStep5;

  /**
   * This ID is also bound in the step 4 and step 6 layouts, but here it is resolved only under
   * this root.
   */
  @NonNull
  public final MaterialTextView realtyAddStepNum;

  @NonNull
  public final MaterialTextView tvRealtyAddPriceAlternative;

  /**
   * Private, so the only way to get an instance is through bind, which hands over non-null views
   * only.
   */
  private RealtyAddStep5Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRealtyAddPriceCurrencyPrimary,
      @NonNull MaterialButton btnRealtyAddPriceCurrencySecondary,
      @NonNull LinearLayout groupRealtyAddPriceCurrencyToggle,
      @NonNull InputTitledView inputRealtyAddPrice, @NonNull LinearLayout realtyAddStep5,
      @NonNull MaterialTextView realtyAddStepNum,
      @NonNull MaterialTextView tvRealtyAddPriceAlternative) {
    this.rootView = rootView;
    this.btnRealtyAddPriceCurrencyPrimary = btnRealtyAddPriceCurrencyPrimary;
    this.btnRealtyAddPriceCurrencySecondary = btnRealtyAddPriceCurrencySecondary;
    this.groupRealtyAddPriceCurrencyToggle = groupRealtyAddPriceCurrencyToggle;
    this.inputRealtyAddPrice = inputRealtyAddPrice;
    this.realtyAddStep5 = realtyAddStep5;
    this.realtyAddStepNum = realtyAddStepNum;
    this.tvRealtyAddPriceAlternative = tvRealtyAddPriceAlternative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealtyAddStep5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealtyAddStep5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to build the root's layout params. Attaching happens
    // separately below, so bind receives the layout root.
    View root = inflater.inflate(R.layout.realty_add_step5, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each lookup, so a break leaves it naming the first missing view, for
   * example inputRealtyAddPrice when the two buttons and the toggle container were found but it
   * was not.
   */
  @NonNull
  public static RealtyAddStep5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnRealtyAddPriceCurrencyPrimary;
      MaterialButton btnRealtyAddPriceCurrencyPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyAddPriceCurrencyPrimary == null) {
        break missingId;
      }

      id = R.id.btnRealtyAddPriceCurrencySecondary;
      MaterialButton btnRealtyAddPriceCurrencySecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyAddPriceCurrencySecondary == null) {
        break missingId;
      }

      id = R.id.groupRealtyAddPriceCurrencyToggle;
      LinearLayout groupRealtyAddPriceCurrencyToggle = ViewBindings.findChildViewById(rootView, id);
      if (groupRealtyAddPriceCurrencyToggle == null) {
        break missingId;
      }

      id = R.id.inputRealtyAddPrice;
      InputTitledView inputRealtyAddPrice = ViewBindings.findChildViewById(rootView, id);
      if (inputRealtyAddPrice == null) {
        break missingId;
      }

      id = R.id.realtyAddStep5;
      LinearLayout realtyAddStep5 = ViewBindings.findChildViewById(rootView, id);
      if (realtyAddStep5 == null) {
        break missingId;
      }

      id = R.id.realtyAddStepNum;
      MaterialTextView realtyAddStepNum = ViewBindings.findChildViewById(rootView, id);
      if (realtyAddStepNum == null) {
        break missingId;
      }

      id = R.id.tvRealtyAddPriceAlternative;
      MaterialTextView tvRealtyAddPriceAlternative = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddPriceAlternative == null) {
        break missingId;
      }

      // Succeeds only if the layout root is a ConstraintLayout, and otherwise throws
      // ClassCastException after all lookups have passed.
      return new RealtyAddStep5Binding((ConstraintLayout) rootView, btnRealtyAddPriceCurrencyPrimary,
          btnRealtyAddPriceCurrencySecondary, groupRealtyAddPriceCurrencyToggle, inputRealtyAddPrice,
          realtyAddStep5, realtyAddStepNum, tvRealtyAddPriceAlternative);
    }
    // Builds a readable package:type/entry name from the numeric ID. getResourceName throws
    // Resources.NotFoundException instead if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
