/*
 * Wraps the fragment_tba_realty_form layout, whose root is a ConstraintLayout, exposing its image
 * view, toolbar and two text views as final fields. inflate inflates the layout and forwards the
 * root to bind, which resolves all four children by id, then constructs the holder; if any is
 * missing it throws with that id's resource name. getRoot supplies the root for display.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentTbaRealtyFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTbaRealtyForm;

  @NonNull
  public final MaterialToolbar toolbarTbaRealtyForm;

  @NonNull
  public final MaterialTextView tvTbaRealtyFormSubtitle;

  @NonNull
  public final MaterialTextView tvTbaRealtyFormTitle;

  /**
   * Private, so instances exist only through bind, once all four views are found.
   */
  private FragmentTbaRealtyFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTbaRealtyForm, @NonNull MaterialToolbar toolbarTbaRealtyForm,
      @NonNull MaterialTextView tvTbaRealtyFormSubtitle,
      @NonNull MaterialTextView tvTbaRealtyFormTitle) {
    this.rootView = rootView;
    this.ivTbaRealtyForm = ivTbaRealtyForm;
    this.toolbarTbaRealtyForm = toolbarTbaRealtyForm;
    this.tvTbaRealtyFormSubtitle = tvTbaRealtyFormSubtitle;
    this.tvTbaRealtyFormTitle = tvTbaRealtyFormTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTbaRealtyFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no layout params come from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTbaRealtyFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case, so the inflater returns this layout's root, which bind
    // requires, rather than parent.
    View root = inflater.inflate(R.layout.fragment_tba_realty_form, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTbaRealtyFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is image, toolbar, subtitle, title, and id is assigned before each search. If the
    // toolbar is missing, the break leaves id at R.id.toolbarTbaRealtyForm and the two text
    // lookups never run.
    missingId: {
      id = R.id.ivTbaRealtyForm;
      ImageView ivTbaRealtyForm = ViewBindings.findChildViewById(rootView, id);
      if (ivTbaRealtyForm == null) {
        break missingId;
      }

      id = R.id.toolbarTbaRealtyForm;
      MaterialToolbar toolbarTbaRealtyForm = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTbaRealtyForm == null) {
        break missingId;
      }

      id = R.id.tvTbaRealtyFormSubtitle;
      MaterialTextView tvTbaRealtyFormSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTbaRealtyFormSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTbaRealtyFormTitle;
      MaterialTextView tvTbaRealtyFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTbaRealtyFormTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException here.
      return new FragmentTbaRealtyFormBinding((ConstraintLayout) rootView, ivTbaRealtyForm,
          toolbarTbaRealtyForm, tvTbaRealtyFormSubtitle, tvTbaRealtyFormTitle);
    }
    // Reached only by a break; getResourceName gives the missing view's resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
