/*
 * Binds the fragment_realty_form layout: a ConstraintLayout root containing a ViewPager2, a
 * PercentageProgressButton and a MaterialToolbar. inflate turns the layout resource into views and
 * routes the root to bind; bind can also be called directly on an existing root. bind looks up the
 * three children in order and returns a binding only when all three exist, otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.PercentageProgressButton;

public final class FragmentRealtyFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pagerRealtyForm;

  @NonNull
  public final PercentageProgressButton progressRealtyAdd;

  @NonNull
  public final MaterialToolbar toolbarRealtyAdd;

  private FragmentRealtyFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 pagerRealtyForm, @NonNull PercentageProgressButton progressRealtyAdd,
      @NonNull MaterialToolbar toolbarRealtyAdd) {
    this.rootView = rootView;
    this.pagerRealtyForm = pagerRealtyForm;
    this.progressRealtyAdd = progressRealtyAdd;
    this.toolbarRealtyAdd = toolbarRealtyAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealtyFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealtyFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added below when requested, which fails at addView
    // if parent is null.
    View root = inflater.inflate(R.layout.fragment_realty_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealtyFormBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id whose lookup returned null, so the message names that
    // view.
    int id;
    missingId: {
      // With pagerRealtyForm present and progressRealtyAdd missing, the block is left here and
      // toolbarRealtyAdd is never looked up.
      id = R.id.pagerRealtyForm;
      ViewPager2 pagerRealtyForm = ViewBindings.findChildViewById(rootView, id);
      if (pagerRealtyForm == null) {
        break missingId;
      }

      id = R.id.progressRealtyAdd;
      PercentageProgressButton progressRealtyAdd = ViewBindings.findChildViewById(rootView, id);
      if (progressRealtyAdd == null) {
        break missingId;
      }

      id = R.id.toolbarRealtyAdd;
      MaterialToolbar toolbarRealtyAdd = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRealtyAdd == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all three lookups succeed, so a wrong root
      // type throws ClassCastException.
      return new FragmentRealtyFormBinding((ConstraintLayout) rootView, pagerRealtyForm,
          progressRealtyAdd, toolbarRealtyAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
