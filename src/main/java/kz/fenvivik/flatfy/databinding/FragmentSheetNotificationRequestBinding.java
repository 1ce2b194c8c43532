/*
 * Binds the fragment_sheet_notification_request layout, with a CoordinatorLayout root, to typed
 * references for its seven child views: a card, two buttons, an image, two texts and a plain View.
 * The inflate overloads build the tree and pass it to bind. bind requires every child, and the
 * root's type, before it builds the object.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetNotificationRequestBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as MaterialCardView, so the view with this id must be a MaterialCardView or a
   * subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView behaviorContainer;

  @NonNull
  public final MaterialButton btnNotificationRequestAllow;

  @NonNull
  public final MaterialButton btnNotificationRequestLater;

  @NonNull
  public final ImageView ivNotificationRequest;

  @NonNull
  public final MaterialTextView tvNotificationRequestSubtitle;

  @NonNull
  public final MaterialTextView tvNotificationRequestTitle;

  /**
   * Typed as plain View, so any widget class with this id is accepted.
   */
  @NonNull
  public final View viewAlphaBg;

  private FragmentSheetNotificationRequestBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView behaviorContainer,
      @NonNull MaterialButton btnNotificationRequestAllow,
      @NonNull MaterialButton btnNotificationRequestLater,
      @NonNull ImageView ivNotificationRequest,
      @NonNull MaterialTextView tvNotificationRequestSubtitle,
      @NonNull MaterialTextView tvNotificationRequestTitle, @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnNotificationRequestAllow = btnNotificationRequestAllow;
    this.btnNotificationRequestLater = btnNotificationRequestLater;
    this.ivNotificationRequest = ivNotificationRequest;
    this.tvNotificationRequestSubtitle = tvNotificationRequestSubtitle;
    this.tvNotificationRequestTitle = tvNotificationRequestTitle;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetNotificationRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetNotificationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and only when the flag
    // is set.
    View root = inflater.inflate(R.layout.fragment_sheet_notification_request, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetNotificationRequestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first null. If both ivNotificationRequest and viewAlphaBg are absent,
    // only ivNotificationRequest is reported, since it comes earlier in this sequence.
    missingId: {
      id = R.id.behaviorContainer;
      MaterialCardView behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnNotificationRequestAllow;
      MaterialButton btnNotificationRequestAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationRequestAllow == null) {
        break missingId;
      }

      id = R.id.btnNotificationRequestLater;
      MaterialButton btnNotificationRequestLater = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationRequestLater == null) {
        break missingId;
      }

      id = R.id.ivNotificationRequest;
      ImageView ivNotificationRequest = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationRequest == null) {
        break missingId;
      }

      id = R.id.tvNotificationRequestSubtitle;
      MaterialTextView tvNotificationRequestSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationRequestSubtitle == null) {
        break missingId;
      }

      id = R.id.tvNotificationRequestTitle;
      MaterialTextView tvNotificationRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationRequestTitle == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // The root cast to CoordinatorLayout comes last, so a wrong root type surfaces only after
      // all seven children were found.
      return new FragmentSheetNotificationRequestBinding((CoordinatorLayout) rootView,
          behaviorContainer, btnNotificationRequestAllow, btnNotificationRequestLater,
          ivNotificationRequest, tvNotificationRequestSubtitle, tvNotificationRequestTitle,
          viewAlphaBg);
    }
    // Converts the numeric id left by the last assignment into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
