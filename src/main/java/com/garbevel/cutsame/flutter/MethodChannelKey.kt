package com.garbevel.cutsame.flutter

/**
 * <Flutter 与 Native 之间通行key定义>
 */
const val nativeMethodChannelKey = "com.channel.method"
