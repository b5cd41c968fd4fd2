/*
 * Stand-in for com.github.dmstocking:support-optional's Consumer (see Optional.java).
 */
package com.github.dmstocking.optional.java.util.function;

public interface Consumer<T> {
    void accept(T t);
}
