/*
 * Empty class that declares no fields or methods of its own.
 */
package com.garbevel.engine.plt;

public class PLTCommand {
}
