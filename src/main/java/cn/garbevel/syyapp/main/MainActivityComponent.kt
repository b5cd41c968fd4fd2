package cn.garbevel.syyapp.main

/**
 * The activity component's face for [MainActivity]: the component injects it through
 * [MainActivity_GeneratedInjector].
 */
interface MainActivityComponent : MainActivity_GeneratedInjector
