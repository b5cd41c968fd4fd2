/*
 * Empty class with no fields or methods; it holds nothing.
 */
package com.welsania.base.asset;

public class AssetHolder {
}
