package util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding class named as a type argument of the owner's class or one of its
 * superclasses (the first found, from the owner's own class up), through its static inflate.
 */
object ViewBindingInflater {
    @JvmStatic
    @JvmOverloads
    @Suppress("UNCHECKED_CAST")
    fun <VB> inflate(owner: Any, inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): VB {
        // Looks up the static inflate(LayoutInflater, ViewGroup, boolean); getMethod throws
        // NoSuchMethodException if the binding class has no such form.
        val method = bindingClass(owner.javaClass).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        // The method is static, so the receiver is null; an exception thrown inside inflate comes
        // back wrapped in InvocationTargetException.
        return method.invoke(null, inflater, parent, attach) as VB
    }

    private fun bindingClass(type: Class<*>): Class<*> {
        var current: Class<*>? = type
        while (current != null) {
            (current.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach {
                // Only plain Class arguments count; a type variable or a nested generic argument
                // is skipped.
                if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) return it
            }
            current = current.superclass
        }
        throw IllegalArgumentException("No ViewBinding type argument on ${type.name}")
    }
}
