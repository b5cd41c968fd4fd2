package cn.garbevel.syyapp.main.data

/**
 * This is a plain class, so two instances with equal time are still unequal.
 */
class CompleteData(val time: Int = 0)

