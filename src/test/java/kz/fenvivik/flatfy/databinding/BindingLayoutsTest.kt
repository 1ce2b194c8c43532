/*
 * Inflates every view-binding class found beside this test, in the app theme, and collects each
 * failure as "Name: exception" instead of stopping at the first one. bindingClasses scans the
 * package's class-path directories for them. The test calls each class's static
 * inflate(LayoutInflater, ViewGroup, boolean) by reflection, through a cloned inflater whose
 * Factory2 swaps named fragment containers for bare ones. A single comparison with an empty string
 * then reports every failing layout at once.
 */
package kz.fenvivik.flatfy.databinding

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import java.io.File
import java.lang.reflect.InvocationTargetException
import kz.fenvivik.flatfy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every binding class in the build inflates its layout in the app theme and finds each view it
 * binds: a missing view makes bind() throw "Missing required view with ID", a view of another
 * class a ClassCastException. The classes are found on the class path, so a binding that joins
 * the build later is covered too.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        // Theme attributes used by the layouts resolve against R.style.Theme_Flatfy through this
        // wrapper.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Flatfy)
        // A container that names its fragment inflates only under an activity's fragment manager;
        // here the container itself, with its id, stands for it.
        val inflater = LayoutInflater.from(context).cloneInContext(context).apply {
            factory2 = object : LayoutInflater.Factory2 {
                // Returning null sends every other tag back to normal inflation. Only a
                // FragmentContainerView carrying android:name is replaced, and the replacement
                // keeps the android:id (View.NO_ID when absent), so bind() still finds a view
                // under that id.
                override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
                    if (name != FragmentContainerView::class.java.name || attrs.getAttributeValue(ANDROID, "name") == null) null
                    else FragmentContainerView(context).apply { id = attrs.getAttributeResourceValue(ANDROID, "id", View.NO_ID) }

                // The three-argument entry point delegates with a null parent, so both inflation
                // paths take the same decision.
                override fun onCreateView(name: String, context: Context, attrs: AttributeSet) = onCreateView(null, name, context, attrs)
            }
        }
        val bindings = bindingClasses()
        // Without this guard, a scan that found nothing, for instance with classes packed in a
        // jar, would pass with an empty failure list.
        assertTrue("no binding classes found", bindings.isNotEmpty())

        // getMethod sits outside the try, so a binding lacking this signature fails the whole test
        // rather than joining the list.
        val failures = bindings.mapNotNull { type ->
            val inflate = type.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType,
            )
            try {
                // The receiver is null because inflate is static. A throwaway FrameLayout with
                // attach set to false gives the root its layout params without adding it anywhere.
                inflate.invoke(null, inflater, FrameLayout(context), false)
                null
            } catch (e: InvocationTargetException) {
                "${type.simpleName}: ${e.targetException}"
            }
        }
        // Comparing with "" puts every failing binding, one per line, into the assertion message.
        assertEquals("", failures.joinToString("\n"))
    }

    private companion object {
        /**
         * The namespace under which getAttributeValue and getAttributeResourceValue look up name
         * and id.
         */
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }

    /**
     * getResources returns every class-path root holding the package path, such as separate main
     * and test output folders, and only file: directories are listed. A file FooBinding.class
     * becomes <package>.FooBinding, while nested FooBinding$1.class files fail the suffix test.
     * distinct drops a class met under two roots, and sorting keeps the failure order stable.
     */
    private fun bindingClasses(): List<Class<*>> {
        val pkg = BindingLayoutsTest::class.java.`package`!!.name
        return javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
            .filter { it.protocol == "file" }
            .flatMap { File(it.toURI()).listFiles().orEmpty().toList() }
            .map { it.name }
            .filter { it.endsWith("Binding.class") }
            .map { Class.forName("$pkg.${it.removeSuffix(".class")}") }
            .filter { ViewBinding::class.java.isAssignableFrom(it) }
            .distinct()
            .sortedBy { it.name }
    }
}
