/*
 * Pairs a nullable Format with a nullable URL as a value with field-wise equality.
 */
package com.lorvotro.screencast.youtube_extractor

class YtFile(val meta: Format?, val url: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val file = other as YtFile
        // Null-aware comparison: two null values are equal and null versus non-null is not; url
        // below follows the same rule.
        if (if (meta != null) meta != file.meta else file.meta != null) return false
        return if (url != null) url == file.url else file.url == null
    }

    /**
     * Multiplies by 31 and counts nulls as 0, so equal objects hash equally.
     */
    override fun hashCode(): Int {
        var result = meta?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "YtFile{" +
                "format=" + meta +
                ", url='" + url + '\'' +
                '}'
    }

}
