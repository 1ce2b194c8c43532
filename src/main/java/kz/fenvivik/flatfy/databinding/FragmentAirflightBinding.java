package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.fenvivik.flatfy.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class FragmentAirflightBinding implements ViewBinding {
  /**
   * The fragment_airflight layout is a single WebView with no child views to look up, so the root
   * is the only reference this binding keeps.
   */
  @NonNull
  private final WebView rootView;

  private FragmentAirflightBinding(@NonNull WebView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this binding class from the passed {@link LayoutInflater}. It is
   * equivalent to calling {@link #inflate(LayoutInflater, ViewGroup, boolean)} with
   * attachToParent set to false.
   *
   * @param inflater The inflater to use to inflate a new instance.
   * @return The newly created instance of this binding class.
   */
  @NonNull
  public static FragmentAirflightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this binding class from {@code parent} using {@code inflater}.
   * If {@code attachToParent} is true then the returned binding's root will have already been
   * added to {@code parent}.
   *
   * @param inflater The inflater to use to inflate a new instance.
   * @param parent The parent of the newly returned Binding's root.
   * @param attachToParent If true the newly returned Binding's root will have already been added
   *     to the passed parent view. If false the newly returned Binding's root will be not have
   *     been added to the passed parent view.
   * @return The newly created instance of this binding class.
   */
  @NonNull
  public static FragmentAirflightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value the WebView itself; the parent
    // still supplies layout parameters when it is not null.
    View root = inflater.inflate(R.layout.fragment_airflight, parent, false);
    // Passing true with a null parent fails with NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view, returning a new instance of this binding class.
   *
   * @param rootView The view to use as the root from which to find child views for
   *     binding.
   * @return A new instance of this binding class baked with the provided view as its root.
   */
  @NonNull
  public static FragmentAirflightBinding bind(@NonNull View rootView) {
    // This check catches a null passed despite the NonNull annotation, failing with the message
    // rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, since the layout root must be a
    // WebView.
    return new FragmentAirflightBinding((WebView) rootView);
  }
}
