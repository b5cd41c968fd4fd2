/*
 * Declares an empty class with no members or behavior.
 */
package cn.garbevel.syyapp.main.common

class CommonPlaceholder {

}
