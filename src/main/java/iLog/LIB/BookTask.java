/*
 * Turns one raw text resource into a paged book with a chapter list and search. The constructor
 * reads the text into the iWebView, creates the ViewPager and IPagerAdapter, and wires the drawer
 * toggle. doInBackground does nothing, so the rest runs in onPostExecute on the UI thread:
 * getiArray splits the text into pages and chapter tables, the pager replaces the contents of
 * mainLayout, and the drawer list shows chapter titles. It then wires up list clicks, search and
 * the last-page restore. The search watcher and the click listener share array_sort and
 * isSearching.
 */
package iLog.LIB;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookTask extends AsyncTask<String,Void,Boolean>{
	public String[] pgImages;
	Context mContext;
    LinearLayout mainLayout;
	iWebView wv;

	public ViewPager awesomePager;
	ListView lv;
	/**
	 * Whole book text; chapters are separated by '^', and each segment's title runs from index 2
	 * up to the first '~' after it.
	 */
	String otext="";
	String imh="";
	/**
	 * Pages built by getiArray; each chapter heading page is the literal "[IMG]".
	 */
	ArrayList<String> cntArr;
	ArrayList<String> idxArr;

	/**
	 * Maps a chapter number, counted from 1, to the page index of its heading; list clicks look up
	 * position+1.
	 */
	Hashtable<Integer,Integer> iht;
    /**
     * Both tables are keyed by page index: one holds the heading label or BLK, the other the image
     * name or NOIMG.
     */
    Hashtable<Integer,String> ihLbl;
    Hashtable<Integer,String> ihImgs;
	public IPagerAdapter awesomeAdapter;
	private EditText et;
	/**
	 * Search hits in list order, so a row position indexes straight into it.
	 */
	private ArrayList<PageInfo> array_sort = new ArrayList<PageInfo>();
	int textlength=0;
	boolean isSearching=false;
	SlidingDrawer slider;
	ImageView ld,drawerToggle;
	Button bm;
	String bookTitle="";


	static int STATIC_INTEGER_VALUE=456;

	public String bfont="";
	public String midImg="";

	public BookTask(Context c,String _bookTitle,LinearLayout _mainLayout,int storyID, iWebView _wv
			,ViewPager _awesomePager,SlidingDrawer _slider,ImageView _imageView1,EditText _et
			,ListView _lv,ImageView _ld){
    	mContext=c;
    	bookTitle=_bookTitle;
    	mainLayout = _mainLayout;
    	wv=_wv;
    	// The pager passed in is kept only briefly; a new one is created below, and that one is
    	// what onPostExecute adds to mainLayout and what SwitchNightMode and MainBookActivity use.
    	awesomePager = _awesomePager;
    	lv=_lv;
    	et = _et;
    


    	iLib ilib = new iLib(mContext);
    	   otext = ilib.readTxt(storyID);
	    wv.setText(otext);

		//pager

    	awesomePager = new ViewPager(mContext);
    	awesomePager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));




	    awesomeAdapter = new IPagerAdapter();

	    ld=_ld;



		//open search drawer
	    slider = _slider;
	     drawerToggle = _imageView1;

	    drawerToggle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (slider.isOpened()) {
					slider.close();
			    } else {
			    	slider.open();
			    }

			}
		});


	}


    @Override
    public Boolean doInBackground(String... params) {

    	// Nothing runs off the UI thread; execute only defers the setup to onPostExecute.
    	return true;
    }

    @Override
    public void onPostExecute(Boolean result) {


    	ld.setVisibility(View.GONE);
	    awesomeAdapter.setCtx(mContext);
	    awesomeAdapter.bookTitle=bookTitle;
	    awesomeAdapter.initBgColor();
	    // getiArray must run before the next lines, because it fills the idxArr, ihLbl and ihImgs
	    // that they hand to the adapter.
	    cntArr = this.getiArray();
	    awesomeAdapter.setText(cntArr,wv.loadCount);
	    awesomeAdapter.pgtArr = idxArr;
	    awesomeAdapter.ihtPager=ihLbl;
	    awesomeAdapter.ihtImgsr=ihImgs;
	    awesomeAdapter.bfont=bfont;
	    awesomeAdapter.midImg=midImg;

	    awesomePager.setAdapter(awesomeAdapter);


	    // Removes the invisible iWebView the activity added, leaving only the pager.
	    mainLayout.removeAllViews();
	    mainLayout.addView(awesomePager);


		lv.setBackgroundColor(Color.parseColor(awesomeAdapter.BgWhiteColor));
		((LinearLayout)lv.getParent()).setBackgroundColor(Color.parseColor(awesomeAdapter.BgWhiteColor));
		lv.setAdapter(new CustomAdaptorDr(mContext,
	        	R.layout.ilist, idxArr,
	        	R.layout.ilist,
	        	R.id.textView1,R.id.imageView1,R.drawable.dot,awesomeAdapter.BgWhiteColor));


		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
    		public void onItemClick(AdapterView<?> parent, View view, int position, long id){
    			int ih;
    			awesomeAdapter.pageFromSearch=-1;
    			// A search row carries its own page. A chapter row at position 0 is chapter 1,
    			// because the text before the first '^' has no title and no row.
    			if(isSearching){
	    			ih=array_sort.get(position).getPg();
	    		}else{
	    			ih = iht.get(position+1);
	    		}
    			// Clearing the views and resetting the adapter makes the pager rebuild its pages,
    			// so the updated oArr text and pageFromSearch take effect.
    			awesomePager.removeAllViews();
    			if(isSearching){

			 	    	// Quoting makes regex characters in the query match literally.
			 	    	Pattern p =
			 	    		    Pattern.compile(Pattern.quote(et.getText().toString()),
			 	    		    Pattern.CASE_INSENSITIVE);
			 	    		Matcher m = p.matcher(awesomeAdapter.oArr.get(ih));
			 	    		StringBuffer sb = new StringBuffer();
			 	    		while (m.find()) {
			 	    		    String replacement = m.group();
			 	    		    m.appendReplacement(sb,
			 	    		    Matcher.quoteReplacement(replacement));
			 	    		}
			 	    		m.appendTail(sb);
			 	    		String outText = sb.toString();
			 	    		awesomeAdapter.oArr.set(ih, outText);
			 	    		awesomeAdapter.pageFromSearch=ih;


 	    		}

    			awesomePager.setAdapter(awesomeAdapter);
    			awesomePager.setCurrentItem(ih);
    			slider.close();
     	  } 
    	});

	    //search
	    et.addTextChangedListener( new TextWatcher() {

	        public void afterTextChanged(Editable s) {



	        }

	        public void beforeTextChanged(
	        CharSequence s, int start,
	        int count, int after) {}

	        public void onTextChanged(
            	CharSequence s, int start,
	            int before, int count) {


		        textlength = et.getText().length();
		        // One character sets no adapter, so the list the current adapter shows is kept.
		        if(textlength!=1){
		        	array_sort.clear();
		        }
		        for (int i = 0; i < cntArr.size(); i++) {
		            // Search runs only for queries of two or more characters and needs a space
		            // before the match, so a hit at the very start of a page is skipped. Example:
		            // query "fa" on cntArr index 2, "the faith...", finds " fa" at 3, giving "page
		            // 3\nfaith..." cut to 250 characters. The stored index 2 is also the pager
		            // position.
		            if (textlength <= cntArr.get(i).length() && 
		            		et.getText().toString().length()>=2) {
		            	int ig=0;
		                String it="";
		            	String cc=Html.fromHtml(cntArr.get(i)).toString();
		            	
		            	 
		            	ig=cc.toLowerCase().indexOf(" "+et.getText().toString().toLowerCase());
						if(ig>0){
			            	it="page "+(i+1)+"\n"+cc.substring(cc.toLowerCase().indexOf(" "+et.getText().toString().toLowerCase())+1);
			            	if(it.length()>250){
			            		it=it.substring(0, 250);
			            	}
		                    array_sort.add(new PageInfo(i,it));
						}
		                
		            } 

		        }

		        if(et.getText().toString().length()>=2){
			        
			        isSearching=true;  
			        lv.setAdapter(new CustomAdaptorSr(mContext,
			        	android.R.layout.simple_list_item_1, array_sort,
			        	R.layout.ilist,
			        	R.id.textView1,R.id.imageView1,R.drawable.sr,awesomeAdapter.BgWhiteColor));
			 

			    }

			    // An empty query switches back to the chapter list.
			    if(et.getText().toString().length()==0){
			        	isSearching=false;  
			        	lv.setAdapter(new CustomAdaptorDr(mContext,
				        	android.R.layout.simple_list_item_1, idxArr,
				        	R.layout.ilist,
				        	R.id.textView1,R.id.imageView1,R.drawable.dot,awesomeAdapter.BgWhiteColor));

			    }


	        }

	    });
	    
	    //remember last page
	    boolean rems = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("chkRememberLastPage", true);
      // ilastPg is written by MainBookActivity on back press; page 0 is already the default
      // position, so only later pages are restored.
      if(rems){
	        int cp = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(mContext)
	        		.getString("ilastPg", "0"));
	        if(cp>0){
	        	awesomePager.setCurrentItem(cp);
	        	
	        }
 
      }
    }

	/**
	 * Each '^' segment becomes its text page, and every segment after the first is preceded by an
	 * "[IMG]" heading page labelled with its title and pgImages[0]. Example: segments 0, 1 and 2
	 * give pages 0 text0, 1 heading1, 2 text1, 3 heading2 and 4 text2, with idxArr [title1,
	 * title2] and iht {1:1, 2:3}. A segment with no '~' after index 2 throws at the first
	 * substring and adds nothing.
	 */
	ArrayList<String> getiArray(){


		ArrayList<String> tArr = new ArrayList<String>();
		ArrayList<String> lArr = new ArrayList<String>();
		iht = new Hashtable<Integer, Integer>();
	    ihLbl = new Hashtable<Integer,String>();
	    ihImgs = new Hashtable<Integer,String>();
		idxArr = new ArrayList<String>();
		String t="";
		int d=0,h=0;

		int s=0;
		int pgt=0;
		String ntxt="";
		String[] idArr = otext.split("[\\^]");

		for (d=0;d<idArr.length;d++){
			try{
					t=idArr[d].substring(2, idArr[d].indexOf("~", 2));
					t=t.replace("<b>", "");
					t=t.replace("</b>", "");
					if(d>0){
						idxArr.add(t);
					}
					// In page text, each '~' becomes a 4px spacer div.
					ntxt=idArr[d].replace("~", "<div style='height:4px;'></div>");
					if(d>0){
						iht.put(d, h);
						lArr.add("[IMG]");
						if(t!=null){
	            			ihLbl.put(h,t);
	            		}
						ihImgs.put(h,pgImages[0]);
	            		h++;
					}

            		ihLbl.put(h,"BLK");
            		ihImgs.put(h,"NOIMG");
		           h++;
            		lArr.add(ntxt);
			 }catch(Exception e){

			 }
		   }

		awesomeAdapter.pgtArr = idxArr;
		int lPos=0;
		int slen=wv.loadCount;
	    while(slen<= otext.length() && otext.length()<=0){
	        boolean addImage = false;	
			s++;
	        try{
	            slen=otext.substring(0,slen).lastIndexOf(" ");
	            ntxt=otext.substring(lPos,slen);
	            
	            //check if a chapter marker exists
	            if(ntxt.indexOf("^") >0){
	            	int slen2 = ntxt.length()-ntxt.indexOf("^");
	            	// break one more char after new img
	            	slen = slen-slen2;
	            	ntxt=otext.substring(lPos,slen);
	            	slen++;

		        	addImage=true;
		            s++;
		     		iht.put(pgt, s);
		            ihLbl.put(s,idxArr.get(pgt));	                    
	        
	                if(pgImages.length>pgt){
	            		ihImgs.put(s,pgImages[pgt]);
	            	}
	                pgt++;
	            }
	            ntxt=ntxt.replace("~", "<div style='height:8px;'></div>");
	            lArr.add(ntxt);
	            //add image
	            if(addImage){
	            	
	            	lArr.add("[IMG]");
	            	
	            }
	            

	        }catch(Exception e){
	            e.printStackTrace();
	            
	            Log.i("ERRORAT",lPos+" "+slen+"::"+wv.loadCount);
	        }
	        lPos= slen;
	        slen += wv.loadCount;
	    }

	    ntxt=otext.substring(lPos,otext.length());
	    ntxt.replace("~", "<div style='height:8px;'></div>");

		return lArr;
	}
	/**
	 * Saves the position and lets the adapter switch colours. It then resets the adapter so every
	 * page is rebuilt, and returns to the same page.
	 */
	public void SwitchNightMode(){
		int cit = awesomePager.getCurrentItem();
			awesomeAdapter.switchNightMode();
			awesomePager.removeAllViews();
			awesomePager.setAdapter(awesomeAdapter);
            awesomePager.setCurrentItem(cit);

	}

}
