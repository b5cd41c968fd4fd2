package cn.garbevel.common.rx

/** A piece of work run off the main thread. */
interface RxTask {
    fun run()
}
