/*
 * Binds the item_realty_form_step layout, whose root is itself a MaterialTextView with no children
 * to look up. The root field and tvItemRealtyFormStepNumber hold the same view object, so text set
 * through either one appears on that single view.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class ItemRealtyFormStepBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView tvItemRealtyFormStepNumber;

  private ItemRealtyFormStepBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView tvItemRealtyFormStepNumber) {
    this.rootView = rootView;
    this.tvItemRealtyFormStepNumber = tvItemRealtyFormStepNumber;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRealtyFormStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealtyFormStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_realty_form_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealtyFormStepBinding bind(@NonNull View rootView) {
    // There are no child lookups, so there is no id to report. A null root is rejected by name
    // here rather than failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the step-number view. The cast throws ClassCastException if the layout's
    // root is not a MaterialTextView.
    MaterialTextView tvItemRealtyFormStepNumber = (MaterialTextView) rootView;

    return new ItemRealtyFormStepBinding((MaterialTextView) rootView, tvItemRealtyFormStepNumber);
  }
}
