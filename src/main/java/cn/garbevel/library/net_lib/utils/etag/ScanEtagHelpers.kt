// The helpers of the etag package that only the scan pages call, under the package their
// callers import.
package cn.garbevel.library.net_lib.utils.etag

/**
 * The id at the start of a piece of a scanned link: everything up to the next query, fragment or
 * path separator, so "42&from=qr" and "42/" give "42".
 */
fun parseId(text: String): String = text.takeWhile { it != '&' && it != '#' && it != '/' && it != '?' }.trim()

/** True when the decoder read no text from the code (an empty or blank result). */
fun String.isBlankScanResult(): Boolean = isBlank()
