/*
 * Body-less result type for the dismiss, agree, reject and kick calls.
 */
package cn.garbevel.syyapp.module_group.data

class GroupApplyStatue
