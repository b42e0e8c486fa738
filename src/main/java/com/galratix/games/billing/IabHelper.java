/*
 * Connects to the Play Store's in-app billing service and runs one purchase at a time. startSetup
 * binds with an explicit package and, once connected, keeps the service interface in mService and
 * checks API 3 support for "inapp" before calling the setup listener. launchPurchaseFlow asks that
 * service for a buy intent and either reports failure at once or starts the buy screen,
 * remembering the request code and listener. The activity's result must then be passed to
 * handleActivityResult, which matches the request code, clears the listener and builds a Purchase
 * from the returned JSON and signature. launchPurchaseFlow needs mService connected by startSetup
 * first.
 */
package com.galratix.games.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

/**
 * Runs Google Play in-app billing (API version 3, type "inapp"): setup and the purchase flow.
 */
public class IabHelper {
    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    private static final String TAG = "IabHelper";
    private final Context mContext;
    private boolean mDebugLog = false;
    /**
     * Set only by onServiceConnected and cleared on disconnect; null until setup connects.
     */
    private IInAppBillingService mService;
    private int mRequestCode;
    /**
     * Non-null only while a buy screen is open; handleActivityResult clears it so each purchase is
     * reported once.
     */
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context context) {
        mContext = context;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    private void logDebug(String msg) {
        if (mDebugLog) {
            Log.d(TAG, msg);
        }
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        logDebug("Starting setup.");
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package makes the bind intent explicit, so only the Play Store's service can
        // answer it.
        serviceIntent.setPackage("com.android.vending");
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
                // Stays -1 when the binder gives no interface or the support check throws, so the
                // listener then sees a failure.
                int response = -1;
                try {
                    if (mService != null) {
                        response = mService.isBillingSupported(3, mContext.getPackageName(), "inapp");
                    }
                } catch (RemoteException e) {
                    Log.e(TAG, "isBillingSupported failed", e);
                }
                finishSetup(listener, new IabResult(response, "Billing setup"));
            }
        };
        // When bindService returns false no connection callback will come, so the listener is told
        // here with -1.
        if (!mContext.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)) {
            finishSetup(listener, new IabResult(-1, "Billing service can't be bound"));
        }
    }

    private void finishSetup(OnIabSetupFinishedListener listener, IabResult result) {
        logDebug("Setup finished: " + result);
        listener.onIabSetupFinished(result);
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData)
            throws RemoteException, IntentSender.SendIntentException {
        logDebug("Buying " + sku);
        // mService must already be connected by startSetup; before that it is null.
        Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku, "inapp", extraData);
        int response = buyIntentBundle.getInt("RESPONSE_CODE");
        // Any non-zero code ends the flow here with no purchase and leaves the saved request code
        // and listener as they were.
        if (response != 0) {
            IabResult result = new IabResult(response, "Unable to buy " + sku);
            logDebug(result.toString());
            listener.onIabPurchaseFinished(result, null);
            return;
        }
        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
        // Saved before the buy screen starts so handleActivityResult can recognise the result that
        // comes back.
        mRequestCode = requestCode;
        mPurchaseListener = listener;
        logDebug("Launching buy intent for " + sku + ", request code " + requestCode);
        // The empty Intent and the zeros add no fill-in extras or flags to the buy intent.
        act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false for other request codes, or when no purchase is waiting, so the caller can
        // handle the result itself.
        if (requestCode != mRequestCode || mPurchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        // A missing data Intent counts as -1; an Intent without RESPONSE_CODE counts as 0.
        int response = data == null ? -1 : data.getIntExtra("RESPONSE_CODE", 0);
        logDebug("Purchase result: resultCode " + resultCode + ", response " + response);
        if (resultCode == Activity.RESULT_OK && response == 0) {
            try {
                Purchase purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"),
                        data.getStringExtra("INAPP_DATA_SIGNATURE"));
                listener.onIabPurchaseFinished(new IabResult(0, "Purchase successful"), purchase);
                return true;
            } catch (JSONException e) {
                Log.e(TAG, "Bad purchase data", e);
            }
        }
        // A 0 here means the result was not RESULT_OK or the purchase JSON failed to parse, and it
        // is reported as -1; a result carrying RESPONSE_CODE 1 is reported as 1.
        listener.onIabPurchaseFinished(new IabResult(response == 0 ? -1 : response, "Purchase failed"), null);
        return true;
    }
}
