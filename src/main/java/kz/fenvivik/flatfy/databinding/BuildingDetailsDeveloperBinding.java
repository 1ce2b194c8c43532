/*
 * Wraps the building_details_developer layout, whose root is a CellView. No children are looked
 * up, so bind only null-checks the view and casts it, and both fields end up referring to that
 * same CellView.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.CellView;

public final class BuildingDetailsDeveloperBinding implements ViewBinding {
  @NonNull
  private final CellView rootView;

  @NonNull
  public final CellView cellBuildingDetailsDeveloper;

  private BuildingDetailsDeveloperBinding(@NonNull CellView rootView,
      @NonNull CellView cellBuildingDetailsDeveloper) {
    this.rootView = rootView;
    this.cellBuildingDetailsDeveloper = cellBuildingDetailsDeveloper;
  }

  @Override
  @NonNull
  public CellView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuildingDetailsDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuildingDetailsDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.building_details_developer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuildingDetailsDeveloperBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and cellBuildingDetailsDeveloper are one object, so changes through either field
    // affect the same view. A non-null root that is not a CellView throws ClassCastException here,
    // and there is no missing-view path.
    CellView cellBuildingDetailsDeveloper = (CellView) rootView;
    return new BuildingDetailsDeveloperBinding((CellView) rootView, cellBuildingDetailsDeveloper);
  }
}
