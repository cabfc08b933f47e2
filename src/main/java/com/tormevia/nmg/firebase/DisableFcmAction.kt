/*
 * Deletes the Firebase installation of the default app when invoked as a no-argument function; any
 * exception, such as no default app being initialized, is printed and swallowed.
 */
package com.tormevia.nmg.firebase

import com.google.firebase.FirebaseApp
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.FirebaseInstallationsApi

internal object DisableFcmAction : () -> Unit {
    override fun invoke() {
        try {
            val app = FirebaseApp.getInstance()
            Preconditions.checkArgument(true, "Null is not a valid value of FirebaseApp.")
            // The component is looked up from the app by its interface and then cast to the
            // concrete class; a failed cast also ends in the catch below.
            val installations = app.get(FirebaseInstallationsApi::class.java) as FirebaseInstallations
            // Deletes the installation on the installations' own executor
            installations.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
