// Stand-in for the Facebook SDK's CallbackManager. The real sign-in runs in an activity of its own
// and its result comes back through the caller's onActivityResult; the local sign-in here answers
// on the main thread without one (see LoginManager), so no result passes through here.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
