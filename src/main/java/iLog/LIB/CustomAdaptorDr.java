/*
 * Renders each string of a list into the given row layout. Row, text and image get the given
 * background colour, and the image gets a fixed drawable. The text is black, at the size stored in
 * the isTextPref preference, and texts over 250 characters are cut. BookTask uses it for the
 * chapter list.
 */
package iLog.LIB;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdaptorDr extends ArrayAdapter<String> {
	
    ArrayList<String> _items;

	int textSize=0;
	 int _listLayoutID = 0;
	 int _textViewID = 0;
	 int _imageViewID = 0;
	 int _dotID =0;
	 String _BgWhiteColor="white";
	
	 Context _context;

    public CustomAdaptorDr(Context context, int textViewResourceId, 
    		ArrayList<String> iarr,int listLayoutID,int textViewID
    		,int imageViewID,int dotID,String BgWhiteColor) {
            super(context, textViewResourceId, iarr);
            _context=context;
            _items=iarr;
            _listLayoutID=listLayoutID;
            _textViewID=textViewID;
            _imageViewID=imageViewID;
            _dotID=dotID;
            _BgWhiteColor=BgWhiteColor;
            String fSize = 
            		PreferenceManager.getDefaultSharedPreferences(_context)
            	 .getString("isTextPref", "16");

            // Read once here, so a new size needs a new adapter; a stored value that is not an
            // integer throws NumberFormatException.
            textSize=Integer.parseInt(fSize);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // A recycled row is reused as is; only a missing one is inflated.
            if (v == null) {
                    LayoutInflater in = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = in.inflate(_listLayoutID, null);
            }
            v.setBackgroundColor(Color.parseColor(_BgWhiteColor));
            	TextView itv = (TextView)v.findViewById(_textViewID);
            	itv.setTextSize(textSize);
            	itv.setBackgroundColor(Color.parseColor(_BgWhiteColor));
        		ImageView imv = (ImageView)v.findViewById(_imageViewID);
        		imv.setBackgroundColor(Color.parseColor(_BgWhiteColor));
        		imv.setImageResource(_dotID);
            
        		String ttx = _items.get(position);
        		int ln = ttx.length();
        		// Example: a 300-character text shows its first 250 characters plus "...", 253 in
        		// all.
        		if(ln>250){
        			ttx=ttx.substring(0, 250)+"...";
        			
        		}
        		
        		itv.setText(ttx);
        		

            itv.setTextColor(Color.BLACK);

            return v;
    }
}
