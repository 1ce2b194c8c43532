/*
 * Binds the nine views that the fragment_sheet_filter_geo_objects layout must contain, plus its
 * CoordinatorLayout root, to typed fields. inflate is a convenience front end: it inflates the
 * layout, optionally adds the root to a parent, then delegates to bind. bind is the single path to
 * an instance; it either returns a binding with every field set or throws, naming the first id it
 * could not find. Fields are final and assigned once in the constructor, so a binding cannot be
 * repointed to another hierarchy; binding a fresh hierarchy means calling bind again.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetFilterGeoObjectsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnFilterGeoObjectsBack;

  @NonNull
  public final MaterialButton btnFilterGeoObjectsClose;

  @NonNull
  public final TextInputEditText inputFilterGeoObjects;

  @NonNull
  public final RecyclerView rvFilterGeoObjectsList;

  @NonNull
  public final MaterialTextView tvFilterGeoObjectParent;

  @NonNull
  public final MaterialTextView tvFilterGeoObjectsEmpty;

  @NonNull
  public final View viewAlphaBg;

  @NonNull
  public final View viewTopMargin;

  /**
   * Parameters arrive in the same order bind looked them up; the constructor only assigns them and
   * performs no checks of its own.
   */
  private FragmentSheetFilterGeoObjectsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout behaviorContainer,
      @NonNull MaterialButton btnFilterGeoObjectsBack,
      @NonNull MaterialButton btnFilterGeoObjectsClose,
      @NonNull TextInputEditText inputFilterGeoObjects,
      @NonNull RecyclerView rvFilterGeoObjectsList,
      @NonNull MaterialTextView tvFilterGeoObjectParent,
      @NonNull MaterialTextView tvFilterGeoObjectsEmpty, @NonNull View viewAlphaBg,
      @NonNull View viewTopMargin) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnFilterGeoObjectsBack = btnFilterGeoObjectsBack;
    this.btnFilterGeoObjectsClose = btnFilterGeoObjectsClose;
    this.inputFilterGeoObjects = inputFilterGeoObjects;
    this.rvFilterGeoObjectsList = rvFilterGeoObjectsList;
    this.tvFilterGeoObjectParent = tvFilterGeoObjectParent;
    this.tvFilterGeoObjectsEmpty = tvFilterGeoObjectsEmpty;
    this.viewAlphaBg = viewAlphaBg;
    this.viewTopMargin = viewTopMargin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the exact view passed to bind, narrowed to CoordinatorLayout by the cast done there.
    return rootView;
  }

  @NonNull
  public static FragmentSheetFilterGeoObjectsBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetFilterGeoObjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params only; if attachToParent is true, parent must be
    // non-null or the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sheet_filter_geo_objects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws while the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSheetFilterGeoObjectsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // If several views are missing, fixing the one named in the exception may only reveal the next
    // one in this order on the following run.
    missingId: {
      id = R.id.behaviorContainer;
      ConstraintLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnFilterGeoObjectsBack;
      MaterialButton btnFilterGeoObjectsBack = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterGeoObjectsBack == null) {
        break missingId;
      }

      id = R.id.btnFilterGeoObjectsClose;
      MaterialButton btnFilterGeoObjectsClose = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterGeoObjectsClose == null) {
        break missingId;
      }

      id = R.id.inputFilterGeoObjects;
      TextInputEditText inputFilterGeoObjects = ViewBindings.findChildViewById(rootView, id);
      if (inputFilterGeoObjects == null) {
        break missingId;
      }

      id = R.id.rvFilterGeoObjectsList;
      RecyclerView rvFilterGeoObjectsList = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterGeoObjectsList == null) {
        break missingId;
      }

      id = R.id.tvFilterGeoObjectParent;
      MaterialTextView tvFilterGeoObjectParent = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterGeoObjectParent == null) {
        break missingId;
      }

      id = R.id.tvFilterGeoObjectsEmpty;
      MaterialTextView tvFilterGeoObjectsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterGeoObjectsEmpty == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      id = R.id.viewTopMargin;
      View viewTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewTopMargin == null) {
        break missingId;
      }

      // Reached only if none of the nine lookups broke out of the block.
      return new FragmentSheetFilterGeoObjectsBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnFilterGeoObjectsBack, btnFilterGeoObjectsClose, inputFilterGeoObjects,
          rvFilterGeoObjectsList, tvFilterGeoObjectParent, tvFilterGeoObjectsEmpty, viewAlphaBg,
          viewTopMargin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The view is absent rather than dereferenced as null, yet the signal is a
    // NullPointerException whose message carries the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
