package cn.garbevel.syyapp.main.presentation.me

/** Bus channel names the settings pages post on. */
object LiveDataKeys {
    /** Asks the main page to show a tab; the value is one of [Tabs]. */
    const val KEY_SWITCH_TAB_HOME = "key_switch_tab_home"
}

/** The main page's tabs, as posted on [LiveDataKeys.KEY_SWITCH_TAB_HOME]. */
object Tabs {
    const val TAB_HOME = 0
}
