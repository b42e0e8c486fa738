package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's UnityPlayer (the engine is not rebuilt here). UnitySendMessage
 * prints each message and keeps it, in order, as "object.method(text)".
 */
public class UnityPlayer {
    /** The game's running activity, set by UnityPlayerActivity.onCreate as the engine does. */
    public static Activity currentActivity;

    public static final List<String> messages = new ArrayList<String>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + "(" + message + ")";
        System.out.println("UnitySendMessage: " + line);
        messages.add(line);
    }
}
