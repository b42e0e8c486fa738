/*
 * Robolectric tests of the game's Java plug-in as Unity sees it: each test calls TGMainActivity's
 * static entry points and checks what reaches UnityPlayer.messages, started activities, alarms and
 * notifications. setUp starts a fresh game and registers a new billing store for the Play Store
 * bind intent, so owned purchases never carry over; tearDown resets Firebase state. Billing tests
 * must call initBilling, which idles the main looper so the service connection runs, before
 * buying, and BuyItem's screen is then completed with finishBuyScreen. The static helpers are
 * shared with GameScriptsExample.
 */
package com.galratix.games.kamihora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.android.vending.billing.PlayStoreBillingStandIn;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class TGMainActivityTest {
    private static final String URL = "https://example.com/news";
    private TGMainActivity activity;
    /**
     * Holds owned purchases for the current test only; markPaid on it decides whether the next buy
     * screen pays.
     */
    private PlayStoreBillingStandIn store;

    /** Does the platform's part: initialises FirebaseApp, then starts the game's activity. */
    static TGMainActivity startGame() {
        // messages is a static list, so it is emptied before each game starts and each test sees
        // only its own sends.
        UnityPlayer.messages.clear();
        // FirebaseApp is initialised before the activity is built, since startup subscribes to a
        // topic and a test reads that subscription back.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                .setApplicationId("1:1234567890:android:0123456789abcdef")
                .setApiKey("test-api-key").setGcmSenderId("1234567890").build());
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(TGMainActivity.class).setup().get();
    }

    /** Hands the billing stand-in to the bind that TGBillingHelper.init makes. */
    static PlayStoreBillingStandIn bindStore(Context context) throws Exception {
        PlayStoreBillingStandIn store = new PlayStoreBillingStandIn(context);
        // Maps the bind intent that IabHelper builds (its action plus the Play Store package) to
        // this in-process binder, so bindService connects to it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "InAppBillingService"), store);
        return store;
    }

    /** Plays the Play Store's buy screen that BuyItem opened, and hands its result back. */
    static void finishBuyScreen(Activity activity, PlayStoreBillingStandIn store) throws Exception {
        ShadowActivity.IntentForResult buyScreen = shadowOf(activity).getNextStartedActivityForResult();
        // Delivers RESULT_OK with the store's reply to the activity as the result of the buy
        // intent, under that intent's request code.
        shadowOf(activity).receiveResult(buyScreen.intent, Activity.RESULT_OK, store.buyScreenResult(buyScreen.intent));
    }

    @Before
    public void setUp() throws Exception {
        activity = startGame();
        store = bindStore(activity);
    }

    @After
    public void tearDown() throws Exception {
        // The next test is a new process for Firebase: it forgets its apps and the singletons that
        // hold this test's context.
        FirebaseApp.clearInstancesForTest();
        for (Class<?> type : new Class<?>[] {FirebaseInstanceId.class, FirebaseMessaging.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    // Static final fields are skipped, as they cannot be set this way.
                    field.set(null, null);
                }
            }
        }
    }

    private void initBilling() {
        TGMainActivity.InitBillingHelper(activity);
        // The bind's connection callback is posted to the main looper, so idling runs setup and
        // its listener before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startDimsTheBarsAndSubscribesToNews() {
        // Startup sets the low-profile system UI flag on the window's decor view.
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0);
        // Firebase's pending topic queue holds the entry "S!news" for the news topic.
        assertTrue(activity.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                .getString("topic_operation_queue", "").contains("S!news"));
    }

    @Test
    public void checkMusicPlayingGivesUpFocusAndAnswers() {
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // While other music plays, CheckMusicPlaying abandons audio focus and sends true; without
        // it, it sends false.
        shadowOf(am).setIsMusicActive(true);
        TGMainActivity.CheckMusicPlaying(activity);
        assertNotNull(shadowOf(am).getLastAbandonedAudioFocusListener());
        shadowOf(am).setIsMusicActive(false);
        TGMainActivity.CheckMusicPlaying(activity);
        assertEquals(Arrays.asList("TGUpdate.OnOtherSoundPlaying(true)", "TGUpdate.OnOtherSoundPlaying(false)"),
                UnityPlayer.messages);
    }

    private <T extends Activity> T startedPage(Class<T> type) {
        // Builds the page from the intent the game started, so its extras reach onCreate as they
        // would on a device.
        return Robolectric.buildActivity(type, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void launchShowsThePageAndReportsTheDayCheck() {
        TGMainActivity.Launch(activity, URL, true);
        TGWebActivity web = startedPage(TGWebActivity.class);
        assertEquals(URL, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        CheckBox dayCheck = web.findViewById(R.id.checkBox2);
        assertEquals(View.VISIBLE, dayCheck.getVisibility());
        // Ticking the box makes the first close send "true".
        dayCheck.performClick();
        web.findViewById(R.id.close_btn).performClick();
        assertTrue(web.isFinishing());

        // A second launch with false hides the box, so its close sends "false"; both sends are
        // checked in order.
        TGMainActivity.Launch(activity, URL, false);
        web = startedPage(TGWebActivity.class);
        assertEquals(View.GONE, web.findViewById(R.id.checkBox2).getVisibility());
        web.findViewById(R.id.close_btn).performClick();
        assertEquals(Arrays.asList("PlugInManager.CloseWeb(true)", "PlugInManager.CloseWeb(false)"), UnityPlayer.messages);
    }

    @Test
    public void launchCautionShowsThePageAndClosesWithTheButton() {
        TGMainActivity.LaunchCaution(activity, URL);
        TGCautionActivity caution = startedPage(TGCautionActivity.class);
        assertEquals(URL, shadowOf((WebView) caution.findViewById(R.id.webView)).getLastLoadedUrl());
        caution.findViewById(R.id.close_btn).performClick();
        assertTrue(caution.isFinishing());
        // CloseCaution carries no argument.
        assertEquals(Arrays.asList("PlugInManager.CloseCaution()"), UnityPlayer.messages);
    }

    @Test
    public void cautionBackWalksTheHistoryThenClosesSilently() {
        TGMainActivity.LaunchCaution(activity, URL);
        TGCautionActivity caution = startedPage(TGCautionActivity.class);
        WebView webView = caution.findViewById(R.id.webView);
        shadowOf(webView).pushEntryToHistory(URL);
        // Two history entries let the first Back go back a page; after that one entry is left, so
        // the second Back finishes.
        shadowOf(webView).pushEntryToHistory(URL + "/2");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        caution.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(caution.isFinishing());
        caution.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(caution.isFinishing());
        // Neither Back press sends anything to Unity.
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    /** The JSON that the index-th UnitySendMessage carried. */
    private static JSONObject sent(int index) throws Exception {
        // Messages have the form Object.Method(argument); the JSON runs from the first '{' to just
        // before the closing parenthesis, so "PlugInManager.OnBuyItemResponse({\"ret\":true})"
        // yields {"ret":true}. A message with no '{' makes substring throw.
        String message = UnityPlayer.messages.get(index);
        return new JSONObject(message.substring(message.indexOf('{'), message.length() - 1));
    }

    @Test
    public void initBillingListsTheOwnedPurchases() throws Exception {
        store.markPaid("gem");
        // Buying through the store directly makes "gem" owned before setup and keeps its purchase
        // JSON for comparison.
        String data = store.buyScreenResult(new Intent().putExtra("sku", "gem")).getStringExtra("INAPP_PURCHASE_DATA");
        initBilling();
        assertTrue(UnityPlayer.messages.get(0).startsWith("PlugInManager.OnSetNotConsumeItems({"));
        // Each entry of items is itself a JSON string, so it is parsed a second time.
        JSONObject item = new JSONObject(sent(0).getJSONArray("items").getString(0));
        assertEquals("gem", item.getString("productId"));
        assertEquals(data, item.getString("purchaseData"));
        // The key is spelled "signiture" as the plug-in sends it.
        assertFalse(item.getString("signiture").isEmpty());
    }

    @Test
    public void initBillingWithoutAServiceSendsEmpty() {
        // With the action unbindable, bindService returns false and setup fails, so an empty
        // OnSetNotConsumeItems() is sent.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(
                "com.android.vending.billing.InAppBillingService.BIND");
        initBilling();
        assertEquals(Arrays.asList("PlugInManager.OnSetNotConsumeItems()"), UnityPlayer.messages);
    }

    private void buy(String sku) throws Exception {
        initBilling();
        // Clears setup's messages so index 0 is BuyItem's first send.
        UnityPlayer.messages.clear();
        TGMainActivity.BuyItem(activity, sku);
        finishBuyScreen(activity, store);
    }

    @Test
    public void buyItemPaidReportsThePurchase() throws Exception {
        store.markPaid("gem");
        buy("gem");
        assertTrue(UnityPlayer.messages.get(0).startsWith("PlugInManager.OnBuyItemResponse({"));
        JSONObject ret = sent(0);
        assertTrue(ret.getBoolean("ret"));
        assertEquals("gem", ret.getString("productId"));
        // The top-level token must equal the one inside the returned purchase JSON.
        assertEquals(new JSONObject(ret.getString("purchaseData")).getString("purchaseToken"), ret.getString("purchaseToken"));
        assertFalse(ret.getString("signiture").isEmpty());
    }

    @Test
    public void buyItemUnpaidReportsOwnedItemsThenEmpty() throws Exception {
        // Without markPaid the buy screen answers RESPONSE_CODE 1, so the buy result comes back
        // empty after the owned-items list.
        buy("gem");
        assertEquals(Arrays.asList("PlugInManager.OnSetNotConsumeItems({\"items\":[]})",
                "PlugInManager.OnBuyItemResponse()"), UnityPlayer.messages);
    }

    @Test
    public void buyItemOwnedFailsWithoutTheBuyScreen() throws Exception {
        store.markPaid("gem");
        buy("gem");
        UnityPlayer.messages.clear();
        // The store answers getBuyIntent for an owned product with code 7, so no buy screen
        // starts.
        TGMainActivity.BuyItem(activity, "gem");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("gem", new JSONObject(sent(0).getJSONArray("items").getString(0)).getString("productId"));
        assertEquals("PlugInManager.OnBuyItemResponse()", UnityPlayer.messages.get(1));
    }

    @Test
    public void consumeItemRemovesThePurchase() throws Exception {
        store.markPaid("gem");
        buy("gem");
        // The token comes from the purchase report, so consuming it removes the only owned
        // purchase.
        TGMainActivity.ConsumeItem(activity, sent(0).getString("purchaseToken"));
        assertTrue(store.getPurchases(3, activity.getPackageName(), "inapp", null)
                .getStringArrayList("INAPP_PURCHASE_DATA_LIST").isEmpty());
    }

    @Test
    public void pushNotificationShowsTwoSecondsLater() {
        TGFirebaseMessagingService service = Robolectric.setupService(TGFirebaseMessagingService.class);
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // A data-only message must schedule no alarm.
        service.onMessageReceived(new RemoteMessage.Builder("1234567890@gcm.googleapis.com").addData("k", "v").build());
        assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());

        Bundle push = new Bundle();
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.body", "The event starts");
        service.onMessageReceived(new RemoteMessage(push));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
        // The alarm is due 2000 ms after receipt, within 100 ms.
        assertEquals(System.currentTimeMillis() + 2000, alarm.getTriggerAtMs(), 100);
        shadowOf(am).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(0);
        assertEquals("The event starts", shadowOf(notification).getContentText());
        // Tapping the notification opens TGMainActivity.
        assertEquals(TGMainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
