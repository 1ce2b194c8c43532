/*
 * Binds item_filter_developer, a ConstraintLayout row with a MaterialCheckBox and two text views,
 * one for a name and one for a count. inflate passes the detached root to bind. bind looks up the
 * three children in order and returns a binding only when all of them exist; otherwise it throws
 * with the first missing id's resource name.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class ItemFilterDeveloperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under this id must be a MaterialCheckBox or a subclass; another widget type fails at
   * the assignment in bind.
   */
  @NonNull
  public final MaterialCheckBox checkItemFilterDeveloper;

  @NonNull
  public final MaterialTextView tvItemFilterDeveloperCount;

  @NonNull
  public final MaterialTextView tvItemFilterDeveloperName;

  private ItemFilterDeveloperBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkItemFilterDeveloper,
      @NonNull MaterialTextView tvItemFilterDeveloperCount,
      @NonNull MaterialTextView tvItemFilterDeveloperName) {
    this.rootView = rootView;
    this.checkItemFilterDeveloper = checkItemFilterDeveloper;
    this.tvItemFilterDeveloperCount = tvItemFilterDeveloperCount;
    this.tvItemFilterDeveloperName = tvItemFilterDeveloperName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is returned detached, and its root layout attributes are not applied
    // as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the row root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_filter_developer, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterDeveloperBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The check box is looked up before the count and the name. If the count and the name are
      // both missing, the exception names tvItemFilterDeveloperCount.
      id = R.id.checkItemFilterDeveloper;
      MaterialCheckBox checkItemFilterDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (checkItemFilterDeveloper == null) {
        break missingId;
      }

      id = R.id.tvItemFilterDeveloperCount;
      MaterialTextView tvItemFilterDeveloperCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFilterDeveloperCount == null) {
        break missingId;
      }

      id = R.id.tvItemFilterDeveloperName;
      MaterialTextView tvItemFilterDeveloperName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFilterDeveloperName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemFilterDeveloperBinding((ConstraintLayout) rootView,
          checkItemFilterDeveloper, tvItemFilterDeveloperCount, tvItemFilterDeveloperName);
    }
    // Reached only by a break, when id holds the missing view's id. The message then carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
