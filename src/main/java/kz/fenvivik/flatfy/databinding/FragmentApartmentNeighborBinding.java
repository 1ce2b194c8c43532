/*
 * Binds the fragment_apartment_neighbor layout: a ConstraintLayout root holding a back control, a
 * loading animation, a RecyclerView and a nested failure-state layout. inflate creates the views
 * and passes the root to bind, which resolves each child by id in a fixed order. The failure child
 * is wrapped in its own StateFailureBinding before the remaining children are looked up. A missing
 * id ends the search with a NullPointerException that names it, so the constructor receives only
 * non-null views.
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

public final class FragmentApartmentNeighborBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnBack;

  /**
   * Holds the nested binding for the included failure layout rather than the raw view, so callers
   * reach that layout's children through it.
   */
  @NonNull
  public final StateFailureBinding failureNeighborRealties;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final RecyclerView rvNeighborRealties;

  private FragmentApartmentNeighborBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnBack, @NonNull StateFailureBinding failureNeighborRealties,
      @NonNull LottieAnimationView lottieLoading, @NonNull RecyclerView rvNeighborRealties) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.failureNeighborRealties = failureNeighborRealties;
    this.lottieLoading = lottieLoading;
    this.rvNeighborRealties = rvNeighborRealties;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApartmentNeighborBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApartmentNeighborBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated root instead of the parent, while still
    // letting the parent shape its layout params. attachToParent true needs a non-null parent for
    // the addView call below.
    View root = inflater.inflate(R.layout.fragment_apartment_neighbor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApartmentNeighborBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    missingId: {
      id = R.id.btnBack;
      MaterialTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.failureNeighborRealties;
      View failureNeighborRealties = ViewBindings.findChildViewById(rootView, id);
      if (failureNeighborRealties == null) {
        break missingId;
      }
      // The included view is bound right after it is found and before lottieLoading is looked up.
      // Anything StateFailureBinding.bind throws passes straight out of this method without
      // reaching the missing-id message.
      StateFailureBinding binding_failureNeighborRealties = StateFailureBinding.bind(failureNeighborRealties);

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.rvNeighborRealties;
      RecyclerView rvNeighborRealties = ViewBindings.findChildViewById(rootView, id);
      if (rvNeighborRealties == null) {
        break missingId;
      }

      return new FragmentApartmentNeighborBinding((ConstraintLayout) rootView, btnBack,
          binding_failureNeighborRealties, lottieLoading, rvNeighborRealties);
    }
    // Example: if the RecyclerView id is absent, every earlier lookup succeeded, id still equals
    // R.id.rvNeighborRealties here, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
