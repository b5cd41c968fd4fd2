/*
 * Signals a failed location fix or keyword search. It carries no message or cause.
 */
package cn.garbevel.syyapp.publish.common

class AmapLocationFailedException : Exception()
