package cn.garbevel.syyapp.phone.helper

import cn.garbevel.syyapp.phone.navigation.BindNavigator

/** The Hilt component's name for [BindNavigator]: the same phone-binding navigator. */
typealias BindAccountHelper = BindNavigator
