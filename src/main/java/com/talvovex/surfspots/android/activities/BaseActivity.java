/*
 * Base screen for plain action-bar activities: on creation it enables the action bar's home
 * button, it reports start and stop to EasyTracker analytics, and it closes the activity when the
 * home item is pressed. Subclasses get all of this by calling through to these overrides.
 */
package com.talvovex.surfspots.android.activities;

import android.os.Bundle;
import android.util.Log;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.analytics.tracking.android.EasyTracker;

public class BaseActivity extends SherlockActivity {

	/** The $TAG$ for debugging operations. */
    private final String TAG = BaseActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	adjustActionBar();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Start is reported after super.onStart(), and in onStop the stop is reported before
        // super.onStop(), so tracking happens inside the superclass's started window.
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    public void onStop() {
        EasyTracker.getInstance().activityStop(this);
        super.onStop();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean result = false;
        switch (item.getItemId()) {
        // The home item ends this activity, returning to the screen beneath it, and is reported as
        // handled.
        case android.R.id.home:
            finish();
            result = true;
            break;
        default:
            result = super.onOptionsItemSelected(item);
            break;
        }
        return result;
    }
    
    private void adjustActionBar() {
    	// A failure here, for example when there is no action bar, is only logged, so creation
    	// still completes.
    	try {
			getSupportActionBar().setHomeButtonEnabled(true);
		} catch (Exception e) {
			Log.e(TAG, "error while adjusting the action bar");
		}
    }
    
}
