package cn.lanvabex.lib.collect.abtest

import com.blankj.utilcode.util.SPUtils

/**
 * The experiment groups this install is in, kept by experiment name. An experiment the install was never
 * put into reads as version "" (the control group).
 */
class AbTestManager private constructor() {

    class AbTest(val name: String, val version: String)

    fun getAbTest(name: String): AbTest = AbTest(name, SPUtils.getInstance(PREFS).getString(name, ""))

    fun getExperiment(name: String): AbTest = getAbTest(name)

    companion object {
        private const val PREFS = "ab_test"
        private val instance = AbTestManager()

        @JvmStatic
        fun getInstance(): AbTestManager = instance
    }
}
