package com.zendelia.rxk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.zendelia.rxk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/**
 * Inflates the layout of every binding class in the build through the binding's own inflate(),
 * which runs bind() and fails on any view it looks up that the layout lacks or types otherwise.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    /**
     * Lazy because the Application exists only once a test runs. The AppTheme wrapper lets themed
     * attributes in the layouts resolve.
     */
    private val inflater by lazy {
        LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
    }

    /** The binding classes compiled into target/classes (the ones on build-excluded.txt are not). */
    private fun bindingClasses(): List<Class<*>> {
        // Relative to the working directory, so only classes the build compiled are found.
        val root = File("target/classes")
        return listOf("com/app", "com/zendelia").flatMap { File(root, it).walk().toList() }
            .filter { it.isFile && it.parentFile.name == "databinding" && it.name.endsWith("Binding.class") }
            .map { it.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            .map { Class.forName(it) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) }
            .sortedBy { it.name }
            .toList()
    }

    private fun inflate(type: Class<*>, parent: ViewGroup): ViewBinding {
        // The three-argument inflate takes (inflater, parent, attachToParent). Passing false keeps
        // the view out of the parent.
        val attached = type.methods.firstOrNull {
            it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.size == 3
        }
        return try {
            if (attached != null) {
                attached.invoke(null, inflater, parent, false) as ViewBinding
            } else {
                // A <merge> layout has no root of its own: it inflates into the parent given.
                type.methods.first {
                    Modifier.isStatic(it.modifiers) && it.name.startsWith("inflate") &&
                        it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java))
                }.invoke(null, inflater, parent) as ViewBinding
            }
        } catch (e: InvocationTargetException) {
            // Unwraps the reflection layer so the failure names the binding and the real cause.
            throw AssertionError("${type.simpleName}: ${e.targetException}", e.targetException)
        }
    }

    @Test
    fun everyBindingInTheBuildInflatesItsLayout() {
        val types = bindingClasses()
        // Guards against a scan that finds nothing, for example from the wrong working directory,
        // passing vacuously.
        assertTrue("no binding classes found", types.size > 10)
        // Collects every failure instead of stopping at the first.
        val failures = types.mapNotNull { type ->
            try {
                val binding = inflate(type, FrameLayout(inflater.context))
                // Every view field the binding holds is a view of the inflated tree.
                type.fields.filter { View::class.java.isAssignableFrom(it.type) }.forEach {
                    assertNotNull("${type.simpleName}.${it.name}", it.get(binding))
                }
                null
            } catch (e: Throwable) {
                "${type.simpleName}: ${e.message}"
            }
        }
        // Comparing with an empty string puts the whole list of failing bindings in the assertion
        // message.
        assertEquals("", failures.joinToString("\n"))
    }

    @Test
    fun aLayoutMissingALookedUpViewFailsWithItsId() {
        // bind() on a layout without the title bar's views names the first id it could not find.
        val other = inflater.inflate(com.app.base.R.layout.base_empty_binding, null)
        val error = runCatching { com.app.base.databinding.BaseTitleBarBinding.bind(other) }.exceptionOrNull()
        assertTrue(error is NullPointerException)
        // The message ends with the resource name of the missing id.
        assertTrue(error!!.message!!, error.message!!.endsWith("id/backImage"))
    }
}
