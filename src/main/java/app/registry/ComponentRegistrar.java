/*
 * Builds one object from a dependency container each time j is called. The variant set at
 * construction picks the factory, and the stored qualifier goes to that factory or selects the
 * executor.
 */
package app.registry;

import android.content.Context;

import androidx.constraintlayout.motion.widget.g0_2;

import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

import app.di.g;

import wb.m_2;

public final class ComponentRegistrar implements wb.c_2 {

    public final int variant;

    public final m_2 qualifier;

    public ComponentRegistrar(m_2 qualifier, int variant) {
        this.variant = variant;
        this.qualifier = qualifier;
    }

    @Override // wb.c_2
    public final Object j(g0_2 container) {
        // Variants 0 and 1 hand off to the static performance and remote-config registrar helpers.
        // Any other value builds a qc.c_2 directly from container lookups, including the Executor
        // registered under the qualifier.
        switch (this.variant) {
            case 0:
                return FirebasePerfRegistrar.b(this.qualifier, container);
            case 1:
                return RemoteConfigRegistrar.a(this.qualifier, container);
            default:
                return new qc.c_2((Context) container.e(Context.class), ((g) container.e(g.class)).d(), container.N(qc.d_2.class), container.g(md.b_2.class), (Executor) container.f(this.qualifier));
        }
    }
}
