/*
 * Binds the fragment_onboard_step_location layout: a LinearLayout root with four required
 * children, a LoadingButton, two MaterialButtons and a MaterialTextView. inflate creates the view
 * tree and passes its root to bind. bind looks the children up by id in field order and constructs
 * the binding only when each is found; otherwise it throws naming the first missing id.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.LoadingButton;

public final class FragmentOnboardStepLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LoadingButton, so the view with this id in the layout must be that class or a
   * subclass; the lookup result is assigned straight to this type.
   */
  @NonNull
  public final LoadingButton btnOnBoardLocationAllowOrNext;

  @NonNull
  public final MaterialButton btnOnBoardLocationForceUnavailable;

  @NonNull
  public final MaterialButton btnOnBoardLocationManual;

  @NonNull
  public final MaterialTextView tvOnBoardStepTitle;

  private FragmentOnboardStepLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingButton btnOnBoardLocationAllowOrNext,
      @NonNull MaterialButton btnOnBoardLocationForceUnavailable,
      @NonNull MaterialButton btnOnBoardLocationManual,
      @NonNull MaterialTextView tvOnBoardStepTitle) {
    this.rootView = rootView;
    this.btnOnBoardLocationAllowOrNext = btnOnBoardLocationAllowOrNext;
    this.btnOnBoardLocationForceUnavailable = btnOnBoardLocationForceUnavailable;
    this.btnOnBoardLocationManual = btnOnBoardLocationManual;
    this.tvOnBoardStepTitle = tvOnBoardStepTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardStepLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardStepLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboard_step_location, parent, false);
    if (attachToParent) {
      // addView with no index places the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardStepLocationBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // Each step reassigns id before searching. For example, when btnOnBoardLocationManual is the
    // first absent view, the two buttons before it have been found, and the error names
    // btnOnBoardLocationManual.
    missingId: {
      id = R.id.btnOnBoardLocationAllowOrNext;
      LoadingButton btnOnBoardLocationAllowOrNext = ViewBindings.findChildViewById(rootView, id);
      if (btnOnBoardLocationAllowOrNext == null) {
        break missingId;
      }

      id = R.id.btnOnBoardLocationForceUnavailable;
      MaterialButton btnOnBoardLocationForceUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (btnOnBoardLocationForceUnavailable == null) {
        break missingId;
      }

      id = R.id.btnOnBoardLocationManual;
      MaterialButton btnOnBoardLocationManual = ViewBindings.findChildViewById(rootView, id);
      if (btnOnBoardLocationManual == null) {
        break missingId;
      }

      id = R.id.tvOnBoardStepTitle;
      MaterialTextView tvOnBoardStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnBoardStepTitle == null) {
        break missingId;
      }

      // All four lookups succeeded; the root must be a LinearLayout for this cast.
      return new FragmentOnboardStepLocationBinding((LinearLayout) rootView,
          btnOnBoardLocationAllowOrNext, btnOnBoardLocationForceUnavailable,
          btnOnBoardLocationManual, tvOnBoardStepTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the resource name: Missing required view with
    // ID: followed by the package, id/ and the entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
