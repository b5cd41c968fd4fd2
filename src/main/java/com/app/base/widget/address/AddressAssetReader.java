/*
 * Reads the bundled address.json asset into one string; this is the first step of AddressLoader's
 * loading chain. An IOException is printed rather than thrown.
 */
package com.app.base.widget.address;

import com.android.base.utils.BaseUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class AddressAssetReader implements Callable<String> {
    public final AddressLoader loader;

    public AddressAssetReader(AddressLoader loader) {
        this.loader = loader;
    }

    @Override
    public final String call() {
        // Keeps its initial value if opening or reading throws, and call() returns that value.
        String text = "";
        try {
            InputStream inputStream = BaseUtils.getAssets().open("address.json");
            text = IOUtils.convertToString(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text;
    }
}
