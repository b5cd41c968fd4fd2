/*
 * Reports whether the A/B test mobile_number_binding has version v1 assigned; any other version
 * gives false.
 */
package cn.garbevel.syyapp.main.util

import cn.lanvabex.lib.collect.abtest.AbTestManager

class BindAbConfigUtil {
    companion object {

        private const val TestName = "v1"
        private const val BindConfigAbTestName = "mobile_number_binding"

        fun isBindAbEnabled(): Boolean {
            return AbTestManager.getInstance().getAbTest(
                BindConfigAbTestName
            ).version == TestName
        }

    }
}
