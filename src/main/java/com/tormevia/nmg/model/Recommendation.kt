/*
 * Describes one recommended item by id, title, author, website, thumbnail, categories, an integer
 * bookmark value and its publish time kept as a raw string.
 */
package com.tormevia.nmg.model

data class Recommendation (val author : String,
                           val bookmark : Int,
                           val category : List<CategoryData>,
                           val id : Int,
                           val published_time : String,
                           val thumbnail : String,
                           val title : String,
                           val website : String)
