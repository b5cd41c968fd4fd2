/*
 * Stateless predicate that is true only for PostVO instances, so null and other types give false.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.common.PostVO

object PostVOInstanceFilter: (Any?) -> Boolean {

    public override fun invoke(value: Any?): Boolean {
        return value is PostVO;
    }
}
