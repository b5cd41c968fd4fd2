/*
 * Declares an empty class that holds no state and has no behavior.
 */
package cn.garbevel.syyapp.edu.statistical

class EduPageConfig
