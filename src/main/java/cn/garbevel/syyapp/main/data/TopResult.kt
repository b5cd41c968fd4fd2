package cn.garbevel.syyapp.main.data

/** Answer of pinning or unpinning a post; only its success is read. */
class TopResult
