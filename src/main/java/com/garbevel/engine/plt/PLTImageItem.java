/*
 * Adds nothing and carries only the inherited type, trim points, url and resource id.
 */
package com.garbevel.engine.plt;

public class PLTImageItem extends PLTResourceItem {

}
