/*
 * Gives typed, final access to the sixteen named views of the fragment_sheet_filter_area layout
 * plus its CoordinatorLayout root. The inflate overloads build the tree from that layout and hand
 * it to bind. bind looks up each view in one fixed order, stops at the first miss and throws with
 * that id's resource name. On success it passes every view to the private constructor, whose
 * parameter order must match the call in bind. The views mix platform, ConstraintLayout, Material
 * and MPAndroidChart classes, and each field keeps the exact class used for its lookup.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetFilterAreaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper, but it is still a View with an id, which is why the same
   * child lookup in bind finds it.
   */
  @NonNull
  public final Barrier barrierFilterAreas;

  @NonNull
  public final MaterialCardView behaviorContainer;

  @NonNull
  public final MaterialButton btnFilterAreaApply;

  @NonNull
  public final MaterialButton btnFilterAreaCurrencyNotUsd;

  @NonNull
  public final MaterialButton btnFilterAreaCurrencyUsd;

  @NonNull
  public final BarChart chartFilterSlider;

  /**
   * Also a ConstraintLayout helper View; ConstraintLayout applies a Group's visibility to every
   * view the Group references, so changing this field can affect views beyond it.
   */
  @NonNull
  public final Group groupFilterAreaCurrencyToggle;

  @NonNull
  public final TextInputEditText inputFilterAreaFrom;

  @NonNull
  public final TextInputEditText inputFilterAreaTo;

  @NonNull
  public final TextInputLayout layoutFilterAreaFrom;

  @NonNull
  public final TextInputLayout layoutFilterAreaTo;

  @NonNull
  public final RangeSlider sliderRangeFilterArea;

  @NonNull
  public final MaterialTextView tvFilterAreaResult;

  @NonNull
  public final MaterialTextView tvFilterAreaTitle;

  @NonNull
  public final View viewAlphaBg;

  @NonNull
  public final View viewFilterAreasDivider;

  /**
   * Stores the already resolved views without checking them. It is private, so instances come only
   * from bind, which has confirmed that every reference is non-null.
   */
  private FragmentSheetFilterAreaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Barrier barrierFilterAreas, @NonNull MaterialCardView behaviorContainer,
      @NonNull MaterialButton btnFilterAreaApply,
      @NonNull MaterialButton btnFilterAreaCurrencyNotUsd,
      @NonNull MaterialButton btnFilterAreaCurrencyUsd, @NonNull BarChart chartFilterSlider,
      @NonNull Group groupFilterAreaCurrencyToggle, @NonNull TextInputEditText inputFilterAreaFrom,
      @NonNull TextInputEditText inputFilterAreaTo, @NonNull TextInputLayout layoutFilterAreaFrom,
      @NonNull TextInputLayout layoutFilterAreaTo, @NonNull RangeSlider sliderRangeFilterArea,
      @NonNull MaterialTextView tvFilterAreaResult, @NonNull MaterialTextView tvFilterAreaTitle,
      @NonNull View viewAlphaBg, @NonNull View viewFilterAreasDivider) {
    this.rootView = rootView;
    this.barrierFilterAreas = barrierFilterAreas;
    this.behaviorContainer = behaviorContainer;
    this.btnFilterAreaApply = btnFilterAreaApply;
    this.btnFilterAreaCurrencyNotUsd = btnFilterAreaCurrencyNotUsd;
    this.btnFilterAreaCurrencyUsd = btnFilterAreaCurrencyUsd;
    this.chartFilterSlider = chartFilterSlider;
    this.groupFilterAreaCurrencyToggle = groupFilterAreaCurrencyToggle;
    this.inputFilterAreaFrom = inputFilterAreaFrom;
    this.inputFilterAreaTo = inputFilterAreaTo;
    this.layoutFilterAreaFrom = layoutFilterAreaFrom;
    this.layoutFilterAreaTo = layoutFilterAreaTo;
    this.sliderRangeFilterArea = sliderRangeFilterArea;
    this.tvFilterAreaResult = tvFilterAreaResult;
    this.tvFilterAreaTitle = tvFilterAreaTitle;
    this.viewAlphaBg = viewAlphaBg;
    this.viewFilterAreasDivider = viewFilterAreasDivider;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetFilterAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is created without parent layout params and stays detached
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetFilterAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so inflate returns the root rather than the parent, and
    // bind receives the root. When attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sheet_filter_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetFilterAreaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barrierFilterAreas;
      // findChildViewById is generic, so the declared type is checked at this assignment. If the
      // layout gives this id a view of another class, ClassCastException is thrown instead of the
      // missing-view error; the same holds for every lookup below.
      Barrier barrierFilterAreas = ViewBindings.findChildViewById(rootView, id);
      if (barrierFilterAreas == null) {
        break missingId;
      }

      id = R.id.behaviorContainer;
      // Typed MaterialCardView here but LinearLayout and ConstraintLayout in the other sheet
      // bindings, although R.id.behaviorContainer is one app-wide constant; each bind searches
      // only below its own rootView.
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnFilterAreaApply;
      MaterialButton btnFilterAreaApply = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterAreaApply == null) {
        break missingId;
      }

      id = R.id.btnFilterAreaCurrencyNotUsd;
      MaterialButton btnFilterAreaCurrencyNotUsd = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterAreaCurrencyNotUsd == null) {
        break missingId;
      }

      id = R.id.btnFilterAreaCurrencyUsd;
      MaterialButton btnFilterAreaCurrencyUsd = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterAreaCurrencyUsd == null) {
        break missingId;
      }

      id = R.id.chartFilterSlider;
      BarChart chartFilterSlider = ViewBindings.findChildViewById(rootView, id);
      if (chartFilterSlider == null) {
        break missingId;
      }

      id = R.id.groupFilterAreaCurrencyToggle;
      Group groupFilterAreaCurrencyToggle = ViewBindings.findChildViewById(rootView, id);
      if (groupFilterAreaCurrencyToggle == null) {
        break missingId;
      }

      id = R.id.inputFilterAreaFrom;
      TextInputEditText inputFilterAreaFrom = ViewBindings.findChildViewById(rootView, id);
      if (inputFilterAreaFrom == null) {
        break missingId;
      }

      id = R.id.inputFilterAreaTo;
      TextInputEditText inputFilterAreaTo = ViewBindings.findChildViewById(rootView, id);
      if (inputFilterAreaTo == null) {
        break missingId;
      }

      id = R.id.layoutFilterAreaFrom;
      TextInputLayout layoutFilterAreaFrom = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterAreaFrom == null) {
        break missingId;
      }

      id = R.id.layoutFilterAreaTo;
      TextInputLayout layoutFilterAreaTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterAreaTo == null) {
        break missingId;
      }

      id = R.id.sliderRangeFilterArea;
      RangeSlider sliderRangeFilterArea = ViewBindings.findChildViewById(rootView, id);
      if (sliderRangeFilterArea == null) {
        break missingId;
      }

      id = R.id.tvFilterAreaResult;
      MaterialTextView tvFilterAreaResult = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterAreaResult == null) {
        break missingId;
      }

      id = R.id.tvFilterAreaTitle;
      MaterialTextView tvFilterAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterAreaTitle == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      id = R.id.viewFilterAreasDivider;
      View viewFilterAreasDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterAreasDivider == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several parameters share a type: three
      // MaterialButtons, two TextInputEditTexts, two TextInputLayouts, two MaterialTextViews and
      // two Views. Swapping two of the same type would still compile but bind the wrong views.
      return new FragmentSheetFilterAreaBinding((CoordinatorLayout) rootView, barrierFilterAreas,
          behaviorContainer, btnFilterAreaApply, btnFilterAreaCurrencyNotUsd,
          btnFilterAreaCurrencyUsd, chartFilterSlider, groupFilterAreaCurrencyToggle,
          inputFilterAreaFrom, inputFilterAreaTo, layoutFilterAreaFrom, layoutFilterAreaTo,
          sliderRangeFilterArea, tvFilterAreaResult, tvFilterAreaTitle, viewAlphaBg,
          viewFilterAreasDivider);
    }
    // When several views are missing, only the first in the order above is named. For example,
    // with both chartFilterSlider and viewFilterAreasDivider absent, the block exits at
    // chartFilterSlider, id holds R.id.chartFilterSlider, and the message ends with its name in
    // the package:id/chartFilterSlider form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
