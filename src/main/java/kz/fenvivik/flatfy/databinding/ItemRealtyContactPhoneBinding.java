/*
 * Wraps the views of the item_realty_contact_phone layout in one object, so callers reach its
 * phone text and its two buttons through typed fields instead of repeated id lookups. Callers
 * either use an inflate overload, which always ends in bind, or hand an already inflated root
 * straight to bind. bind resolves each child by id and fails fast if any is absent, so a
 * constructed binding never holds a null view.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class ItemRealtyContactPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnItemRealtyContactPhoneVisibility;

  @NonNull
  public final MaterialButton btnItemRealtyContactPhoneWhatsApp;

  @NonNull
  public final MaterialTextView tvItemRealtyContactPhone;

  private ItemRealtyContactPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnItemRealtyContactPhoneVisibility,
      @NonNull MaterialButton btnItemRealtyContactPhoneWhatsApp,
      @NonNull MaterialTextView tvItemRealtyContactPhone) {
    this.rootView = rootView;
    this.btnItemRealtyContactPhoneVisibility = btnItemRealtyContactPhoneVisibility;
    this.btnItemRealtyContactPhoneWhatsApp = btnItemRealtyContactPhoneWhatsApp;
    this.tvItemRealtyContactPhone = tvItemRealtyContactPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRealtyContactPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent here means the root gets no layout params from a container and is never
    // attached, so the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealtyContactPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // left to the next step, so calling with attachToParent true and a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_realty_contact_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealtyContactPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a break leaves this block, id still names
    // the first view that was not found.
    missingId: {
      id = R.id.btnItemRealtyContactPhoneVisibility;
      MaterialButton btnItemRealtyContactPhoneVisibility = ViewBindings.findChildViewById(rootView, id);
      if (btnItemRealtyContactPhoneVisibility == null) {
        break missingId;
      }

      id = R.id.btnItemRealtyContactPhoneWhatsApp;
      MaterialButton btnItemRealtyContactPhoneWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnItemRealtyContactPhoneWhatsApp == null) {
        break missingId;
      }

      id = R.id.tvItemRealtyContactPhone;
      MaterialTextView tvItemRealtyContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRealtyContactPhone == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ItemRealtyContactPhoneBinding((LinearLayout) rootView,
          btnItemRealtyContactPhoneVisibility, btnItemRealtyContactPhoneWhatsApp,
          tvItemRealtyContactPhone);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
