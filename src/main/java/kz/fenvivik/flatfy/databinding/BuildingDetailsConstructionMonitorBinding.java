/*
 * Gives typed access to the building_details_construction_monitor layout: a MaterialCardView
 * holding a RecyclerView and a MaterialTextView. inflate creates the view tree and hands it to
 * bind; bind can also wrap a tree that already exists. Both children must be present, or bind
 * throws NullPointerException with the resource name of the first one it could not find. Once
 * built, the binding only holds references, and getRoot returns the card.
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

public final class BuildingDetailsConstructionMonitorBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView rvBuildingDetailsConstructionMonitor;

  @NonNull
  public final MaterialTextView tvBuildingDetailsConstructionMonitor;

  private BuildingDetailsConstructionMonitorBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView rvBuildingDetailsConstructionMonitor,
      @NonNull MaterialTextView tvBuildingDetailsConstructionMonitor) {
    this.rootView = rootView;
    this.rvBuildingDetailsConstructionMonitor = rvBuildingDetailsConstructionMonitor;
    this.tvBuildingDetailsConstructionMonitor = tvBuildingDetailsConstructionMonitor;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuildingDetailsConstructionMonitorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without container layout params, which suits callers
    // that attach it themselves later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuildingDetailsConstructionMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the card itself; attaching is done afterwards
    // by addView only when requested.
    View root = inflater.inflate(R.layout.building_details_construction_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuildingDetailsConstructionMonitorBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // The RecyclerView is checked before the text view, so if both are absent the error names the
    // RecyclerView's id.
    missingId: {
      id = R.id.rvBuildingDetailsConstructionMonitor;
      RecyclerView rvBuildingDetailsConstructionMonitor = ViewBindings.findChildViewById(rootView, id);
      if (rvBuildingDetailsConstructionMonitor == null) {
        break missingId;
      }

      id = R.id.tvBuildingDetailsConstructionMonitor;
      MaterialTextView tvBuildingDetailsConstructionMonitor = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingDetailsConstructionMonitor == null) {
        break missingId;
      }

      return new BuildingDetailsConstructionMonitorBinding((MaterialCardView) rootView,
          rvBuildingDetailsConstructionMonitor, tvBuildingDetailsConstructionMonitor);
    }
    // Example: a card holding the RecyclerView but no text view leaves id at
    // R.id.tvBuildingDetailsConstructionMonitor, and that resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
