/*
 * Builds a u0_2 around an Executor that it looks up from the container. The executor is chosen by
 * the variant: IO, default, main or unconfined. Any other variant falls back to the unconfined
 * executor. The companion holds one shared factory for each variant.
 */
package app.di

import androidx.constraintlayout.motion.widget.g0_2
import components.InstanceFactory
import components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.u0_2
import qualifiers.DefaultExecutor
import qualifiers.IoExecutor
import qualifiers.MainExecutor
import qualifiers.UnconfinedExecutor

class DispatcherProvider(val variant: Int) : InstanceFactory {

    override fun create(container: g0_2) = when (variant) {
        // Each lookup asks the container for an Executor qualified by the marker class and casts
        // the result, so a non-Executor result throws.
        IO_VARIANT -> u0_2(container.f(Qualified(IoExecutor::class.java, Executor::class.java)) as Executor)
        DEFAULT_VARIANT -> u0_2(container.f(Qualified(DefaultExecutor::class.java, Executor::class.java)) as Executor)
        MAIN_VARIANT -> u0_2(container.f(Qualified(MainExecutor::class.java, Executor::class.java)) as Executor)
        UNCONFINED_VARIANT -> u0_2(container.f(Qualified(UnconfinedExecutor::class.java, Executor::class.java)) as Executor)
        else -> u0_2(container.f(Qualified(UnconfinedExecutor::class.java, Executor::class.java)) as Executor)
    }

    companion object {

        /**
         * The constants are private, but the constructor is public, so outside code can pass any
         * int; unknown values reach the else branch.
         */
        private const val IO_VARIANT: Int = 0

        private const val DEFAULT_VARIANT: Int = 1

        private const val MAIN_VARIANT: Int = 2

        private const val UNCONFINED_VARIANT: Int = 3

        /**
         * These shared instances are the way to get a factory for a known variant.
         */
        val ioProvider: DispatcherProvider = DispatcherProvider(IO_VARIANT)

        val defaultProvider: DispatcherProvider = DispatcherProvider(DEFAULT_VARIANT)

        val mainProvider: DispatcherProvider = DispatcherProvider(MAIN_VARIANT)

        val unconfinedProvider: DispatcherProvider = DispatcherProvider(UNCONFINED_VARIANT)
    }
}
