/*
 * Shows the banner screen with a long toast asking for a tap; showDashBoard then opens
 * MainBookActivity.
 */
package iLog.GMD;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

public class BookCover extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.banner);

		//toast
	    Toast.makeText(this, "Touch or Click to continue..", Toast.LENGTH_LONG).show();

	}

	public void showDashBoard(View view){
		Intent in = new Intent(this,MainBookActivity.class);
		// CLEAR_TOP reuses an existing main screen and drops the activities above it.
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(in);

	}
}
