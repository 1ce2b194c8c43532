/*
 * Gives typed, final access to the views of layout fragment_sheet_filter_rooms: a card, an apply
 * button, four check boxes numbered 1 to 4, a title and viewAlphaBg. Instances come only from
 * bind, reached directly or through either inflate overload. bind checks all eight ids in field
 * order before the private constructor stores them. After that the references never change.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetFilterRoomsBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView behaviorContainer;

  @NonNull
  public final MaterialButton btnFilterRoomsApply;

  /**
   * checkFilterRoom1 to checkFilterRoom4 are separate check boxes with no shared state in this
   * class; reading the selection means querying each one.
   */
  @NonNull
  public final MaterialCheckBox checkFilterRoom1;

  @NonNull
  public final MaterialCheckBox checkFilterRoom2;

  @NonNull
  public final MaterialCheckBox checkFilterRoom3;

  @NonNull
  public final MaterialCheckBox checkFilterRoom4;

  /**
   * Typed as MaterialTextView; the lookup in bind casts to this type, so another view class under
   * this id throws ClassCastException there.
   */
  @NonNull
  public final MaterialTextView tvFilterRoomsTitle;

  @NonNull
  public final View viewAlphaBg;

  /**
   * Reachable only from bind, which has already rejected any null view.
   */
  private FragmentSheetFilterRoomsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView behaviorContainer, @NonNull MaterialButton btnFilterRoomsApply,
      @NonNull MaterialCheckBox checkFilterRoom1, @NonNull MaterialCheckBox checkFilterRoom2,
      @NonNull MaterialCheckBox checkFilterRoom3, @NonNull MaterialCheckBox checkFilterRoom4,
      @NonNull MaterialTextView tvFilterRoomsTitle, @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnFilterRoomsApply = btnFilterRoomsApply;
    this.checkFilterRoom1 = checkFilterRoom1;
    this.checkFilterRoom2 = checkFilterRoom2;
    this.checkFilterRoom3 = checkFilterRoom3;
    this.checkFilterRoom4 = checkFilterRoom4;
    this.tvFilterRoomsTitle = tvFilterRoomsTitle;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetFilterRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false); the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetFilterRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind, and a non-null parent
    // still gives that root proper layout params.
    View root = inflater.inflate(R.layout.fragment_sheet_filter_rooms, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetFilterRoomsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each failed check breaks with id already set, so if checkFilterRoom3 alone is missing, the
    // four lookups before it succeed and the message names checkFilterRoom3.
    missingId: {
      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnFilterRoomsApply;
      MaterialButton btnFilterRoomsApply = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterRoomsApply == null) {
        break missingId;
      }

      id = R.id.checkFilterRoom1;
      MaterialCheckBox checkFilterRoom1 = ViewBindings.findChildViewById(rootView, id);
      if (checkFilterRoom1 == null) {
        break missingId;
      }

      id = R.id.checkFilterRoom2;
      MaterialCheckBox checkFilterRoom2 = ViewBindings.findChildViewById(rootView, id);
      if (checkFilterRoom2 == null) {
        break missingId;
      }

      id = R.id.checkFilterRoom3;
      MaterialCheckBox checkFilterRoom3 = ViewBindings.findChildViewById(rootView, id);
      if (checkFilterRoom3 == null) {
        break missingId;
      }

      id = R.id.checkFilterRoom4;
      MaterialCheckBox checkFilterRoom4 = ViewBindings.findChildViewById(rootView, id);
      if (checkFilterRoom4 == null) {
        break missingId;
      }

      id = R.id.tvFilterRoomsTitle;
      MaterialTextView tvFilterRoomsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterRoomsTitle == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout, which throws if the layout root is of another type.
      return new FragmentSheetFilterRoomsBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnFilterRoomsApply, checkFilterRoom1, checkFilterRoom2, checkFilterRoom3,
          checkFilterRoom4, tvFilterRoomsTitle, viewAlphaBg);
    }
    // getResourceName turns the failed id into a package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
