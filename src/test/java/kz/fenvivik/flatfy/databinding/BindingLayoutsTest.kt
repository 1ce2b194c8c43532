package kz.fenvivik.flatfy.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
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
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Flatfy)
        val inflater = LayoutInflater.from(context)
        val bindings = bindingClasses()
        assertTrue("no binding classes found", bindings.isNotEmpty())

        val failures = bindings.mapNotNull { type ->
            val inflate = type.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType,
            )
            try {
                inflate.invoke(null, inflater, FrameLayout(context), false)
                null
            } catch (e: InvocationTargetException) {
                "${type.simpleName}: ${e.targetException}"
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }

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
