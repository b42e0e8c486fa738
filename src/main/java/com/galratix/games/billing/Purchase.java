/*
 * Holds one purchase as the billing service returned it: the raw JSON string, its signature, and
 * that JSON parsed once in the constructor, which throws JSONException on bad input.
 */
package com.galratix.games.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the billing service reports it: its JSON and that JSON's signature.
 */
public class Purchase {
    private final String mOriginalJson;
    private final String mSignature;
    private final JSONObject mData;

    public Purchase(String originalJson, String signature) throws JSONException {
        mOriginalJson = originalJson;
        mSignature = signature;
        mData = new JSONObject(originalJson);
    }

    public String getSku() {
        // optString gives an empty string when the key is absent.
        return mData.optString("productId");
    }

    public String getToken() {
        return mData.optString("purchaseToken");
    }

    public String getSignature() {
        return mSignature;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }
}
