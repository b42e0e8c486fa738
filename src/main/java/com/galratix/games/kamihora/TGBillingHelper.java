/*
 * Bridges Google Play in-app billing to the Unity side. The constructor binds Play's billing
 * service and starts IabHelper setup; when setup finishes, owned but unconsumed purchases are sent
 * to Unity as JSON. buy starts a purchase through IabHelper, and its listener reports the outcome
 * through OnBuyItemResponse. ConsumeItem then consumes a purchase by its token through the bound
 * service. mService is filled in later by the service connection, so any call that uses it depends
 * on the bind having completed; the hosting activity must forward results to activityResult and
 * call destroy to unbind.
 */
package com.galratix.games.kamihora;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.galratix.games.billing.IabHelper;
import com.galratix.games.billing.IabResult;
import com.galratix.games.billing.Purchase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TGBillingHelper {
    private Activity mActivity;
    /**
     * Request code given to launchPurchaseFlow, under which the purchase result returns to the
     * activity.
     */
    private final int REQUEST_CODE = 1001;
    private IInAppBillingService mService;
    private IabHelper mHelper;

    /**
     * Keeps mService in step with the binding: it is set when the billing service connects and
     * cleared on disconnect, so code running outside that window sees null.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
        }
    };

    public TGBillingHelper(Activity _act) {
        mActivity = _act;
        init();
    }

    public void init() {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // The bind completes later through mServiceConn, separately from IabHelper setup; if setup
        // finishes first, AlreadyPurchaseItems hits a null mService, catches the exception and
        // returns null, so Unity gets an empty string.
        mActivity.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
        mHelper = new IabHelper(mActivity);

        mHelper.enableDebugLogging(true);

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                // Unity's OnSetNotConsumeItems is called on every path: with the item JSON, or
                // with an empty string when setup fails or no list could be read.
                if (!result.isSuccess()) {
                    // 失敗したとき
                    TGMainActivity.UnitySendMessageAction("PlugInManager", "OnSetNotConsumeItems", "");
                } else {
                    // 成功したとき
                    JSONObject jo = AlreadyPurchaseItems();
                    if (jo != null) {
                        TGMainActivity.UnitySendMessageAction("PlugInManager", "OnSetNotConsumeItems", jo.toString());
                    } else {
                        TGMainActivity.UnitySendMessageAction("PlugInManager", "OnSetNotConsumeItems", "");
                    }
                }
            }
        });
    }

    public void destroy() {
        if (mServiceConn != null) {
            mActivity.unbindService(mServiceConn);
        }
    }

    /**
     * Builds {"items": [...]} from the service's owned purchases; any exception, including an
     * unbound service, or a nonzero response code returns null.
     */
    public JSONObject AlreadyPurchaseItems() {
        try {
            // API version 3, type inapp; the null continuation token asks for the first page of
            // owned items.
            Bundle ownedItems = mService.getPurchases(3, mActivity.getPackageName(), "inapp", null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            if (response == 0) {
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureDataList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                JSONObject ret = new JSONObject();
                ArrayList<String> purchaseDatas = new ArrayList<String>();
                // Data and signature lists are paired by index; for example, two owned items give
                // an items array of two strings, each an object with signiture and purchaseData
                // added to the original fields.
                for (int i = 0; i < purchaseDataList.size(); i++) {
                    String purchaseData = purchaseDataList.get(i);
                    JSONObject jo = new JSONObject(purchaseData);
                    jo.put("signiture", signatureDataList.get(i));
                    jo.put("purchaseData", purchaseData);
                    purchaseDatas.add(jo.toString());
                }
                ret.put("items", new JSONArray(purchaseDatas));
                return ret;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void buy(String skuid) {
        try {
            // A launch exception is reported as an empty OnBuyItemResponse, the same signal a
            // failed purchase sends.
            mHelper.launchPurchaseFlow(mActivity, skuid, REQUEST_CODE, mPurchaseFinishedListener, "test");
        } catch (Exception e) {
            TGMainActivity.UnitySendMessageAction("PlugInManager", "OnBuyItemResponse", "");
            e.printStackTrace();
        }
    }

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase info) {
            // On failure Unity first gets the refreshed unconsumed list and then an empty
            // OnBuyItemResponse, so it can pick up an item that is owned but not yet consumed.
            if (result.isFailure()) {
                // 購入失敗
                // 未消費アイテムをAlreadyPurchaseItems経由で取得
                JSONObject jo = AlreadyPurchaseItems();
                if (jo != null) {
                    TGMainActivity.UnitySendMessageAction("PlugInManager", "OnSetNotConsumeItems", jo.toString());
                } else {
                    TGMainActivity.UnitySendMessageAction("PlugInManager", "OnSetNotConsumeItems", "");
                }

                TGMainActivity.UnitySendMessageAction("PlugInManager", "OnBuyItemResponse", "");
            } else {
                // The success payload holds ret true, the SKU, signature, token and original
                // purchase JSON; the token is what ConsumeItem expects.
                JSONObject ret = new JSONObject();
                try {
                    ret.put("ret", true);
                    ret.put("productId", info.getSku());
                    ret.put("signiture", info.getSignature());
                    ret.put("purchaseToken", info.getToken());
                    ret.put("purchaseData", info.getOriginalJson());
                    TGMainActivity.UnitySendMessageAction("PlugInManager", "OnBuyItemResponse", ret.toString());
                } catch (JSONException e) {
                    TGMainActivity.UnitySendMessageAction("PlugInManager", "OnBuyItemResponse", "");
                }
            }
        }
    };

    /**
     * Exceptions here are only printed, so Unity is not told whether the item was consumed.
     */
    public void ConsumeItem(String token) {
        try {
            mService.consumePurchase(3, mActivity.getPackageName(), token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void activityResult(int _requestCode,
                               int _resultCode,
                               Intent _data) {

        if (mHelper == null || !mHelper.handleActivityResult(_requestCode, _resultCode, _data)) {
        }
    }
}
