/*
 * Holds typed references to the views of the building realties layout: a back control, a loading
 * animation, a list, and an embedded failure-state section. inflate creates the layout and passes
 * its root to bind, which looks up each required child in a fixed sequence and builds the binding
 * only when all are present. If a child is missing, bind throws a NullPointerException naming its
 * id. The failure section is stored as its own StateFailureBinding, so its inner views are reached
 * through that nested binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentBuildingRealtiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnBack;

  /**
   * A nested binding, not a view: bind wraps the view found under failureBuildingRealties in a
   * StateFailureBinding.
   */
  @NonNull
  public final StateFailureBinding failureBuildingRealties;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final RecyclerView rvBuildingRealties;

  private FragmentBuildingRealtiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnBack,
      @NonNull StateFailureBinding failureBuildingRealties,
      @NonNull LottieAnimationView lottieLoading, @NonNull RecyclerView rvBuildingRealties) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.failureBuildingRealties = failureBuildingRealties;
    this.lottieLoading = lottieLoading;
    this.rvBuildingRealties = rvBuildingRealties;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuildingRealtiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuildingRealtiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's own ConstraintLayout, which
    // bind casts; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_building_realties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuildingRealtiesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnBack;
      MaterialTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.failureBuildingRealties;
      View failureBuildingRealties = ViewBindings.findChildViewById(rootView, id);
      if (failureBuildingRealties == null) {
        break missingId;
      }
      // Runs only after the null check above, so StateFailureBinding.bind never receives null, and
      // it runs before the remaining lookups in this method.
      StateFailureBinding binding_failureBuildingRealties = StateFailureBinding.bind(failureBuildingRealties);

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.rvBuildingRealties;
      RecyclerView rvBuildingRealties = ViewBindings.findChildViewById(rootView, id);
      if (rvBuildingRealties == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a root of another type raises
      // ClassCastException rather than the missing-id exception.
      return new FragmentBuildingRealtiesBinding((ConstraintLayout) rootView, btnBack,
          binding_failureBuildingRealties, lottieLoading, rvBuildingRealties);
    }
    // id holds the last value assigned before the break. For example, if lottieLoading is absent,
    // the name of R.id.lottieLoading ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
