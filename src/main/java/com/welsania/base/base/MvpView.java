/*
 * Empty marker interface implemented by activities and fragments that serve as presenter views.
 */
package com.welsania.base.base;

public interface MvpView {

}
