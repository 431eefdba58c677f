package app.time

import android.os.Build
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object DateParser {
    fun parseIsoDate(isoDate: String): ZonedDateTime? {
        // Below API 26 this always returns null instead of parsing.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The offset may be Z, +00:00 or +0000; a non-matching string throws
            // rather than returning null.
            val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[XXX][XX]")
            ZonedDateTime.parse(isoDate, dateTimeFormatter)
        } else null
    }
}
