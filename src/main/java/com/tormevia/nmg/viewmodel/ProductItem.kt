package com.tormevia.nmg.viewmodel

/** The store product a receipt names, kept in SubsHistoryViewModel's cache by product_id. */
class ProductItem(val product_id: String) : ViewModelShell()
