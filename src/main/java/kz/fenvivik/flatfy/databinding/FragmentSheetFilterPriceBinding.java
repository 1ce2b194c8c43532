/*
 * Binds the seventeen views required by the fragment_sheet_filter_price layout, plus its
 * CoordinatorLayout root, to typed, non-null fields. Besides ordinary widgets these include the
 * ConstraintLayout helpers Barrier and Group, which bind must find by id like any other view.
 * inflate builds the hierarchy and forwards its root to bind; bind resolves every id in order and
 * constructs the binding only after all succeed, otherwise throwing with the first missing id's
 * name. The binding keeps no state beyond these references.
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
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetFilterPriceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A Barrier is a View subclass, so it is found and held like any widget; bind fails if the
   * layout drops it, even though it is a layout helper rather than a widget.
   */
  @NonNull
  public final Barrier barrierFilterPrices;

  /**
   * The id behaviorContainer resolves to a MaterialCardView in this layout; a view of another
   * class under that id makes bind throw ClassCastException.
   */
  @NonNull
  public final MaterialCardView behaviorContainer;

  @NonNull
  public final MaterialButton btnFilterPriceApply;

  @NonNull
  public final MaterialButton btnFilterPriceCurrencyNotUsd;

  @NonNull
  public final MaterialButton btnFilterPriceCurrencyUsd;

  /**
   * The type comes from com.github.mikephil.charting, so this layout cannot inflate or bind
   * without that library on the classpath.
   */
  @NonNull
  public final BarChart chartFilterSlider;

  /**
   * A Group is another ConstraintLayout helper; like the Barrier, it must be present by id for
   * bind to succeed.
   */
  @NonNull
  public final Group groupFilterPriceCurrencyToggle;

  @NonNull
  public final TextInputEditText inputFilterPriceFrom;

  @NonNull
  public final TextInputEditText inputFilterPriceTo;

  /**
   * The TextInputLayout wrappers and their inner TextInputEditText fields are separate lookups, so
   * each pair contributes two required ids.
   */
  @NonNull
  public final TextInputLayout layoutFilterPriceFrom;

  @NonNull
  public final TextInputLayout layoutFilterPriceTo;

  @NonNull
  public final RangeSlider sliderRangeFilterPrice;

  @NonNull
  public final TabLayout tabLayoutFilterPriceType;

  @NonNull
  public final MaterialTextView tvFilterPriceResult;

  @NonNull
  public final MaterialTextView tvFilterPriceTitle;

  @NonNull
  public final View viewAlphaBg;

  @NonNull
  public final View viewFilterPricesDivider;

  /**
   * Eighteen arguments including the root, in the order bind found them; nothing is validated here
   * because bind has already excluded nulls.
   */
  private FragmentSheetFilterPriceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Barrier barrierFilterPrices, @NonNull MaterialCardView behaviorContainer,
      @NonNull MaterialButton btnFilterPriceApply,
      @NonNull MaterialButton btnFilterPriceCurrencyNotUsd,
      @NonNull MaterialButton btnFilterPriceCurrencyUsd, @NonNull BarChart chartFilterSlider,
      @NonNull Group groupFilterPriceCurrencyToggle, @NonNull TextInputEditText inputFilterPriceFrom,
      @NonNull TextInputEditText inputFilterPriceTo,
      @NonNull TextInputLayout layoutFilterPriceFrom,
      @NonNull TextInputLayout layoutFilterPriceTo,
      @NonNull RangeSlider sliderRangeFilterPrice, @NonNull TabLayout tabLayoutFilterPriceType,
      @NonNull MaterialTextView tvFilterPriceResult, @NonNull MaterialTextView tvFilterPriceTitle,
      @NonNull View viewAlphaBg, @NonNull View viewFilterPricesDivider) {
    this.rootView = rootView;
    this.barrierFilterPrices = barrierFilterPrices;
    this.behaviorContainer = behaviorContainer;
    this.btnFilterPriceApply = btnFilterPriceApply;
    this.btnFilterPriceCurrencyNotUsd = btnFilterPriceCurrencyNotUsd;
    this.btnFilterPriceCurrencyUsd = btnFilterPriceCurrencyUsd;
    this.chartFilterSlider = chartFilterSlider;
    this.groupFilterPriceCurrencyToggle = groupFilterPriceCurrencyToggle;
    this.inputFilterPriceFrom = inputFilterPriceFrom;
    this.inputFilterPriceTo = inputFilterPriceTo;
    this.layoutFilterPriceFrom = layoutFilterPriceFrom;
    this.layoutFilterPriceTo = layoutFilterPriceTo;
    this.sliderRangeFilterPrice = sliderRangeFilterPrice;
    this.tabLayoutFilterPriceType = tabLayoutFilterPriceType;
    this.tvFilterPriceResult = tvFilterPriceResult;
    this.tvFilterPriceTitle = tvFilterPriceTitle;
    this.viewAlphaBg = viewAlphaBg;
    this.viewFilterPricesDivider = viewFilterPricesDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the very root passed to bind, which contains every field above as a descendant.
    return rootView;
  }

  @NonNull
  public static FragmentSheetFilterPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetFilterPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds only the root's layout params; attaching is left to the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sheet_filter_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because binding follows addView, a missing view throws after the root has already joined
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSheetFilterPriceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Lookups start with barrierFilterPrices, so if several views are missing, the order of ids
    // here, not their order in the layout, decides which name appears in the exception.
    missingId: {
      id = R.id.barrierFilterPrices;
      Barrier barrierFilterPrices = ViewBindings.findChildViewById(rootView, id);
      if (barrierFilterPrices == null) {
        break missingId;
      }

      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnFilterPriceApply;
      MaterialButton btnFilterPriceApply = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterPriceApply == null) {
        break missingId;
      }

      id = R.id.btnFilterPriceCurrencyNotUsd;
      MaterialButton btnFilterPriceCurrencyNotUsd = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterPriceCurrencyNotUsd == null) {
        break missingId;
      }

      id = R.id.btnFilterPriceCurrencyUsd;
      MaterialButton btnFilterPriceCurrencyUsd = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterPriceCurrencyUsd == null) {
        break missingId;
      }

      id = R.id.chartFilterSlider;
      BarChart chartFilterSlider = ViewBindings.findChildViewById(rootView, id);
      if (chartFilterSlider == null) {
        break missingId;
      }

      id = R.id.groupFilterPriceCurrencyToggle;
      Group groupFilterPriceCurrencyToggle = ViewBindings.findChildViewById(rootView, id);
      if (groupFilterPriceCurrencyToggle == null) {
        break missingId;
      }

      id = R.id.inputFilterPriceFrom;
      TextInputEditText inputFilterPriceFrom = ViewBindings.findChildViewById(rootView, id);
      if (inputFilterPriceFrom == null) {
        break missingId;
      }

      id = R.id.inputFilterPriceTo;
      TextInputEditText inputFilterPriceTo = ViewBindings.findChildViewById(rootView, id);
      if (inputFilterPriceTo == null) {
        break missingId;
      }

      id = R.id.layoutFilterPriceFrom;
      TextInputLayout layoutFilterPriceFrom = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterPriceFrom == null) {
        break missingId;
      }

      id = R.id.layoutFilterPriceTo;
      TextInputLayout layoutFilterPriceTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterPriceTo == null) {
        break missingId;
      }

      id = R.id.sliderRangeFilterPrice;
      RangeSlider sliderRangeFilterPrice = ViewBindings.findChildViewById(rootView, id);
      if (sliderRangeFilterPrice == null) {
        break missingId;
      }

      id = R.id.tabLayoutFilterPriceType;
      TabLayout tabLayoutFilterPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutFilterPriceType == null) {
        break missingId;
      }

      id = R.id.tvFilterPriceResult;
      MaterialTextView tvFilterPriceResult = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterPriceResult == null) {
        break missingId;
      }

      id = R.id.tvFilterPriceTitle;
      MaterialTextView tvFilterPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterPriceTitle == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      id = R.id.viewFilterPricesDivider;
      View viewFilterPricesDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterPricesDivider == null) {
        break missingId;
      }

      // Reached only if all seventeen lookups returned non-null; the cast to CoordinatorLayout
      // throws ClassCastException if the root is any other class.
      return new FragmentSheetFilterPriceBinding((CoordinatorLayout) rootView, barrierFilterPrices,
          behaviorContainer, btnFilterPriceApply, btnFilterPriceCurrencyNotUsd,
          btnFilterPriceCurrencyUsd, chartFilterSlider, groupFilterPriceCurrencyToggle,
          inputFilterPriceFrom, inputFilterPriceTo, layoutFilterPriceFrom, layoutFilterPriceTo,
          sliderRangeFilterPrice, tabLayoutFilterPriceType, tvFilterPriceResult, tvFilterPriceTitle,
          viewAlphaBg, viewFilterPricesDivider);
    }
    // Runs only after a break, when id holds the first id whose lookup returned null;
    // getResourceName throws Resources.NotFoundException instead if the root's resources do not
    // define it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
