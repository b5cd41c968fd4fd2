/*
 * Dagger factory for GroupEventCenter; one factory instance is shared, and each call to get()
 * builds a new GroupEventCenter.
 */
package cn.garbevel.syyapp.module_group.data;

import dagger.internal.Factory;

public final class GroupEventCenter_Factory implements Factory<GroupEventCenter> {

    /**
     * The holder class is only loaded on the first create() call, and JVM class loading builds
     * INSTANCE exactly once.
     */
    private static final class InstanceHolder {
        private static final GroupEventCenter_Factory INSTANCE = new GroupEventCenter_Factory();
    }

    public static GroupEventCenter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GroupEventCenter newInstance() {
        return new GroupEventCenter();
    }

    @Override
    public GroupEventCenter get() {
        return newInstance();
    }
}
