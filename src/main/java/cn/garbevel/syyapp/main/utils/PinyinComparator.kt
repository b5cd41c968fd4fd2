package cn.garbevel.syyapp.main.utils

import com.app.base.data.models.BaseGroupInfo

/**
 * Orders groups by their sort letter, a-z, with "#" last.
 */
class PinyinComparator : Comparator<BaseGroupInfo> {
    override fun compare(o1: BaseGroupInfo, o2: BaseGroupInfo): Int {
        if (o1.sortLetters == "#" && o2.sortLetters == "#") {
            return 0
        } else if (o1.sortLetters == "#") {
            return 1
        } else if (o2.sortLetters == "#") {
            return -1
        }
        return o1.sortLetters.compareTo(o2.sortLetters)
    }
}
