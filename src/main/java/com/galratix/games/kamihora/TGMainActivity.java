/*
 * Hosts the Unity player, dims the system bars and subscribes to the "news" messaging topic on
 * creation. Static entry points take the activity as an argument: they open the web or caution
 * screens, tell Unity whether other music is playing, and forward purchase and consume calls. The
 * purchase calls and onActivityResult go through mHelper, so InitBillingHelper must run first;
 * onDestroy releases the helper.
 */
package com.galratix.games.kamihora;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.unity3d.player.UnityPlayer;

public class TGMainActivity extends com.unity3d.player.UnityPlayerActivity
{
	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Dim the system bars (low profile mode)
		View dView = getWindow().getDecorView();
		int nFlags = dView.getSystemUiVisibility();
	    
		// OR-ing keeps any flags already set and adds only low profile.
		nFlags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;

        dView.setSystemUiVisibility(nFlags);

        // Firebase Cloud Messaging Topic
        FirebaseMessaging.getInstance().subscribeToTopic("news");

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The helper exists only after InitBillingHelper; setting it back to null lets a later
        // init build a new one.
        if (mHelper!=null) {
            mHelper.destroy();
            mHelper=null;
        }
    }

    /**
     * Passes the URL under "OpenUrl" and the flag under "showDayCheck" to the TGWebActivity
     * intent.
     */
    public static void Launch(Activity activity,String szUrl,boolean flag)
    {
        Intent myIntent = new Intent( activity, TGWebActivity.class );
        myIntent.putExtra( "OpenUrl", szUrl );

        myIntent.putExtra("showDayCheck", flag);

        activity.startActivity( myIntent );
        return;
    }

    public static void LaunchCaution(Activity activity,String szUrl )
    {
        Intent myIntent = new Intent( activity, TGCautionActivity.class );
        myIntent.putExtra( "OpenUrl", szUrl );

        activity.startActivity( myIntent );
        return;
    }

	/**
	 * Sends "true" or "false" to OnOtherSoundPlaying on the TGUpdate object; a null AudioManager
	 * counts as not playing.
	 */
	public static void CheckMusicPlaying(Activity activity)
	{
		AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

		// 再生中か確認
		if(am != null && am.isMusicActive())
		{
			am.abandonAudioFocus(new AudioManager.OnAudioFocusChangeListener() {
				@Override
				public void onAudioFocusChange(int focusChange)
				{ /* NOP */ }
			});

			UnityPlayer.UnitySendMessage("TGUpdate", "OnOtherSoundPlaying", "true");
		}
		else 
		{
			UnityPlayer.UnitySendMessage("TGUpdate", "OnOtherSoundPlaying", "false");
		}
	}

    public static void UnitySendMessageAction(String gameObject, String funcName, String message)
    {
        UnityPlayer.UnitySendMessage(gameObject, funcName, message);
    }

    public static void InitBillingHelper(TGMainActivity act) {
        act.InitBillingHelperNonStatic();
    }
    public void InitBillingHelperNonStatic() {
        // Creates the helper at most once per instance until onDestroy clears it.
        if (mHelper==null) {
            mHelper=new TGBillingHelper(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dereferences mHelper, so this expects InitBillingHelper to have run.
        mHelper.activityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void BuyItem(TGMainActivity act,String SKUID) {
        act.mHelper.buy(SKUID);
    }
    public static void ConsumeItem(TGMainActivity act,String tokenid) {
        act.mHelper.ConsumeItem(tokenid);
    }


    /**
     * Shared by the billing calls; null before init and after onDestroy.
     */
    private TGBillingHelper mHelper=null;
}
