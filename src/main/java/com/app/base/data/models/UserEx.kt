/*
 * A null User, or the NOT_LOGIN object itself, counts as logged out; Java callers use isLogined.
 */
package com.app.base.data.models

fun User?.logined() = this != null && this !== User.NOT_LOGIN

@JvmName("isLogined")
fun logined(user: User?) = user.logined()
