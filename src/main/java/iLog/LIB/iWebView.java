/*
 * A WebView that applies the font-size preference and shows text as justified black-on-white HTML.
 * The two-argument constructor stores a height and a reference to itself, then loads stxt, which
 * is still empty at that point, so the view starts blank; setNewText replaces the content and sets
 * istop.
 */
package iLog.LIB;

import android.content.Context;
import android.preference.PreferenceManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class iWebView extends WebView {
	String[] splits;
	int sp = 0;
	String stxt = "";
	String otxt = "";
	private Context activity;
	int _ht = 0;
	public boolean istop = false;
	int icharCount = 0;
	public int loadCount = 0;
	iWebView wv;
	public int lineCharCount = 0;

	iWebView(Context context) {
		super(context);
		this.activity = context;
		setProps();
	}

	public iWebView(Context context, int ht) {
		super(context);
		this.activity = context;
		wv = this;
		_ht = ht;		
		setProps();
		String htxt = "<html><head></head><body style=\"text-align:justify;color:black;background-color:white;\">"
				+ stxt + "</body></html>";

		wv.loadData(htxt, "text/html", "utf-8");
	}

	void setProps() {
		setVerticalScrollBarEnabled(false);
		WebSettings webSettings = this.getSettings();
		this.getSettings().setSupportZoom(false);
		String fSize = PreferenceManager.getDefaultSharedPreferences(activity)
				.getString("isTextPref", "16");
        // parseInt throws if the stored preference is not an integer; "16" is used only when the
        // key is absent.
        webSettings.setDefaultFontSize(Integer.parseInt(fSize));
		getSettings().setUseWideViewPort(false);
		getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
	}

	public void setNewText(String _txt) {
		istop = true;
		String htxt = "<html><head></head><body style=\"text-align:justify;color:black;background-color:white;\">"
				+ _txt + "</body></html>";
		// loadData gets no base URL, so, unlike IPagerAdapter's pages, this HTML cannot load
		// relative asset files such as fonts.
		loadData(htxt, "text/html", "utf-8");
	}

	@Override
	protected void onSizeChanged(int w, int h, int ow, int oh) {
		super.onSizeChanged(w, h, ow, oh);
	}

	public void setText(String txt) {
	}

}
