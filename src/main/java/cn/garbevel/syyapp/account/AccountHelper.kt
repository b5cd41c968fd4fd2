package cn.garbevel.syyapp.account

/** The Hilt component's name for [AccountNavigator]: the same account-screen navigator. */
typealias AccountHelper = AccountNavigator
