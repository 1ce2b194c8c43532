/*
 * Gives typed, final access to the twenty-four named views of the fragment_sheet_filter layout and
 * to its CoordinatorLayout root; ten of them are FilterCellView instances from the app's own ui
 * package. The inflate overloads create the tree and delegate to bind. bind resolves each id under
 * the root in a fixed sequence and returns a binding only when all twenty-four are found.
 * Otherwise it throws a NullPointerException naming the first missing id. Instances are built only
 * along that path, so every public field is set to a non-null view once and never reassigned.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.FilterCellView;

public final class FragmentSheetFilterBinding implements ViewBinding {
  /**
   * This is the same object that was handed to bind, kept under its narrowed type; bind's cast
   * throws ClassCastException if the layout's top element is not a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed ConstraintLayout for this layout only. The same R.id.behaviorContainer constant is bound
   * with other classes in the other sheet bindings, so this type must follow this layout file, not
   * those.
   */
  @NonNull
  public final ConstraintLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnFilterApply;

  @NonNull
  public final MaterialButton btnFilterOfferTypeRent;

  @NonNull
  public final MaterialButton btnFilterOfferTypeSale;

  @NonNull
  public final MaterialButton btnFilterReset;

  @NonNull
  public final MaterialCardView cardFilterOfferType;

  @NonNull
  public final FilterCellView cellFilterAreaKitchen;

  @NonNull
  public final FilterCellView cellFilterAreaLiving;

  @NonNull
  public final FilterCellView cellFilterAreaTotal;

  @NonNull
  public final FilterCellView cellFilterBuildingClass;

  @NonNull
  public final FilterCellView cellFilterCity;

  @NonNull
  public final FilterCellView cellFilterDevelopers;

  @NonNull
  public final FilterCellView cellFilterEstate;

  @NonNull
  public final FilterCellView cellFilterPrice;

  @NonNull
  public final FilterCellView cellFilterReadyState;

  @NonNull
  public final FilterCellView cellFilterSeller;

  @NonNull
  public final LinearLayout containerExternalFiltersPrimary;

  @NonNull
  public final LinearLayout containerExternalFiltersSecondary;

  @NonNull
  public final ConstraintLayout layoutFilterBottomBtns;

  @NonNull
  public final NestedScrollView scrollFilter;

  @NonNull
  public final MaterialTextView tvFilterOfferTypeTitle;

  @NonNull
  public final MaterialTextView tvFilterResult;

  @NonNull
  public final View viewAlphaBg;

  @NonNull
  public final View viewTopMargin;

  private FragmentSheetFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout behaviorContainer, @NonNull MaterialButton btnFilterApply,
      @NonNull MaterialButton btnFilterOfferTypeRent,
      @NonNull MaterialButton btnFilterOfferTypeSale, @NonNull MaterialButton btnFilterReset,
      @NonNull MaterialCardView cardFilterOfferType,
      @NonNull FilterCellView cellFilterAreaKitchen, @NonNull FilterCellView cellFilterAreaLiving,
      @NonNull FilterCellView cellFilterAreaTotal, @NonNull FilterCellView cellFilterBuildingClass,
      @NonNull FilterCellView cellFilterCity, @NonNull FilterCellView cellFilterDevelopers,
      @NonNull FilterCellView cellFilterEstate, @NonNull FilterCellView cellFilterPrice,
      @NonNull FilterCellView cellFilterReadyState, @NonNull FilterCellView cellFilterSeller,
      @NonNull LinearLayout containerExternalFiltersPrimary,
      @NonNull LinearLayout containerExternalFiltersSecondary,
      @NonNull ConstraintLayout layoutFilterBottomBtns, @NonNull NestedScrollView scrollFilter,
      @NonNull MaterialTextView tvFilterOfferTypeTitle, @NonNull MaterialTextView tvFilterResult,
      @NonNull View viewAlphaBg, @NonNull View viewTopMargin) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnFilterApply = btnFilterApply;
    this.btnFilterOfferTypeRent = btnFilterOfferTypeRent;
    this.btnFilterOfferTypeSale = btnFilterOfferTypeSale;
    this.btnFilterReset = btnFilterReset;
    this.cardFilterOfferType = cardFilterOfferType;
    this.cellFilterAreaKitchen = cellFilterAreaKitchen;
    this.cellFilterAreaLiving = cellFilterAreaLiving;
    this.cellFilterAreaTotal = cellFilterAreaTotal;
    this.cellFilterBuildingClass = cellFilterBuildingClass;
    this.cellFilterCity = cellFilterCity;
    this.cellFilterDevelopers = cellFilterDevelopers;
    this.cellFilterEstate = cellFilterEstate;
    this.cellFilterPrice = cellFilterPrice;
    this.cellFilterReadyState = cellFilterReadyState;
    this.cellFilterSeller = cellFilterSeller;
    this.containerExternalFiltersPrimary = containerExternalFiltersPrimary;
    this.containerExternalFiltersSecondary = containerExternalFiltersSecondary;
    this.layoutFilterBottomBtns = layoutFilterBottomBtns;
    this.scrollFilter = scrollFilter;
    this.tvFilterOfferTypeTitle = tvFilterOfferTypeTitle;
    this.tvFilterResult = tvFilterResult;
    this.viewAlphaBg = viewAlphaBg;
    this.viewTopMargin = viewTopMargin;
  }

  /**
   * Covariant override of ViewBinding.getRoot; returns the exact object that was passed to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root takes no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so inflate returns the inflated root and not the parent,
    // and bind always receives that root. Attachment is the separate addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sheet_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this sequence and stop at the first null, so no later view is searched once
      // one is missing. Adding a view means adding both a check here and a matching constructor
      // argument.
      id = R.id.behaviorContainer;
      ConstraintLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnFilterApply;
      MaterialButton btnFilterApply = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterApply == null) {
        break missingId;
      }

      id = R.id.btnFilterOfferTypeRent;
      MaterialButton btnFilterOfferTypeRent = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterOfferTypeRent == null) {
        break missingId;
      }

      id = R.id.btnFilterOfferTypeSale;
      MaterialButton btnFilterOfferTypeSale = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterOfferTypeSale == null) {
        break missingId;
      }

      id = R.id.btnFilterReset;
      MaterialButton btnFilterReset = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterReset == null) {
        break missingId;
      }

      id = R.id.cardFilterOfferType;
      MaterialCardView cardFilterOfferType = ViewBindings.findChildViewById(rootView, id);
      if (cardFilterOfferType == null) {
        break missingId;
      }

      id = R.id.cellFilterAreaKitchen;
      // The assignment checks the found view against FilterCellView. A layout that declares
      // another class under this id throws ClassCastException here, before any later lookup runs.
      FilterCellView cellFilterAreaKitchen = ViewBindings.findChildViewById(rootView, id);
      if (cellFilterAreaKitchen == null) {
        break missingId;
      }

      id = R.id.cellFilterAreaLiving;
      FilterCellView cellFilterAreaLiving = ViewBindings.findChildViewById(rootView, id);
      if (cellFilterAreaLiving == null) {
        break missingId;
      }

      id = R.id.cellFilterAreaTotal;
      FilterCellView cellFilterAreaTotal = ViewBindings.findChildViewById(rootView, id);
      if (cellFilterAreaTotal == null) {
        break missingId;
      }

      id = R.id.cellFilterBuildingClass;
      FilterCellView cellFilterBuildingClass = ViewBindings.findChildViewById(rootView, id);
      if (cellFilterBuildingClass == null) {
        break missingId;
      }

      id = R.id.cellFilterCity;
      FilterCellView cellFilterCity = ViewBindings.findChildViewById(rootView, id);
      if (cellFilterCity == null) {
        break missingId;
      }

      id = R.id.cellFilterDevelopers;
      FilterCellView cellFilterDevelopers = ViewBindings.findChildViewById(rootView, id);
      if (cellFilterDevelopers == null) {
        break missingId;
      }

      id = R.id.cellFilterEstate;
      FilterCellView cellFilterEstate = ViewBindings.findChildViewById(rootView, id);
      if (cellFilterEstate == null) {
        break missingId;
      }

      id = R.id.cellFilterPrice;
      FilterCellView cellFilterPrice = ViewBindings.findChildViewById(rootView, id);
      if (cellFilterPrice == null) {
        break missingId;
      }

      id = R.id.cellFilterReadyState;
      FilterCellView cellFilterReadyState = ViewBindings.findChildViewById(rootView, id);
      if (cellFilterReadyState == null) {
        break missingId;
      }

      id = R.id.cellFilterSeller;
      FilterCellView cellFilterSeller = ViewBindings.findChildViewById(rootView, id);
      if (cellFilterSeller == null) {
        break missingId;
      }

      id = R.id.containerExternalFiltersPrimary;
      // Only the container itself is bound; views placed inside it at runtime are not fields of
      // this binding and need their own lookups.
      LinearLayout containerExternalFiltersPrimary = ViewBindings.findChildViewById(rootView, id);
      if (containerExternalFiltersPrimary == null) {
        break missingId;
      }

      id = R.id.containerExternalFiltersSecondary;
      LinearLayout containerExternalFiltersSecondary = ViewBindings.findChildViewById(rootView, id);
      if (containerExternalFiltersSecondary == null) {
        break missingId;
      }

      // This is the second ConstraintLayout after behaviorContainer, and the two are told apart
      // only by id, so exchanging their ids in the layout would still bind without any error.
      id = R.id.layoutFilterBottomBtns;
      ConstraintLayout layoutFilterBottomBtns = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterBottomBtns == null) {
        break missingId;
      }

      id = R.id.scrollFilter;
      NestedScrollView scrollFilter = ViewBindings.findChildViewById(rootView, id);
      if (scrollFilter == null) {
        break missingId;
      }

      id = R.id.tvFilterOfferTypeTitle;
      MaterialTextView tvFilterOfferTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterOfferTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvFilterResult;
      MaterialTextView tvFilterResult = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterResult == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      // R.id.viewAlphaBg is also bound in the other sheet bindings; because the search starts from
      // this rootView, a match here comes from this tree.
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      id = R.id.viewTopMargin;
      View viewTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewTopMargin == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Ten FilterCellView, four
      // MaterialButton, two LinearLayout, two ConstraintLayout, two MaterialTextView and two View
      // parameters share types, so a swap among them compiles but binds the wrong view.
      return new FragmentSheetFilterBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnFilterApply, btnFilterOfferTypeRent, btnFilterOfferTypeSale, btnFilterReset,
          cardFilterOfferType, cellFilterAreaKitchen, cellFilterAreaLiving, cellFilterAreaTotal,
          cellFilterBuildingClass, cellFilterCity, cellFilterDevelopers, cellFilterEstate,
          cellFilterPrice, cellFilterReadyState, cellFilterSeller, containerExternalFiltersPrimary,
          containerExternalFiltersSecondary, layoutFilterBottomBtns, scrollFilter,
          tvFilterOfferTypeTitle, tvFilterResult, viewAlphaBg, viewTopMargin);
    }
    // For example, if cellFilterCity and scrollFilter are both absent, the block exits at the
    // cellFilterCity check. id keeps R.id.cellFilterCity, scrollFilter is never looked up, and the
    // message ends with a name in the package:id/cellFilterCity form.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw leaves no partial binding behind, since no instance exists unless every lookup
    // succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
