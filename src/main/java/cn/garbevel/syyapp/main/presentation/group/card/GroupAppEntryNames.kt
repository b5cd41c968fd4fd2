/*
 * Holds the same two names that GroupAppEntryItemCard maps to an icon and label.
 */
package cn.garbevel.syyapp.main.presentation.group.card

val entryNames = arrayOf(
    "activity",
    "homework_review",
)
