// Stand-in for the lanvabex A/B test client (not served): with no experiment server every
// experiment is in its base version, "a0".
package cn.lanvabex.lib.collect.abtest

class AbTestManager private constructor() {

    fun getExperiment(name: String): Experiment = Experiment(name, BASE_VERSION)

    fun getAbTest(name: String): Experiment = getExperiment(name)

    companion object {
        const val BASE_VERSION = "a0"
        private val INSTANCE = AbTestManager()

        @JvmStatic
        fun getInstance(): AbTestManager = INSTANCE
    }
}
