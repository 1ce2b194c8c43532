/*
 * Binds the list_item_medium_16 layout, whose root is a single MaterialTextView reached only
 * through getRoot, with no child fields and no id lookups.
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

public final class ListItemMedium16Binding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private ListItemMedium16Binding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMedium16Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMedium16Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_medium_16, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMedium16Binding bind(@NonNull View rootView) {
    // With nothing to look up, there is no missing-id path, so a null root is rejected by name
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a MaterialTextView.
    return new ListItemMedium16Binding((MaterialTextView) rootView);
  }
}
