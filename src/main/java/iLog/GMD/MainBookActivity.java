/*
 * Builds the reading screen. An invisible iWebView sized to 70% of the display height is added to
 * the main layout. A BookTask then gets it, along with the drawer, search field, list and images
 * from the layout, and is given colours, a page image and a font before it is executed. Back press
 * saves the current page when that preference is on. The options menu opens preferences, toggles
 * night mode, opens a web page or shows the about text in details.
 */
package iLog.GMD;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;

import iLog.LIB.BookTask;
import iLog.LIB.iWebView;

public class MainBookActivity extends Activity {

    LinearLayout mainLayout;
    iWebView wv;
    ViewPager awesomePager;
    String[] pgImages = {
    		"islam1.jpg",

        };
    BookTask bt;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);


        mainLayout = (LinearLayout)findViewById(R.id.mainLayout);

        Display display = getWindowManager().getDefaultDisplay();
        int h=display.getHeight();

        // Integer arithmetic keeps 70% of the height: for h=800, 800*30/100=240, giving 560. The
        // same value is passed to execute as a string.
        wv = new iWebView(this,h-((h*30)/100));
        
   
        mainLayout.addView(wv);
        wv.setVisibility(View.INVISIBLE);

        Resources appR = getResources();
        CharSequence txt = appR.getText(appR.getIdentifier("app_name", "string", this.getPackageName()));
        String ApplicationName=""+txt;

        // awesomePager is still null here; BookTask builds its own pager, and that one is read
        // later through bt.awesomePager.
        bt = new BookTask(this,ApplicationName,mainLayout,R.raw.gmd,wv,awesomePager
        		,(SlidingDrawer)findViewById(R.id.drawer),(ImageView)findViewById(R.id.imageView1)
        		,(EditText)findViewById(R.id.EditText01),(ListView)findViewById(R.id.ListView01)
        		,(ImageView)findViewById(R.id.imageView2));
        // These must be set before execute, because onPostExecute reads them; the colours have to
        // be strings that Color.parseColor accepts.
        bt.awesomeAdapter.BgWhiteColor="#e9a63d";
        bt.awesomeAdapter.HeadingColor="#741302";
		bt.awesomeAdapter.pgImages=pgImages;
		// The array needs at least one entry, since getiArray puts pgImages[0] on every chapter
		// heading page.
		bt.pgImages=pgImages;

		bt.bfont="gara.ttf";
		bt.execute(""+(h-((h*30)/100)));


	}
	@Override
    public void onBackPressed(){
        super.onBackPressed();
        boolean rems = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("chkRememberLastPage", true);
        if(rems){
            // Saved as a string because BookTask reads ilastPg with getString and
            // Integer.parseInt.
            PreferenceManager.getDefaultSharedPreferences(this).
            edit().putString("ilastPg",""+bt.awesomePager.getCurrentItem()).commit();
        }
    }

	//menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.menu, menu);
	    return true;
	}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

        case R.id.pref:
     		Intent itp = new Intent(getApplicationContext(),isPref.class);
     		 
     		 startActivity(itp);  
            break;
        case R.id.nr:
        	bt.SwitchNightMode();
            break;
    	case R.id.likeus:
    		
    		Intent browserIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/pages/ExamplePublisher/000000000000000"));
    		startActivity(browserIntent2);
    		break;    
        case R.id.about:
     		String v = getString(R.string.aboutus);
     		
     		String t = "<b>About Us</b>";
     		// The about text travels as the dtitle and desc extras, which details reads; the title
     		// is rendered as HTML there.
     		Intent it = new Intent(getApplicationContext(),details.class);
     		Bundle bd = new Bundle();
            
            bd.putString("dtitle", t);
            bd.putString("desc", v);
            
            
            it.putExtras(bd);
            startActivity(it);   		
     		
     		
     		
            break;

        }
        return true;
    }
}
