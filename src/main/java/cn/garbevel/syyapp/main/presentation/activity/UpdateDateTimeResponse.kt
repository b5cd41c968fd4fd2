/*
 * Declares an empty class with no fields or methods.
 */
package cn.garbevel.syyapp.main.presentation.activity

class UpdateDateTimeResponse {

}
