/*
 * Wraps the item_country layout, whose root is itself a MaterialTextView with no children to look
 * up, so the binding holds only that root.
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

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private ItemCountryBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    // There are no child lookups here, and casting null would succeed, so this check is what stops
    // a binding from holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root element must be a MaterialTextView, or this cast throws
    // ClassCastException.
    return new ItemCountryBinding((MaterialTextView) rootView);
  }
}
