package com.garbevel.cutsame.compress

/**
 * Holds the compression config that flutter sent last; a null config keeps the defaults.
 */
class CompressConfigHelper private constructor() {

    private var config = CompressConfig()

    val minVideoSize: Int
        get() = config.minVideoSize

    fun setConfig(config: CompressConfig?) {
        this.config = config ?: CompressConfig()
    }

    companion object {
        private val instance = CompressConfigHelper()

        @JvmStatic
        fun get(): CompressConfigHelper = instance
    }
}
