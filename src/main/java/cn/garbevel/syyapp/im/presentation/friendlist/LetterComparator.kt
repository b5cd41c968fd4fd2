/*
 * Orders strings by the code of their first character alone.
 */
package cn.garbevel.syyapp.im.presentation.friendlist

object LetterComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int =
        o1.toCharArray()[0].code - o2.toCharArray()[0].code
}
