/*
 * Binds the fragment_onboard_step_language layout, whose root is a single RecyclerView; that root
 * is both rootView and rvOnBoardLanguageList, so the two fields point to the same object.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kz.fenvivik.flatfy.R;

public final class FragmentOnboardStepLanguageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvOnBoardLanguageList;

  private FragmentOnboardStepLanguageBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvOnBoardLanguageList) {
    this.rootView = rootView;
    this.rvOnBoardLanguageList = rvOnBoardLanguageList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardStepLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardStepLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the RecyclerView itself, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_onboard_step_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardStepLanguageBinding bind(@NonNull View rootView) {
    // There are no children to look up, so this is the only check; a cast of null would pass
    // without error and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    RecyclerView rvOnBoardLanguageList = (RecyclerView) rootView;

    return new FragmentOnboardStepLanguageBinding((RecyclerView) rootView,
        rvOnBoardLanguageList);
  }
}
