/*
 * Holds typed references to the views of the main profile layout, so callers can reach them
 * without repeated id lookups. A caller gets an instance either from inflate, which builds
 * R.layout.fragment_main_profile and passes the result to bind, or by calling bind directly on a
 * view inflated elsewhere. bind looks up each required child id in a fixed order and builds the
 * object only when all of them are present. The first absent id ends the lookup and is reported by
 * name in a NullPointerException. All fields are final and set once in the private constructor, so
 * an instance never changes which views it points to.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

/**
 * Implements ViewBinding so that generic code can get the layout's root through getRoot without
 * knowing this concrete type.
 */
public final class FragmentMainProfileBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot or the public scrollMainProfile field,
   * which holds the same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Barriers are ConstraintLayout helpers that draw nothing, but they are still required here: if
   * one is absent from the layout, bind fails just as it would for a visible view.
   */
  @NonNull
  public final Barrier barrierProfileBottom;

  @NonNull
  public final Barrier barrierProfileLogin;

  @NonNull
  public final MaterialTextView btnProfileAccount;

  @NonNull
  public final MaterialButton btnProfileAccountAddRealty;

  @NonNull
  public final MaterialButton btnProfileAuthorize;

  @NonNull
  public final MaterialTextView btnProfileDelete;

  @NonNull
  public final MaterialButton btnProfileOpenDebug;

  @NonNull
  public final MaterialButton btnProfileOtherFeedback;

  @NonNull
  public final MaterialButton btnProfileOtherPolicy;

  @NonNull
  public final MaterialTextView btnProfileSettingsCountry;

  @NonNull
  public final MaterialTextView btnProfileSettingsCurrency;

  @NonNull
  public final MaterialTextView btnProfileSettingsLanguage;

  @NonNull
  public final MaterialTextView btnProfileSignOut;

  @NonNull
  public final MaterialCardView cardProfileSettings;

  @NonNull
  public final MaterialCardView cardProfileSignOut;

  @NonNull
  public final LinearLayout containerProfileAccountRealtyObjects;

  /**
   * ConstraintLayout Group: a visibility change on it is applied to the views it references, and
   * the layout decides which views those are.
   */
  @NonNull
  public final Group groupProfileAccount;

  @NonNull
  public final Group groupProfileDebug;

  @NonNull
  public final ImageView ivProfileJalvomexLogo;

  @NonNull
  public final RecyclerView rvProfileAccountsRealtyObjects;

  @NonNull
  public final NestedScrollView scrollMainProfile;

  @NonNull
  public final MaterialTextView tvProfileAccountRealtyObjects;

  @NonNull
  public final MaterialTextView tvProfileDebugTitle;

  /**
   * Typed only as View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View viewProfileAccountBg;

  @NonNull
  public final View viewProfileDebugExtra;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * for null; the constructor itself only stores them.
   */
  private FragmentMainProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier barrierProfileBottom, @NonNull Barrier barrierProfileLogin,
      @NonNull MaterialTextView btnProfileAccount,
      @NonNull MaterialButton btnProfileAccountAddRealty, @NonNull MaterialButton btnProfileAuthorize,
      @NonNull MaterialTextView btnProfileDelete, @NonNull MaterialButton btnProfileOpenDebug,
      @NonNull MaterialButton btnProfileOtherFeedback, @NonNull MaterialButton btnProfileOtherPolicy,
      @NonNull MaterialTextView btnProfileSettingsCountry,
      @NonNull MaterialTextView btnProfileSettingsCurrency,
      @NonNull MaterialTextView btnProfileSettingsLanguage,
      @NonNull MaterialTextView btnProfileSignOut, @NonNull MaterialCardView cardProfileSettings,
      @NonNull MaterialCardView cardProfileSignOut,
      @NonNull LinearLayout containerProfileAccountRealtyObjects,
      @NonNull Group groupProfileAccount, @NonNull Group groupProfileDebug,
      @NonNull ImageView ivProfileJalvomexLogo, @NonNull RecyclerView rvProfileAccountsRealtyObjects,
      @NonNull NestedScrollView scrollMainProfile,
      @NonNull MaterialTextView tvProfileAccountRealtyObjects,
      @NonNull MaterialTextView tvProfileDebugTitle, @NonNull View viewProfileAccountBg,
      @NonNull View viewProfileDebugExtra) {
    this.rootView = rootView;
    this.barrierProfileBottom = barrierProfileBottom;
    this.barrierProfileLogin = barrierProfileLogin;
    this.btnProfileAccount = btnProfileAccount;
    this.btnProfileAccountAddRealty = btnProfileAccountAddRealty;
    this.btnProfileAuthorize = btnProfileAuthorize;
    this.btnProfileDelete = btnProfileDelete;
    this.btnProfileOpenDebug = btnProfileOpenDebug;
    this.btnProfileOtherFeedback = btnProfileOtherFeedback;
    this.btnProfileOtherPolicy = btnProfileOtherPolicy;
    this.btnProfileSettingsCountry = btnProfileSettingsCountry;
    this.btnProfileSettingsCurrency = btnProfileSettingsCurrency;
    this.btnProfileSettingsLanguage = btnProfileSettingsLanguage;
    this.btnProfileSignOut = btnProfileSignOut;
    this.cardProfileSettings = cardProfileSettings;
    this.cardProfileSignOut = cardProfileSignOut;
    this.containerProfileAccountRealtyObjects = containerProfileAccountRealtyObjects;
    this.groupProfileAccount = groupProfileAccount;
    this.groupProfileDebug = groupProfileDebug;
    this.ivProfileJalvomexLogo = ivProfileJalvomexLogo;
    this.rvProfileAccountsRealtyObjects = rvProfileAccountsRealtyObjects;
    this.scrollMainProfile = scrollMainProfile;
    this.tvProfileAccountRealtyObjects = tvProfileAccountRealtyObjects;
    this.tvProfileDebugTitle = tvProfileDebugTitle;
    this.viewProfileAccountBg = viewProfileAccountBg;
    this.viewProfileDebugExtra = viewProfileDebugExtra;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers can use its scrolling
   * methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater creates no layout params for the root from a parent, and
   * the view is returned detached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentMainProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentMainProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return parent
    // instead of the inflated view, and bind needs the inflated root. Passing parent still lets
    // the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.fragment_main_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout; ViewBindings.findChildViewById searches the views
   * below rootView.
   */
  @NonNull
  public static FragmentMainProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: if btnProfileDelete is absent, the first five lookups succeed, id holds
    // R.id.btnProfileDelete when the break runs, and the message names that view.
    missingId: {
      id = R.id.barrierProfileBottom;
      Barrier barrierProfileBottom = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view under the root carries this id. A view that has the id but is
      // of another type fails the generic assignment with a ClassCastException instead.
      if (barrierProfileBottom == null) {
        break missingId;
      }

      id = R.id.barrierProfileLogin;
      Barrier barrierProfileLogin = ViewBindings.findChildViewById(rootView, id);
      if (barrierProfileLogin == null) {
        break missingId;
      }

      id = R.id.btnProfileAccount;
      MaterialTextView btnProfileAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileAccount == null) {
        break missingId;
      }

      id = R.id.btnProfileAccountAddRealty;
      MaterialButton btnProfileAccountAddRealty = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileAccountAddRealty == null) {
        break missingId;
      }

      id = R.id.btnProfileAuthorize;
      MaterialButton btnProfileAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileAuthorize == null) {
        break missingId;
      }

      id = R.id.btnProfileDelete;
      MaterialTextView btnProfileDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileDelete == null) {
        break missingId;
      }

      id = R.id.btnProfileOpenDebug;
      MaterialButton btnProfileOpenDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileOpenDebug == null) {
        break missingId;
      }

      id = R.id.btnProfileOtherFeedback;
      MaterialButton btnProfileOtherFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileOtherFeedback == null) {
        break missingId;
      }

      id = R.id.btnProfileOtherPolicy;
      MaterialButton btnProfileOtherPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileOtherPolicy == null) {
        break missingId;
      }

      id = R.id.btnProfileSettingsCountry;
      MaterialTextView btnProfileSettingsCountry = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileSettingsCountry == null) {
        break missingId;
      }

      id = R.id.btnProfileSettingsCurrency;
      MaterialTextView btnProfileSettingsCurrency = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileSettingsCurrency == null) {
        break missingId;
      }

      id = R.id.btnProfileSettingsLanguage;
      MaterialTextView btnProfileSettingsLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileSettingsLanguage == null) {
        break missingId;
      }

      id = R.id.btnProfileSignOut;
      MaterialTextView btnProfileSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileSignOut == null) {
        break missingId;
      }

      id = R.id.cardProfileSettings;
      MaterialCardView cardProfileSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardProfileSettings == null) {
        break missingId;
      }

      id = R.id.cardProfileSignOut;
      MaterialCardView cardProfileSignOut = ViewBindings.findChildViewById(rootView, id);
      if (cardProfileSignOut == null) {
        break missingId;
      }

      id = R.id.containerProfileAccountRealtyObjects;
      LinearLayout containerProfileAccountRealtyObjects = ViewBindings.findChildViewById(rootView, id);
      if (containerProfileAccountRealtyObjects == null) {
        break missingId;
      }

      id = R.id.groupProfileAccount;
      Group groupProfileAccount = ViewBindings.findChildViewById(rootView, id);
      if (groupProfileAccount == null) {
        break missingId;
      }

      id = R.id.groupProfileDebug;
      Group groupProfileDebug = ViewBindings.findChildViewById(rootView, id);
      if (groupProfileDebug == null) {
        break missingId;
      }

      id = R.id.ivProfileJalvomexLogo;
      ImageView ivProfileJalvomexLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileJalvomexLogo == null) {
        break missingId;
      }

      id = R.id.rvProfileAccountsRealtyObjects;
      RecyclerView rvProfileAccountsRealtyObjects = ViewBindings.findChildViewById(rootView, id);
      if (rvProfileAccountsRealtyObjects == null) {
        break missingId;
      }

      // This field is the root itself, cast rather than looked up by id. The cast runs only after
      // all earlier lookups succeed, so a missing child is reported before a wrong root type.
      NestedScrollView scrollMainProfile = (NestedScrollView) rootView;

      id = R.id.tvProfileAccountRealtyObjects;
      MaterialTextView tvProfileAccountRealtyObjects = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileAccountRealtyObjects == null) {
        break missingId;
      }

      id = R.id.tvProfileDebugTitle;
      MaterialTextView tvProfileDebugTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileDebugTitle == null) {
        break missingId;
      }

      id = R.id.viewProfileAccountBg;
      View viewProfileAccountBg = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileAccountBg == null) {
        break missingId;
      }

      id = R.id.viewProfileDebugExtra;
      View viewProfileDebugExtra = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileDebugExtra == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast again for the
      // private rootView field, so rootView and scrollMainProfile are the same object.
      return new FragmentMainProfileBinding((NestedScrollView) rootView, barrierProfileBottom,
          barrierProfileLogin, btnProfileAccount, btnProfileAccountAddRealty, btnProfileAuthorize,
          btnProfileDelete, btnProfileOpenDebug, btnProfileOtherFeedback, btnProfileOtherPolicy,
          btnProfileSettingsCountry, btnProfileSettingsCurrency, btnProfileSettingsLanguage,
          btnProfileSignOut, cardProfileSettings, cardProfileSignOut,
          containerProfileAccountRealtyObjects, groupProfileAccount, groupProfileDebug,
          ivProfileJalvomexLogo, rvProfileAccountsRealtyObjects, scrollMainProfile,
          tvProfileAccountRealtyObjects, tvProfileDebugTitle, viewProfileAccountBg,
          viewProfileDebugExtra);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message shows a readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: the caller gets either a complete instance or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
