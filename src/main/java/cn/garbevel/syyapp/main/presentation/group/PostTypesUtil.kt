/*
 * Converts one integer post type code into another through a fixed table; any unlisted code gives
 * 0.
 */
package cn.garbevel.syyapp.main.presentation.group

class PostTypesUtil {

    companion object {

        fun mapPostType(type: Int): Int {
            return when(type) {
                1 -> 3
                6 -> 1
                8 -> 4
                else -> 0
            }
        }
    }

 }
