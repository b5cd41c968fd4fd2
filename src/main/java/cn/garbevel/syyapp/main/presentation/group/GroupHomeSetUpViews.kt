package cn.garbevel.syyapp.main.presentation.group

/** The group home's settings clicks ([TitleBarSettingsClickAction]) reach the page through this. */
internal class TitleBarSettingsClickHost(val fragment: GroupHomeFragment)

/** The group home's manage clicks ([SetIconClickAction]) reach the page through this. */
internal class SetIconClickHost(val fragment: GroupHomeFragment)
