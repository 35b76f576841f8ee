/*
 * Turns a list of PageInfo entries into list rows built from a layout, text view, image view and
 * image resource that the caller supplies by ID, and paints each row in one background color. The
 * font size is read from the "isTextPref" preference once, in the constructor, so a later change
 * reaches only adapters created afterwards.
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

public class CustomAdaptorSr extends ArrayAdapter<PageInfo> {

	ArrayList<PageInfo> _items;
	Context _context;
	int textSize = 0;
	int _listLayoutID = 0;
	int _textViewID = 0;
	int _imageViewID = 0;
	int _dotID = 0;
	String _BgWhiteColor = "white";

	public CustomAdaptorSr(Context context, int textViewResourceId,
			ArrayList<PageInfo> iarr,int listLayoutID,int textViewID,int imageViewID,int dotID,String BgWhiteColor) {
		super(context, textViewResourceId, iarr);
		_context = context;
		_items = iarr;
		_listLayoutID = listLayoutID;
		_textViewID = textViewID;
		_imageViewID = imageViewID;
		_dotID = dotID;
		_BgWhiteColor = BgWhiteColor;
		String fSize = PreferenceManager.getDefaultSharedPreferences(
                _context).getString("isTextPref", "16");
         // parseInt throws NumberFormatException if the stored preference is not an integer; the
         // "16" default applies only when the key is absent.
         textSize = Integer.parseInt(fSize);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row keeps whatever styling and text it had before, so each property below
		// must be set for every position, not only on inflation.
		View v = convertView;
		if (v == null) {
			LayoutInflater in = (LayoutInflater) _context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = in.inflate(_listLayoutID, null);
		}
		v.setBackgroundColor(Color.parseColor(_BgWhiteColor));
		TextView itv = (TextView) v.findViewById(_textViewID);
		itv.setTextSize(textSize);
		itv.setBackgroundColor(Color.parseColor(_BgWhiteColor));
		ImageView imv = (ImageView) v.findViewById(_imageViewID);
		imv.setBackgroundColor(Color.parseColor(_BgWhiteColor));
		imv.setImageResource(_dotID);
		// getTx returns the entry's HTML reduced to plain text, so tags never count toward the
		// length limit.
		String ttx = _items.get(position).getTx();
		int ln = ttx.length();
		// Example: a 300-character text becomes its first 250 characters plus "...", 253 in all; a
		// text of exactly 250 characters is left whole.
		if (ln > 250) {
			ttx = ttx.substring(0, 250) + "...";
		}
		itv.setText(ttx);
		itv.setTextColor(Color.BLACK);

		return v;
	}

}
