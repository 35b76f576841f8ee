/*
 * Shows a title and a body passed as the dtitle and desc intent extras, building its views in
 * code. A vertical layout holds a ScrollView, which holds a second vertical layout with the title
 * and the body. The title is parsed as HTML, while the body is set as plain text and then
 * linkified, both in white.
 */
package iLog.GMD;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class details extends Activity {

	TextView tv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
			super.onCreate(savedInstanceState);
			   
		    // The extras come from the starting intent; MainBookActivity's about item supplies
		    // dtitle and desc.
		    Bundle extras = getIntent().getExtras();

		    String dt = extras.getString("dtitle");
			String desc = extras.getString("desc");
			
			LinearLayout topln = new LinearLayout(this);

			topln.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			topln.setOrientation(LinearLayout.VERTICAL);
    	
            TextView txTop = new TextView(this);
            txTop.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
             
            txTop.setText(Html.fromHtml("<br>"));
            
  		  
            ScrollView sv = new ScrollView(this);
            
            
          //view
		    ImageView imv = new ImageView(this);
    		imv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

    		//main linear
    		LinearLayout ln = new LinearLayout(this);
    		// This inner layout exists because a ScrollView may hold only one direct child.
    		ln.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    		ln.setOrientation(LinearLayout.VERTICAL);

    		//title
    		TextView tl = new TextView(this);
            tl.setPadding(5, 5, 5, 5);
    		tl.setTextSize(24);
    		tl.setTextColor(Color.WHITE);
    		tl.setText(Html.fromHtml(dt));
            ln.addView(tl);

            //tv
    		tv = new TextView(this);
    		tv.setPadding(5, 5, 5, 5);
    		tv.setTextSize(16);
    		tv.setTextColor(Color.WHITE);
    		tv.setGravity(Gravity.FILL_HORIZONTAL);
    		tv.setText(desc);
    		// Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in
    		// the body into clickable links.
    		Linkify.addLinks(tv, Linkify.ALL);
    		
    		ln.addView(tv);
            sv.addView(ln);
            topln.addView(sv);
            
            setContentView(topln);
            
            
	}


}
