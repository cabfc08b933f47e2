/*
 * True only when visible and the state is exactly RESUMED; STARTED gives false.
 */
package com.tormevia.nmg.viewmodel.digitalcover

import androidx.lifecycle.Lifecycle

private fun viewAppear(visible: Boolean, state: Lifecycle.State): Boolean = visible && state == Lifecycle.State.RESUMED
