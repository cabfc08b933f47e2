package com.tormevia.nmg.utils

import android.os.Bundle

/** Creates a new, empty [Bundle]. */
internal val BundleProvider: () -> Bundle = { Bundle() }
