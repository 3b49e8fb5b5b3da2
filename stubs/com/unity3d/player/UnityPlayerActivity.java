// Stand-in: the Unity engine's activity.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty here, unlike Unity's, which creates and runs the player view.
 */
public class UnityPlayerActivity extends Activity {
}
