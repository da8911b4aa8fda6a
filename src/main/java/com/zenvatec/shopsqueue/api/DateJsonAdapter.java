/*
 * Converts Date values to and from JSON text for Moshi through its @ToJson and @FromJson methods,
 * which share one pattern.
 */
package com.zenvatec.shopsqueue.api;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Moshi adapter for {@link Date}: ISO 8601 in UTC with milliseconds, for example
 * 2026-03-01T09:30:00.000Z.
 */
public class DateJsonAdapter {
    /**
     * A new formatter is made per call, because SimpleDateFormat keeps mutable state and is not
     * thread-safe.
     */
    private static SimpleDateFormat format() {
        // The Z is quoted, so it is written and matched as a plain letter. Because the zone is set
        // to UTC the written text is still correct, and input with any other offset fails to
        // parse.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @ToJson
    public String toJson(Date date) {
        return format().format(date);
    }

    @FromJson
    public Date fromJson(String json) throws ParseException {
        return format().parse(json);
    }
}
