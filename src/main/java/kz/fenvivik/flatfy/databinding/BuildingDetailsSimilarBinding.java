/*
 * Gives typed access to the building_details_similar layout: a MaterialCardView holding a
 * RecyclerView and a title MaterialTextView. inflate produces the view tree and passes it to bind,
 * which finds both children by id and builds the binding. If either child is missing, bind throws
 * NullPointerException naming the first missing id instead of returning. The fields are final, so
 * a binding keeps the views it found when it was created.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class BuildingDetailsSimilarBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView rvBuildingDetailsSimilar;

  @NonNull
  public final MaterialTextView tvBuildingDetailsSimilarTitle;

  private BuildingDetailsSimilarBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView rvBuildingDetailsSimilar,
      @NonNull MaterialTextView tvBuildingDetailsSimilarTitle) {
    this.rootView = rootView;
    this.rvBuildingDetailsSimilar = rvBuildingDetailsSimilar;
    this.tvBuildingDetailsSimilarTitle = tvBuildingDetailsSimilarTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuildingDetailsSimilarBinding inflate(@NonNull LayoutInflater inflater) {
    // Using a null parent and false means the root gets no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuildingDetailsSimilarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.building_details_similar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuildingDetailsSimilarBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // The RecyclerView is looked up first, so if both children are absent the error names the
    // RecyclerView's id.
    missingId: {
      id = R.id.rvBuildingDetailsSimilar;
      RecyclerView rvBuildingDetailsSimilar = ViewBindings.findChildViewById(rootView, id);
      if (rvBuildingDetailsSimilar == null) {
        break missingId;
      }

      id = R.id.tvBuildingDetailsSimilarTitle;
      MaterialTextView tvBuildingDetailsSimilarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingDetailsSimilarTitle == null) {
        break missingId;
      }

      return new BuildingDetailsSimilarBinding((MaterialCardView) rootView,
          rvBuildingDetailsSimilar, tvBuildingDetailsSimilarTitle);
    }
    // The code after the block runs only on a break. For example, when the title is missing, id is
    // R.id.tvBuildingDetailsSimilarTitle and the thrown message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
