/*
 * Empty class with no constructor parameters or members, so its instances carry no data.
 */
package cn.garbevel.syyapp.module_group.data

class GroupPactAgreeData
