/*
 * Binds the item_realty_attribute layout, whose root is a TwoValueText. The same view is exposed
 * both through getRoot and as the public tvRealtyAttribute field. inflate creates the view and
 * delegates to bind, which checks for null and casts.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.TwoValueText;

public final class ItemRealtyAttributeBinding implements ViewBinding {
  @NonNull
  private final TwoValueText rootView;

  @NonNull
  public final TwoValueText tvRealtyAttribute;

  private ItemRealtyAttributeBinding(@NonNull TwoValueText rootView,
      @NonNull TwoValueText tvRealtyAttribute) {
    this.rootView = rootView;
    this.tvRealtyAttribute = tvRealtyAttribute;
  }

  @Override
  @NonNull
  public TwoValueText getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRealtyAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealtyAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Added to parent only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.item_realty_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealtyAttributeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the root itself serves as tvRealtyAttribute, so both fields
    // reference one object. A root that is not a TwoValueText fails here with ClassCastException.
    TwoValueText tvRealtyAttribute = (TwoValueText) rootView;

    return new ItemRealtyAttributeBinding((TwoValueText) rootView, tvRealtyAttribute);
  }
}
