/*
 * Sorts friends by their letters field, with "#" entries placed after all the others.
 */
package cn.garbevel.syyapp.im.data

import io.im.android.sdk.models.FriendInfo

//对界面所有数据进行排序，a-z，#排最后
class PinyinComparator : Comparator<FriendInfo> {
    override fun compare(o1: FriendInfo, o2: FriendInfo): Int {
        // "#" needs special handling because it sorts before letters by plain compare. For
        // example, "#" against "Z" returns 1 here instead of a negative number.
        if (o1.letters == "#" && o2.letters == "#") {
            return 0
        } else if (o1.letters == "#") {
            return 1
        } else if (o2.letters == "#") {
            return -1
        }
        // String compareTo orders by character code, so uppercase letters come before lowercase
        // ones.
        return o1.letters.compareTo(o2.letters)
    }
}
