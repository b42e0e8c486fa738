package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for Google Play's billing service (the Play Store side is not rebuilt here). It keeps
 * the owned purchases in memory and signs them with a key of its own. It answers unpaid: the buy
 * screen's result is "cancelled" unless a test's own call to markPaid has paid for that product.
 */
public class PlayStoreBillingStandIn extends IInAppBillingService.Stub {
    private final Context mContext;
    private final KeyPair mKeys;
    private final ArrayList<String> mPaid = new ArrayList<String>();
    private final Map<String, JSONObject> mOwned = new LinkedHashMap<String, JSONObject>();

    public PlayStoreBillingStandIn(Context context) throws Exception {
        mContext = context;
        mKeys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
    }

    /** For tests only: the buyer pays for sku the next time it is bought. */
    public void markPaid(String sku) {
        mPaid.add(sku);
    }

    @Override public int isBillingSupported(int apiVersion, String packageName, String type) {
        return 0;
    }

    @Override public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                                         String developerPayload) {
        Bundle ret = new Bundle();
        ret.putInt("RESPONSE_CODE", mOwned.containsKey(sku) ? 7 : 0);
        Intent buyScreen = new Intent("com.android.vending.billing.PURCHASE")
                .putExtra("sku", sku).putExtra("developerPayload", developerPayload);
        ret.putParcelable("BUY_INTENT", PendingIntent.getActivity(mContext, 0, buyScreen,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return ret;
    }

    /** What the buy screen started with buyScreen returns to the game's activity. */
    public Intent buyScreenResult(Intent buyScreen) throws Exception {
        String sku = buyScreen.getStringExtra("sku");
        Intent result = new Intent();
        if (!mPaid.remove(sku)) {
            return result.putExtra("RESPONSE_CODE", 1);
        }
        JSONObject purchase = new JSONObject().put("productId", sku)
                .put("purchaseToken", UUID.randomUUID().toString())
                .put("developerPayload", buyScreen.getStringExtra("developerPayload"));
        mOwned.put(sku, purchase);
        return result.putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", purchase.toString())
                .putExtra("INAPP_DATA_SIGNATURE", sign(purchase.toString()));
    }

    @Override public Bundle getPurchases(int apiVersion, String packageName, String type,
                                         String continuationToken) {
        ArrayList<String> data = new ArrayList<String>();
        ArrayList<String> signatures = new ArrayList<String>();
        for (JSONObject purchase : mOwned.values()) {
            data.add(purchase.toString());
            signatures.add(sign(purchase.toString()));
        }
        Bundle ret = new Bundle();
        ret.putInt("RESPONSE_CODE", 0);
        ret.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        ret.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return ret;
    }

    @Override public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        boolean owned = mOwned.values().removeIf(p -> p.optString("purchaseToken").equals(purchaseToken));
        return owned ? 0 : 8;
    }

    private String sign(String data) {
        try {
            Signature signer = Signature.getInstance("SHA1withRSA");
            signer.initSign(mKeys.getPrivate());
            signer.update(data.getBytes("UTF-8"));
            return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
