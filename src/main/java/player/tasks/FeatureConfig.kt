/*
 * Holds flags and named tag sets, copying the tag sets into a LinkedHashMap that keeps the input
 * map's iteration order.
 */
package player.tasks

class FeatureConfig(val flags: Set<Any>, tagSets: Map<String, Set<Any>>) {
    /**
     * Only the map is copied; each set is the same instance the caller passed in.
     */
    val tagSets: LinkedHashMap<String, Set<Any>> =
        tagSets.map { (key, set) ->
            key to set
        }.toMap(LinkedHashMap())

    companion object {

        val DEFAULT = FeatureConfig(emptySet(), emptyMap())
    }
}
