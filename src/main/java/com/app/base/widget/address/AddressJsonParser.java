/*
 * Decodes the address JSON text into a list of AddressNode with Gson, taking the generic list type
 * from AddressListType so the element type is kept during decoding.
 */
package com.app.base.widget.address;

import com.google.gson.Gson;

import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Decode the address json from plain text.
 */
public final class AddressJsonParser implements Function<String, List<AddressNode>> {

    public final AddressLoader loader;

    public AddressJsonParser(AddressLoader loader) {
        this.loader = loader;
    }

    @Override
    public final List<AddressNode> apply(String text) {
        Type type = new AddressListType(loader).getType();
        return new Gson().fromJson(text, type);
    }
}
