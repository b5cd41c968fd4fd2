/*
 * One-method callback, cleanFinish, that is handed a boolean named is_net_connected.
 */
package cn.garbevel.library.net_lib.listener;

public interface CleanFinishListener {

    void cleanFinish(boolean is_net_connected);

}
