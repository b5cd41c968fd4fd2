package cn.garbevel.syyapp.group.data

/**
 * Declares an empty class with no properties or members.
 */
class GroupPactAgreeData
