/*
 * Declares BindPhoneDataSource as an interface with no members.
 */
package cn.garbevel.syyapp.phone.data

interface BindPhoneDataSource
