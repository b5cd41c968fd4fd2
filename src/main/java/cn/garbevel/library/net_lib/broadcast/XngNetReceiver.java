/*
 * Handles connectivity-change broadcasts in the main process. It skips the first one, maps the
 * carried NetworkInfo to a NetworkState type string, and requests a public-parameter refresh when
 * that type differs from the last one. It also clears the IPv4 flag when a connected network
 * yields no address. Any exception is only logged.
 */
package cn.garbevel.library.net_lib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net_lib.NetConfig;
import cn.garbevel.library.net_lib.bean.NetworkState;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.library.net.utils.Util;

import com.garbevel.lib.common.config.Config;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 监听网络状态切换的receiver
 */
public class XngNetReceiver extends BroadcastReceiver {
    //广播默认收到一条广播，这里做容错处理
    private AtomicBoolean ignoreFirstEvent = new AtomicBoolean(true);
    /**
     * Empty until the first handled event, so that event stores a type without counting as a
     * switch.
     */
    private volatile String lastNetworkType = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        try{
            if(null == intent || TextUtils.isEmpty(intent.getAction())){
                return;
            }
            // Throws when no NetConfig instance exists, which lands in the catch and drops the
            // broadcast.
            Objects.requireNonNull(NetConfig.getInstance());
            if(!Util.isMainProcess(null)){
                return;//只有在主进程接收这个广播
            }

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) ) {
                if(ignoreFirstEvent.get()){
                    ignoreFirstEvent.set(false);
                    return;
                }
                NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                String networkType = NetworkUtil.getNetworkType(networkInfo);

                // Wifi then 4g marks a refresh; wifi then wifi does not.
                if(!TextUtils.isEmpty(lastNetworkType)  &&  !lastNetworkType.equals(networkType) ){
                    //网络状态切换，切换的时候刷新公参。
                    Util.setNeedRefreshParam(true);
                }
                lastNetworkType = networkType;
                if(NetworkState.NetworkStatusUnknow.equals(networkType)||NetworkState.NetworkStatusNotConnected.equals(networkType)){
                    Objects.requireNonNull(NetConfig.getInstance());
                }else{
                    // An empty result from getIPAddress(true) sets the IPv4 flag to false; nothing
                    // here sets it back to true.
                    if(TextUtils.isEmpty(NetworkUtil.getIPAddress(true))){
                        Config.setIPV4(false);
                    }
                    Objects.requireNonNull(NetConfig.getInstance());
                }

            }
        }catch(Exception e){
            xLog.e("xng_net",e.toString());
        }

    }
}
