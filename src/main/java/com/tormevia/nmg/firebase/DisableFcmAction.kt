package com.tormevia.nmg.firebase

import bc.g
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.a_2
import com.google.firebase.remoteconfig.h_2
import fd.e_2

internal object DisableFcmAction : () -> Unit {
    override fun invoke() {
        // Any failure here is only printed to the stack trace, so invoke never throws to its
        // caller.
        try {
            val app = g.c()
            Preconditions.checkArgument(true, "Null is not a valid value of FirebaseApp.")
            val installations = app.b(e_2::class.java) as a_2
            // Deletes the installation on the installations' own executor
            Tasks.call(installations.h, h_2(installations, 1))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
