/*
 * Gives typed access to the views of the fragment_sheet_ask_developer layout: a title, four text
 * inputs for name, email, phone and question, a send button, a scroll container and a few plain
 * views. Both inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * of the ten required views by id under that root and builds an instance only when all of them are
 * present. The instance never changes after that, and getRoot hands back the CoordinatorLayout
 * root.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetAskDeveloperBinding implements ViewBinding {
  /**
   * The layout root. bind casts it to CoordinatorLayout, and only getRoot exposes it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnAskFormSend;

  @NonNull
  public final TextInputEditText inputAskFormEmail;

  @NonNull
  public final TextInputEditText inputAskFormName;

  @NonNull
  public final TextInputEditText inputAskFormPhone;

  @NonNull
  public final TextInputEditText inputAskFormQuestion;

  @NonNull
  public final NestedScrollView scrollAskForm;

  @NonNull
  public final MaterialTextView tvAskFormTitle;

  @NonNull
  public final View viewAlphaBg;

  @NonNull
  public final View viewTopMargin;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentSheetAskDeveloperBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout behaviorContainer, @NonNull MaterialButton btnAskFormSend,
      @NonNull TextInputEditText inputAskFormEmail, @NonNull TextInputEditText inputAskFormName,
      @NonNull TextInputEditText inputAskFormPhone, @NonNull TextInputEditText inputAskFormQuestion,
      @NonNull NestedScrollView scrollAskForm, @NonNull MaterialTextView tvAskFormTitle,
      @NonNull View viewAlphaBg, @NonNull View viewTopMargin) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnAskFormSend = btnAskFormSend;
    this.inputAskFormEmail = inputAskFormEmail;
    this.inputAskFormName = inputAskFormName;
    this.inputAskFormPhone = inputAskFormPhone;
    this.inputAskFormQuestion = inputAskFormQuestion;
    this.scrollAskForm = scrollAskForm;
    this.tvAskFormTitle = tvAskFormTitle;
    this.viewAlphaBg = viewAlphaBg;
    this.viewTopMargin = viewTopMargin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left unattached.
   */
  @NonNull
  public static FragmentSheetAskDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because parent.addView is called on it
   * otherwise. A non-null parent still lets the inflater build layout params for the root.
   */
  @NonNull
  public static FragmentSheetAskDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.fragment_sheet_ask_developer, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, which places the root as the parent's last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast with a NullPointerException naming the first missing id, in the order checked
   * below. If rootView is not a CoordinatorLayout, the cast at the end throws ClassCastException
   * instead.
   */
  @NonNull
  public static FragmentSheetAskDeveloperBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed. For
      // example, if behaviorContainer is found but btnAskFormSend is not, the message names
      // btnAskFormSend.
      id = R.id.behaviorContainer;
      LinearLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnAskFormSend;
      MaterialButton btnAskFormSend = ViewBindings.findChildViewById(rootView, id);
      if (btnAskFormSend == null) {
        break missingId;
      }

      id = R.id.inputAskFormEmail;
      TextInputEditText inputAskFormEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputAskFormEmail == null) {
        break missingId;
      }

      id = R.id.inputAskFormName;
      TextInputEditText inputAskFormName = ViewBindings.findChildViewById(rootView, id);
      if (inputAskFormName == null) {
        break missingId;
      }

      id = R.id.inputAskFormPhone;
      TextInputEditText inputAskFormPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputAskFormPhone == null) {
        break missingId;
      }

      id = R.id.inputAskFormQuestion;
      TextInputEditText inputAskFormQuestion = ViewBindings.findChildViewById(rootView, id);
      if (inputAskFormQuestion == null) {
        break missingId;
      }

      id = R.id.scrollAskForm;
      NestedScrollView scrollAskForm = ViewBindings.findChildViewById(rootView, id);
      if (scrollAskForm == null) {
        break missingId;
      }

      id = R.id.tvAskFormTitle;
      MaterialTextView tvAskFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAskFormTitle == null) {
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

      // Reached only when all ten lookups succeeded. The root itself is the view passed in, not
      // one that was looked up.
      return new FragmentSheetAskDeveloperBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnAskFormSend, inputAskFormEmail, inputAskFormName, inputAskFormPhone,
          inputAskFormQuestion, scrollAskForm, tvAskFormTitle, viewAlphaBg, viewTopMargin);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
