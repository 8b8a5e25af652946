// Stand-in for the cocos2d-x engine's activity, which is not part of this project.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	/** There is no GL thread here: the runnable runs at once, on the calling thread. */
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
