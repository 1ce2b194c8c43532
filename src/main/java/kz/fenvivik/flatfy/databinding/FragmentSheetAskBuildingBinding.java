/*
 * Binds the ask form sheet layout R.layout.fragment_sheet_ask_building. Its CoordinatorLayout root
 * holds a title, four TextInputEditText inputs, a send button, a NestedScrollView, a LinearLayout
 * and two plain Views. inflate loads the layout and hands its root to bind. bind finds every child
 * in a fixed order and builds the binding through the private constructor, or throws an exception
 * naming the first missing ID. The binding holds only these final references and no other state.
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

public final class FragmentSheetAskBuildingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout behaviorContainer;

  /**
   * A required lookup: a layout without this button makes bind throw before any input field is
   * looked up.
   */
  @NonNull
  public final MaterialButton btnAskFormSend;

  /**
   * The email, name, phone and question inputs share one type. Only their order in the constructor
   * call matches each reference to its field, and bind passes them in the same order as the fields
   * are declared.
   */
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
   * Only bind calls this, once every lookup has succeeded. It stores each reference as given, so
   * nothing here can be null when the checks in bind have passed.
   */
  private FragmentSheetAskBuildingBinding(@NonNull CoordinatorLayout rootView,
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

  @NonNull
  public static FragmentSheetAskBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetAskBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for LayoutParams, and attaching is done by the addView
    // below. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sheet_ask_building, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetAskBuildingBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out with id still holding its ID, skipping the return. Views after
    // it in this order are never searched.
    missingId: {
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

      // The scroll container is checked only after all four inputs, so an absent input is reported
      // before an absent scroll view.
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

      // The root is cast to CoordinatorLayout only here, after all ten lookups. A root of another
      // type fails with ClassCastException instead of the missing-view message.
      return new FragmentSheetAskBuildingBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnAskFormSend, inputAskFormEmail, inputAskFormName, inputAskFormPhone,
          inputAskFormQuestion, scrollAskForm, tvAskFormTitle, viewAlphaBg, viewTopMargin);
    }
    // Example: suppose inputAskFormPhone is absent. behaviorContainer, the send button, email and
    // name are found, the break leaves id equal to R.id.inputAskFormPhone, and the message names
    // that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
