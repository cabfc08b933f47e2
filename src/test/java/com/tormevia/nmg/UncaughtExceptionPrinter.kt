package com.tormevia.nmg

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * What an app's process has on a device and a test JVM lacks: a default handler for uncaught exceptions. Crashlytics'
 * handler hands each one to it, and with none it ends the JVM (System.exit(1)) without a word. This one prints the
 * exception, as the JVM does, and the run goes on.
 */
class UncaughtExceptionPrinter : RunListener() {
    /**
     * Set at run start, so it is in place before any test starts the application and Crashlytics'
     * handler hands exceptions on to it.
     */
    override fun testRunStarted(description: Description?) =
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.print("Exception in thread \"${thread.name}\" ")
            e.printStackTrace()
        }
}
