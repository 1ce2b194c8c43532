/*
 * Collects the views of the fragment_realty_add layout, whose root is a FrameLayout: a
 * LinearLayout container, two Lottie animation views, a PinnedScrollView and a step-count text.
 * inflate creates the tree from the layout resource and passes the root to bind, which also
 * accepts views inflated elsewhere. bind fetches the five children by id in the order of the
 * fields and builds the binding only after every one is found. The first missing child stops the
 * sequence and produces a NullPointerException carrying that child's resource name.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.PinnedScrollView;

public final class FragmentRealtyAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both Lottie fields share a type but have distinct ids, lottieLoading and lottiePublishing, and
   * are checked separately in bind.
   */
  @NonNull
  public final LinearLayout containerRealtyAdd;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final LottieAnimationView lottiePublishing;

  @NonNull
  public final PinnedScrollView scrollRealtyAdd;

  @NonNull
  public final MaterialTextView tvRealtyAddStepCount;

  private FragmentRealtyAddBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerRealtyAdd, @NonNull LottieAnimationView lottieLoading,
      @NonNull LottieAnimationView lottiePublishing, @NonNull PinnedScrollView scrollRealtyAdd,
      @NonNull MaterialTextView tvRealtyAddStepCount) {
    this.rootView = rootView;
    this.containerRealtyAdd = containerRealtyAdd;
    this.lottieLoading = lottieLoading;
    this.lottiePublishing = lottiePublishing;
    this.scrollRealtyAdd = scrollRealtyAdd;
    this.tvRealtyAddStepCount = tvRealtyAddStepCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealtyAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealtyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, not by the inflater, so a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_realty_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealtyAddBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup just attempted, which is what the code after the block
    // reports.
    int id;
    missingId: {
      id = R.id.containerRealtyAdd;
      LinearLayout containerRealtyAdd = ViewBindings.findChildViewById(rootView, id);
      if (containerRealtyAdd == null) {
        break missingId;
      }

      // If containerRealtyAdd is found but lottieLoading is not, the break fires here and
      // lottiePublishing, scrollRealtyAdd and tvRealtyAddStepCount are never searched.
      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.lottiePublishing;
      LottieAnimationView lottiePublishing = ViewBindings.findChildViewById(rootView, id);
      if (lottiePublishing == null) {
        break missingId;
      }

      id = R.id.scrollRealtyAdd;
      PinnedScrollView scrollRealtyAdd = ViewBindings.findChildViewById(rootView, id);
      if (scrollRealtyAdd == null) {
        break missingId;
      }

      id = R.id.tvRealtyAddStepCount;
      MaterialTextView tvRealtyAddStepCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddStepCount == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all five children resolved; a different root
      // type gives ClassCastException instead of the missing-view message.
      return new FragmentRealtyAddBinding((FrameLayout) rootView, containerRealtyAdd, lottieLoading,
          lottiePublishing, scrollRealtyAdd, tvRealtyAddStepCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
