/*
 * Gives typed access to the building_details_description layout: a MaterialCardView with a read
 * button, a body text view and a title text view. inflate builds the tree and bind fills the three
 * public final fields by id lookup under the root. bind throws NullPointerException naming the
 * missing id if any child is absent. The binding has no further state or behavior; all interaction
 * goes through the exposed views.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class BuildingDetailsDescriptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnBuildingDetailsInfoRead;

  @NonNull
  public final MaterialTextView tvBuildingDetailsInfo;

  @NonNull
  public final MaterialTextView tvBuildingDetailsInfoTitle;

  private BuildingDetailsDescriptionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnBuildingDetailsInfoRead,
      @NonNull MaterialTextView tvBuildingDetailsInfo,
      @NonNull MaterialTextView tvBuildingDetailsInfoTitle) {
    this.rootView = rootView;
    this.btnBuildingDetailsInfoRead = btnBuildingDetailsInfoRead;
    this.tvBuildingDetailsInfo = tvBuildingDetailsInfo;
    this.tvBuildingDetailsInfoTitle = tvBuildingDetailsInfoTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuildingDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuildingDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is the card, not the parent; attaching, if
    // asked for, follows through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.building_details_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuildingDetailsDescriptionBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups search below rootView, so a layout whose root carried one of these ids would not
      // satisfy them.
      id = R.id.btnBuildingDetailsInfoRead;
      MaterialButton btnBuildingDetailsInfoRead = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingDetailsInfoRead == null) {
        break missingId;
      }

      id = R.id.tvBuildingDetailsInfo;
      MaterialTextView tvBuildingDetailsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingDetailsInfo == null) {
        break missingId;
      }

      // The two text views share a type, so only their distinct ids keep the body and the title
      // from being swapped.
      id = R.id.tvBuildingDetailsInfoTitle;
      MaterialTextView tvBuildingDetailsInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingDetailsInfoTitle == null) {
        break missingId;
      }

      return new BuildingDetailsDescriptionBinding((MaterialCardView) rootView,
          btnBuildingDetailsInfoRead, tvBuildingDetailsInfo, tvBuildingDetailsInfoTitle);
    }
    // Reached only by break: for example, with the button and body present but no title, id is
    // R.id.tvBuildingDetailsInfoTitle and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
