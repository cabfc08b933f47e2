package com.tormevia.nmg.widget

/** Listener type of MyJzvdStdNoTitleNoClarity's listener property (which keeps none). */
interface PlayerListener
