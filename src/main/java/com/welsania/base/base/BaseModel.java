/*
 * Gives IModel an empty onClear that subclasses may override.
 */
package com.welsania.base.base;

public abstract class BaseModel implements IModel {
    @Override
    public void onClear() {

    }
}
