/*
 * Pages a book for a ViewPager, building one WebView per page from the strings in oArr, which
 * setText supplies. Each page shows a heading with bookTitle and "page n of count", then the page
 * text, wrapped in CSS that loads bfont and its bold variant from the assets fonts folder. Colors
 * come from _textcolor, _bgColor and _headingColor; switchNightMode toggles them and initBgColor
 * reloads the day colors from the public fields. ctx, oArr and bfont must be set before any page
 * is built.
 */
package iLog.LIB;

import android.content.Context;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Hashtable;

public class IPagerAdapter extends PagerAdapter {

	Context ctx; // context
	public ArrayList<String> oArr; // original string arraylist
	public ArrayList<String> pgtArr; // pager titles array list
	public Hashtable<Integer, String> ihtPager; // table of indexes of pager
	public Hashtable<Integer, String> ihtImgsr; // table of indexes to image
	public String[] pgImages; // array with image names

	int iLen = 0;
	public String bfont; // basic font file name
	String otext = "";
	int lPos = 0;
	public String bookTitle = "";
	public int pageFromSearch = -1;
	public String _textcolor = "black";
	public String BgWhiteColor = "white";
	public String HeadingColor = "white";
	/**
	 * These copies are made when the object is created, so later assignments to BgWhiteColor or
	 * HeadingColor take effect only after initBgColor or switchNightMode copies them again.
	 */
	String _headingColor = this.HeadingColor;
	String _bgColor = this.BgWhiteColor;
	
	public void resetPgt(){
		pgt = 0;
	}

	public void initBgColor() {
		_bgColor = this.BgWhiteColor;
		_headingColor = this.HeadingColor;
	}

	public void switchNightMode() {
		// From white text this restores the configured day colors; from any other state it sets
		// white text and headings on black.
		if (_textcolor == "white") {
			_textcolor = "black";
			_bgColor = this.BgWhiteColor;
			_headingColor = this.HeadingColor;
		} else {
			_textcolor = "white";
			_bgColor = "black";
			_headingColor = "white";
		}
		pgt = 0;
	}

	@Override
	public int getCount() {
		return oArr.size();
	}

	int pgt = 0;
	public String midImg = "";

	@Override
	public Object instantiateItem(View collection, int position) {
		WebView tv = new WebView(ctx);
		String ttx = "<div align='center' style='margin-bottom: 2px;color: "
				+ _headingColor + ";'>" + bookTitle + " | page "
				+ (position + 1) + " of " + getCount() + "</div><br/>";

		try {
			String ptx = oArr.get(position);

			// quotes opened with "! become italic spans
			ptx = ptx.replaceAll("\"!", "<i>");
			ptx = ptx.replaceAll("\"", "</i>");

			// The first page is the title page, framed and enlarged in bold.
			if (position == 0) {
				ptx = "<table style='text-align: center;vertical-align: center;padding: 5px; border: 1px solid;' height='80%'><tr><td><big><b>"
						+ ptx + "</b></big></td></tr></table>";
			}
			ttx += ptx;

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		setProps(tv);

		// A page whose text contains "[IMG]" is replaced entirely by its ihtPager caption over
		// mid.jpg. This must run after setProps, because the 4-point increase is added to the
		// preference size that setProps applies. Example: 16 becomes 20.
		if (ttx.indexOf("[IMG]") >= 0) {			
			tv.setPadding(0, 0, 0, 0);
			tv.getSettings().setDefaultFontSize(
					tv.getSettings().getDefaultFontSize() + 4);
			String timg = "mid.jpg";
			ttx = "<div align='center' style='position:absolute;margin-left: 15%;"
					+ "margin-top: 50%;width:60%;vertical-align: center;text-align:center;color: "
					+ this.HeadingColor
					+ ";padding: 4px;'><big><b>"
					+ ihtPager.get(position)
					+ "</b></big></div>"
					+ "<IMG src='"
					+ timg
					+ "' width='100%' align='center' style='vertical-align: middle;'>";
			pgt++;
			// Writes back into oArr, so the next page shows the caption enlarged in the heading color
			// when it is built after this one. A missing caption makes replace throw, and the catch
			// skips the change.
			if (position + 1 < oArr.size()) {
				String bstr = oArr.get(position + 1);
				try {
					oArr.set(
							position + 1,
							bstr.replace(
									ihtPager.get(position),
									"<span style='color: "
											+ _headingColor
											+ ";'><big>"
											+ ihtPager.get(position)
											+ "</big></span>"));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		// Highlight spans are kept only on the page opened from search. Elsewhere the highlight
		// opening tags and every closing span tag are removed, including the closing tag of any
		// caption span written into this page.
		if (this.pageFromSearch != position) {
			ttx = ttx.replaceAll(
					"<span style='background: #FFFFFF;'>", "");
			ttx = ttx.replaceAll("</span>", "");
		}

		String htxt = "<html><head></head>"
				+ "<style>@font-face {"
				+ "    font-family: 'feast';"
				+ "    src: url('fonts/"
				+ bfont
				+ "');"
				+ "} @font-face {"
				+ " font-family: 'feastb';"
				+ "    src: url('fonts/"
				+ bfont.replace(".ttf", "bd.ttf")
				+ "');"
				+ "}"
				+ " body {font-family: 'feast';}"
				+ " B {font-family: 'feastb';}"
				+

				" i {"
				+ "font-weight: bold;"
				+ "border-bottom: 1px dotted "
				+ _textcolor
				+ ";"
				+
				"}"
				+
				"</style>"
				+ "<body style=\"text-align:justify;color:"
				+ _textcolor
				+ ";background-color:" + _bgColor + ";\">" + ttx + "</body></html>";

		// The asset base URL lets the relative fonts/ paths and mid.jpg load from the app's
		// assets.
		tv.loadDataWithBaseURL("file:///android_asset/", htxt, "text/html",
				"utf-8", null);

		// lPos grows by the length given to setText each time a page is built.
		lPos += iLen;
		tv.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		((ViewPager) collection).addView(tv);
		return tv;

	}

	void setProps(WebView wv) {
		wv.setVerticalScrollBarEnabled(false);
		WebSettings webSettings = wv.getSettings();
		wv.getSettings().setSupportZoom(false);
		String fSize = PreferenceManager.getDefaultSharedPreferences(ctx)
				.getString("isTextPref", "16");
		webSettings.setDefaultFontSize(Integer.parseInt(fSize));
		wv.getSettings().setUseWideViewPort(false);
		wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((WebView) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is the WebView itself, as returned by instantiateItem.
		return view == object;
	}

	@Override
	public void finishUpdate(View arg0) {

	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	@Override
	public Parcelable saveState() {
		// Returning null means no pager state is saved, and restoreState ignores whatever it
		// receives.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {

	}

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * The list is stored as given, not copied, and image pages later modify it in place.
	 */
	public void setText(ArrayList<String> txt, int ln) {
		oArr = txt;
		iLen = ln;
	}
}
