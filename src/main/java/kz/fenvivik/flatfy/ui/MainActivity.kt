/*
 * Sets up the single host activity: an edge-to-edge window, the content binding, and status and
 * navigation bar backgrounds fitted to their insets. Launch handling is then passed to the
 * injected Launcher. The Cicerone navigator is attached only between onResumeFragments and
 * onPause. Back goes to the visible BaseFragment first, and Launcher.sessionEnd runs only when the
 * activity is really finishing.
 */
package kz.fenvivik.flatfy.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.androidx.AppNavigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ActivityMainBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseFragment

/**
 * The one activity: it holds the global navigation's screens, drawn edge to edge under the system
 * bars, and hands launches and new intents to the Launcher.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var launcher: Launcher

    private lateinit var binding: ActivityMainBinding

    /**
     * Lazy because AppNavigator needs the activity instance; it is first created in
     * onResumeFragments.
     */
    private val navigator by lazy { AppNavigator(this, R.id.activityFragmentContainer) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screens pad themselves for the system bars (Insettie), so the window does not.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Insettie.applyTo(arrayOf<View>(binding.statusBg), Insettie.statusBar, Insettie.InsetsStrategy.SIZE)
        Insettie.applyTo(arrayOf<View>(binding.navigationBg), Insettie.navigationBar, Insettie.InsetsStrategy.SIZE)

        // Runs after setContentView, so the fragment container exists when the first screen is
        // shown.
        launcher.handleAppLaunch(this, intent, savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        launcher.handleIntent(this, intent)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Attached in onResumeFragments rather than onResume, so navigation commands are applied
        // only once fragments are resumed.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    @Deprecated("Back goes to the shown screen first")
    override fun onBackPressed() {
        val screen = supportFragmentManager.findFragmentById(R.id.activityFragmentContainer)
        // Only an explicit true from the screen stops the default back; a fragment that is not a
        // BaseFragment, or a false result, falls through.
        if ((screen as? BaseFragment)?.onBackPressed() != true) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // isFinishing is false when the activity is destroyed for recreation, such as on rotation,
        // so the session ends only on a real exit.
        if (isFinishing) launcher.sessionEnd()
        super.onDestroy()
    }
}
