/*
 * A creation hook for DetailViewModel2 that does nothing.
 */
package com.tormevia.nmg.viewmodel

suspend fun onCreate(viewModel: DetailViewModel2) {
    }
