/*
 * Binds the fragment_layout_groups layout: a ConstraintLayout root with a back text view and a
 * RecyclerView of layout groups. inflate builds the view tree and finishes in bind. bind looks up
 * each required child by id, then either returns a binding that holds all of them or throws,
 * naming the first id it could not find.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentLayoutGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnBack;

  @NonNull
  public final RecyclerView rvLayoutGroups;

  private FragmentLayoutGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnBack, @NonNull RecyclerView rvLayoutGroups) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvLayoutGroups = rvLayoutGroups;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the flag decides attaching, and true with a
    // null parent cannot work.
    View root = inflater.inflate(R.layout.fragment_layout_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutGroupsBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so after a break it still names the missing view.
    int id;
    missingId: {
      id = R.id.btnBack;
      MaterialTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rvLayoutGroups;
      RecyclerView rvLayoutGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvLayoutGroups == null) {
        break missingId;
      }

      return new FragmentLayoutGroupsBinding((ConstraintLayout) rootView, btnBack, rvLayoutGroups);
    }
    // If btnBack is found but rvLayoutGroups is not, id still holds R.id.rvLayoutGroups, and the
    // message carries that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
