package com.tormevia.nmg.activity

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/** The register screen's submit as a block for its view model's launch: RegisterLoginTask with the fields as given. */
object ActivityRegisterV2VModel {
    /**
     * The fields are read when the block is built, not when it runs; the task gets them in Ref
     * holders.
     */
    fun registerV2Action(activity: RegisterActivityV2, email: String, password: String): suspend CoroutineScope.() -> Unit = {
        RegisterLoginTask(activity, Ref.ObjectRef<String>().apply { element = email }, Ref.ObjectRef<String>().apply { element = password }).run()
    }
}
