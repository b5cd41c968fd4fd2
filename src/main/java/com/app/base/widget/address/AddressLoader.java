/*
 * Loads addresses off the caller's path: it reads the asset text, parses it into AddressNode
 * objects and gives the list to the listener, which it casts to AddressPicker. The Disposable of
 * the latest load is kept so cancel() can stop it. setListener must be called before results
 * arrive, or the parsed list is dropped.
 */
package com.app.base.widget.address;

import io.reactivex.disposables.Disposable;
import io.reactivex.u;

import java.util.ArrayList;
import java.util.List;

final class AddressLoader {
    private Disposable disposable;
    private Listener listener;

    /**
     * Disposes only a subscription that is still live, so calling this before any load, or calling
     * it twice, does nothing.
     */
    void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    interface Listener {
    }

    public void loadAddresses() {
        // Each call overwrites the stored Disposable, so cancel() can reach only the most recent
        // load.
        disposable = u.
                fromCallable(new AddressAssetReader(this)).// Step 1: 通过 Callable#call() 获取 asset 中文件的内容
                subscribeOn(io.reactivex.q0.a.b()). // Step 2: 指定读取文件所在的线程
                map(new AddressJsonParser(this)). // Step 3:解析读取的 json 文件的内容
                observeOn(io.reactivex.k0.b.a.a()). // Step 4:将数据回传到主线程
                onTerminateDetach().// Step 5: 防止内存泄露
                subscribe(text -> {
                    if (listener != null) {
                        // The parsed list is copied into a new ArrayList before the picker
                        // receives it.
                        List<AddressNode> provinceList = new ArrayList<>(text);
                        ((AddressPicker) listener).setProvinces(provinceList);
                    }
                });
    }

}
