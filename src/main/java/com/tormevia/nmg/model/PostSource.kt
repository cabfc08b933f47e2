/*
 * Groups three optional source credits and turns the non-empty ones into a label-to-value map.
 */
package com.tormevia.nmg.model

data class PostSource(
    val content_source: String?,
    val images_source: String?,
    val videos_source: String?
){
    fun getSourceList():Map<String,String>{
        // Keys are fixed labels, and mapOf keeps this order.
        val types = mapOf(
            Pair("資料來源", content_source),
            Pair("圖片來源", images_source),
            Pair("影片來源", videos_source)
        )

        val map = LinkedHashMap<String,String>()
        types.forEach {
            // Null and empty strings are dropped, so isEmpty holds when none is set.
            if (!it.value.isNullOrEmpty()) {
                map.put(it.key, it.value!!)
            }
        }
        return map.toMap()
    }

    fun isEmpty():Boolean{
        return getSourceList().isEmpty()
    }
}
