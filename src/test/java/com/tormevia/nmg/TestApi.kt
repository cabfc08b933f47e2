package com.tormevia.nmg

import stubs.api.ApiStandIn

/**
 * One API stand-in for the Robolectric tests, and the setting (nmg.api.base) that points the app at it. Tests call
 * it from @BeforeClass, before the application starts and the app's clients read the setting.
 */
object TestApi {
    val server: ApiStandIn by lazy {
        // Port 0 takes any free port; lazy starts one server per JVM, shared by every test class.
        ApiStandIn.start(0).also { System.setProperty("nmg.api.base", it.baseUrl()) }
    }
}
