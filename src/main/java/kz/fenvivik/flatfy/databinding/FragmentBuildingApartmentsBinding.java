/*
 * Binds the fragment_building_apartments layout: a back control, a horizontal scroll view with a
 * tab container, and a ViewPager2, all held in final fields under a ConstraintLayout root. inflate
 * inflates the layout and delegates to bind, which requires all four children and throws on the
 * first one that is absent.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentBuildingApartmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialTextView, so the element with this ID must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView btnBack;

  @NonNull
  public final LinearLayout containerBuildingApartmentsTabs;

  @NonNull
  public final ViewPager2 pagerBuildingApartments;

  @NonNull
  public final HorizontalScrollView scrollBuildingApartmentsTabs;

  private FragmentBuildingApartmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnBack, @NonNull LinearLayout containerBuildingApartmentsTabs,
      @NonNull ViewPager2 pagerBuildingApartments,
      @NonNull HorizontalScrollView scrollBuildingApartmentsTabs) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.containerBuildingApartmentsTabs = containerBuildingApartmentsTabs;
    this.pagerBuildingApartments = pagerBuildingApartments;
    this.scrollBuildingApartmentsTabs = scrollBuildingApartmentsTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuildingApartmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuildingApartmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the inflated root, not parent; parent only
    // supplies layout params until addView attaches the root, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_building_apartments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuildingApartmentsBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups in declared order; the first null breaks out with id still set, so a tree
    // without pagerBuildingApartments fails there even if scrollBuildingApartmentsTabs is also
    // missing.
    missingId: {
      id = R.id.btnBack;
      MaterialTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.containerBuildingApartmentsTabs;
      LinearLayout containerBuildingApartmentsTabs = ViewBindings.findChildViewById(rootView, id);
      if (containerBuildingApartmentsTabs == null) {
        break missingId;
      }

      id = R.id.pagerBuildingApartments;
      ViewPager2 pagerBuildingApartments = ViewBindings.findChildViewById(rootView, id);
      if (pagerBuildingApartments == null) {
        break missingId;
      }

      id = R.id.scrollBuildingApartmentsTabs;
      HorizontalScrollView scrollBuildingApartmentsTabs = ViewBindings.findChildViewById(rootView, id);
      if (scrollBuildingApartmentsTabs == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all four
      // children were found.
      return new FragmentBuildingApartmentsBinding((ConstraintLayout) rootView, btnBack,
          containerBuildingApartmentsTabs, pagerBuildingApartments, scrollBuildingApartmentsTabs);
    }
    // Resolves the failing ID to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
