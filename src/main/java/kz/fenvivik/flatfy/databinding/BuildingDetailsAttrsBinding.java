/*
 * Gives typed access to the building_details_attrs layout: a MaterialCardView with a button, a
 * RecyclerView and a title MaterialTextView. Inflation goes through inflate and then bind, or bind
 * alone for an existing view. bind finds the three children in a fixed order and either builds the
 * binding or throws NullPointerException naming the first id it could not find. The fields are
 * final and set once, so they keep pointing at the views found at bind time.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class BuildingDetailsAttrsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnBuildingDetailsShowAttrs;

  @NonNull
  public final RecyclerView rvBuildingDetailsAttrs;

  @NonNull
  public final MaterialTextView tvBuildingDetailsAttrsTitle;

  private BuildingDetailsAttrsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnBuildingDetailsShowAttrs,
      @NonNull RecyclerView rvBuildingDetailsAttrs,
      @NonNull MaterialTextView tvBuildingDetailsAttrsTitle) {
    this.rootView = rootView;
    this.btnBuildingDetailsShowAttrs = btnBuildingDetailsShowAttrs;
    this.rvBuildingDetailsAttrs = rvBuildingDetailsAttrs;
    this.tvBuildingDetailsAttrsTitle = tvBuildingDetailsAttrsTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Narrows ViewBinding's View return type to MaterialCardView, so callers can use card methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static BuildingDetailsAttrsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuildingDetailsAttrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the root is added to it below only
    // if attachToParent is true, and a null parent in that case throws on addView.
    View root = inflater.inflate(R.layout.building_details_attrs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuildingDetailsAttrsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnBuildingDetailsShowAttrs;
      MaterialButton btnBuildingDetailsShowAttrs = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingDetailsShowAttrs == null) {
        break missingId;
      }

      id = R.id.rvBuildingDetailsAttrs;
      RecyclerView rvBuildingDetailsAttrs = ViewBindings.findChildViewById(rootView, id);
      if (rvBuildingDetailsAttrs == null) {
        break missingId;
      }

      id = R.id.tvBuildingDetailsAttrsTitle;
      MaterialTextView tvBuildingDetailsAttrsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingDetailsAttrsTitle == null) {
        break missingId;
      }

      // The cast to MaterialCardView runs only after all three children are found, so a root of
      // another type that does contain all three ids fails with ClassCastException, not with the
      // missing-view message.
      return new BuildingDetailsAttrsBinding((MaterialCardView) rootView,
          btnBuildingDetailsShowAttrs, rvBuildingDetailsAttrs, tvBuildingDetailsAttrsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
