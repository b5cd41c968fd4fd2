/*
 * Declares a private constant of 10, visible only within this file.
 */
package cn.garbevel.syyapp.main.presentation.message

private const val PAGE_SIZE = 10;
