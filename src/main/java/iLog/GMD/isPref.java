/*
 * Shows the preferences from R.xml.icpref and listens for changes while the activity exists. A
 * change to isTextPref marks that a restart is needed, and back press then reopens
 * MainBookActivity with CLEAR_TOP. Its lists are then rebuilt, and CustomAdaptorDr rereads the
 * text size. The listener is registered in onCreate and removed in onDestroy.
 */
package iLog.GMD;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.util.Log;

public class isPref extends PreferenceActivity 
	implements SharedPreferences.OnSharedPreferenceChangeListener{
		boolean hasSomethingChanged=false;
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        addPreferencesFromResource(R.xml.icpref);
	       getPreferenceManager().getSharedPreferences()
	        .registerOnSharedPreferenceChangeListener(this);
	    }
	    @Override
	    public void onBackPressed(){
	        super.onBackPressed();
	        if(hasSomethingChanged){
	        	// Reset first, so a later back press restarts only after a new change.
	        	hasSomethingChanged=false;
	            try{
	                Intent in = new Intent(this,MainBookActivity.class);
	                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                startActivity(in);
	            }catch(Exception e){

	            }

	        }
	    }
	    @Override
	    protected void onDestroy() {
			super.onDestroy();
	    	getPreferenceManager().getSharedPreferences()
	        .unregisterOnSharedPreferenceChangeListener(this);
	    }
	    @Override
	    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
		           String key) {
	    	Log.i("PREF",key);
	    	if(key.equals("isTextPref")){
	    		hasSomethingChanged=true;
	    	}
	    	
	}
}
