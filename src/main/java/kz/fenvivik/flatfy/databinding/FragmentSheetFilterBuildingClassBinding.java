/*
 * Gives typed, final access to the views of layout fragment_sheet_filter_building_class: a card,
 * an apply button, four check boxes, a title and viewAlphaBg. Both inflate overloads build the
 * tree and hand it to bind, which is the only path to the private constructor. bind resolves each
 * required id in a fixed order before anything is stored. An instance holds nothing but these
 * references, so it is usable for as long as the inflated tree is.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetFilterBuildingClassBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as MaterialCardView; bind assigns the generic lookup result to this type, so a layout
   * using another class for this id throws ClassCastException inside bind.
   */
  @NonNull
  public final MaterialCardView behaviorContainer;

  @NonNull
  public final MaterialButton btnFilterBuildingClassApply;

  @NonNull
  public final MaterialCheckBox checkFilterBuildingClassBusiness;

  @NonNull
  public final MaterialCheckBox checkFilterBuildingClassComfort;

  @NonNull
  public final MaterialCheckBox checkFilterBuildingClassEconomy;

  @NonNull
  public final MaterialCheckBox checkFilterBuildingClassElite;

  @NonNull
  public final MaterialTextView tvFilterBuildingClassTitle;

  @NonNull
  public final View viewAlphaBg;

  /**
   * Private so every instance has passed bind's null checks; arguments are stored as given.
   */
  private FragmentSheetFilterBuildingClassBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView behaviorContainer,
      @NonNull MaterialButton btnFilterBuildingClassApply,
      @NonNull MaterialCheckBox checkFilterBuildingClassBusiness,
      @NonNull MaterialCheckBox checkFilterBuildingClassComfort,
      @NonNull MaterialCheckBox checkFilterBuildingClassEconomy,
      @NonNull MaterialCheckBox checkFilterBuildingClassElite,
      @NonNull MaterialTextView tvFilterBuildingClassTitle, @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnFilterBuildingClassApply = btnFilterBuildingClassApply;
    this.checkFilterBuildingClassBusiness = checkFilterBuildingClassBusiness;
    this.checkFilterBuildingClassComfort = checkFilterBuildingClassComfort;
    this.checkFilterBuildingClassEconomy = checkFilterBuildingClassEconomy;
    this.checkFilterBuildingClassElite = checkFilterBuildingClassElite;
    this.tvFilterBuildingClassTitle = tvFilterBuildingClassTitle;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetFilterBuildingClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is left detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetFilterBuildingClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build fitting layout params for the root;
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_sheet_filter_building_class, parent, false);
    if (attachToParent) {
      // Runs when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetFilterBuildingClassBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Views are checked in field order, so if both btnFilterBuildingClassApply and
    // checkFilterBuildingClassElite are absent, the message names the button.
    missingId: {
      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnFilterBuildingClassApply;
      MaterialButton btnFilterBuildingClassApply = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterBuildingClassApply == null) {
        break missingId;
      }

      id = R.id.checkFilterBuildingClassBusiness;
      MaterialCheckBox checkFilterBuildingClassBusiness = ViewBindings.findChildViewById(rootView, id);
      if (checkFilterBuildingClassBusiness == null) {
        break missingId;
      }

      id = R.id.checkFilterBuildingClassComfort;
      MaterialCheckBox checkFilterBuildingClassComfort = ViewBindings.findChildViewById(rootView, id);
      if (checkFilterBuildingClassComfort == null) {
        break missingId;
      }

      id = R.id.checkFilterBuildingClassEconomy;
      MaterialCheckBox checkFilterBuildingClassEconomy = ViewBindings.findChildViewById(rootView, id);
      if (checkFilterBuildingClassEconomy == null) {
        break missingId;
      }

      id = R.id.checkFilterBuildingClassElite;
      MaterialCheckBox checkFilterBuildingClassElite = ViewBindings.findChildViewById(rootView, id);
      if (checkFilterBuildingClassElite == null) {
        break missingId;
      }

      id = R.id.tvFilterBuildingClassTitle;
      MaterialTextView tvFilterBuildingClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterBuildingClassTitle == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a CoordinatorLayout, even once all eight child
      // lookups have succeeded.
      return new FragmentSheetFilterBuildingClassBinding((CoordinatorLayout) rootView,
          behaviorContainer, btnFilterBuildingClassApply, checkFilterBuildingClassBusiness,
          checkFilterBuildingClassComfort, checkFilterBuildingClassEconomy,
          checkFilterBuildingClassElite, tvFilterBuildingClassTitle, viewAlphaBg);
    }
    // Reached only through a break, so id is the first missing resource; getResourceName expands
    // it to the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
