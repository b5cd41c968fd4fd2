/*
 * Declares a class with no properties or methods, so it holds no data.
 */
package cn.garbevel.syyapp.main.data

class CallPublishData {
}
