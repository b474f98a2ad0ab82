package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's UnityPlayerActivity (the Unity engine is not rebuilt here): the plain Activity
 * that the game's activity extends.
 */
public class UnityPlayerActivity extends Activity {
}
