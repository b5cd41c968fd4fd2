package com.app.base.utils

/** Now, in milliseconds since the epoch. */
fun timestampMillis(): Long = System.currentTimeMillis()

/** The moment as date and time, e.g. 2021-06-01 08:30. */
fun Long.formatMilliseconds(): String = DateUtils.formatTime(this, "yyyy-MM-dd HH:mm")

@JvmName("formatMillisecondsOf")
fun formatMilliseconds(millis: Long): String = millis.formatMilliseconds()

/** How long ago the moment was: just now, minutes or hours ago, yesterday, days ago. */
fun Long.formatMillisecondsToDetailDesc(): String = DateUtils.getFriendlyTime(this, false)

@JvmName("formatMillisecondsToDetailDescOf")
fun formatMillisecondsToDetailDesc(millis: Long): String = millis.formatMillisecondsToDetailDesc()
