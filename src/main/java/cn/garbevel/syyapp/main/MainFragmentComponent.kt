package cn.garbevel.syyapp.main

/**
 * The fragment component's face for [MainFragment]: the component injects it through
 * [MainFragment_GeneratedInjector].
 */
interface MainFragmentComponent : MainFragment_GeneratedInjector
