/*
 * Holds the page, title and whole-number duration of a retention record, and turns them into a
 * string map.
 */
package video.detail

data class VideoDetailRetention(val page: String, val title: String, val duration: Int){
    fun toMap(): HashMap<String, String?> {
        val retentionMap = HashMap<String, String?>()
        retentionMap["page"] = page
        retentionMap["title"] = title
        // The duration is stored as decimal text, so 30 becomes "30".
        retentionMap["duration"] = duration.toString()

        return retentionMap
    }
}
