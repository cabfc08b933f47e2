package app.holder

import com.chad.library.adapter.base.provider.BaseItemProvider
import java.lang.reflect.ParameterizedType

abstract class TypedViewProvider<T> : BaseItemProvider<T>() {
    // The view type is derived from the subclass's type argument
    final override val itemViewType: Int
        get() {
            val genericSuperclass = javaClass.genericSuperclass
            val parametrized = genericSuperclass as ParameterizedType
            // Requires a direct subclass with a concrete type argument, or the cast throws.
            // Subclasses sharing a type argument get the same view type.
            return parametrized.actualTypeArguments[0].hashCode()
        }
}
