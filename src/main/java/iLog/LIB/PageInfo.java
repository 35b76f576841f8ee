/*
 * Holds a page number with text that getTx returns as plain text.
 */
package iLog.LIB;

import android.text.Html;

public class PageInfo {
	int _pg = 0;
	String _tx = "";
	public PageInfo(int pg,String tx){
		_pg = pg;
		_tx = tx;
	}
	public int getPg(){
		return _pg;
	}
	public String getTx(){
		return Html.fromHtml(_tx).toString();
	}
}
