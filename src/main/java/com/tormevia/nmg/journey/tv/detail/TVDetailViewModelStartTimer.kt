package com.tormevia.nmg.journey.tv.detail

// Ignores the Unit tick and passes the elapsed count through unchanged.
internal val startTimer: suspend (Unit, Int) -> Int = { _, count ->
    count
}
