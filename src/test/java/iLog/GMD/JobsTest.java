/*
 * Drives each feature of the book app through Robolectric, beginning where a user begins. The
 * static helpers in Start launch the cover, tap it and wait for the book's loading task. Tests
 * then check the pager's WebViews, the index and search ListView, saved preferences and the
 * intents recorded by the shadows. Page positions assume a title page at item 0 and an image page
 * plus a text page for each chapter.
 */
package iLog.GMD;

import static iLog.GMD.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** One test for each job of the app, started as a user starts it, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/**
	 * Builds the row view fresh from the adapter, so any position can be read whether or not it is
	 * laid out on screen.
	 */
	static String rowText(ListView lv, int position) {
		View row = lv.getAdapter().getView(position, null, lv);
		return ((TextView) row.findViewById(R.id.textView1)).getText().toString();
	}

	@Test
	public void coverShowsBannerAndTapOpensBook() throws Exception {
		Activity cover = launch();
		assertTrue(cover instanceof BookCover);
		assertNotNull(cover.findViewById(R.id.imageButton1));
		assertEquals("Touch or Click to continue..", ShadowToast.getTextOfLatestToast());
		// The tap only records the started intent; the test checks the target and flags without
		// starting the book.
		cover.findViewById(R.id.imageButton1).performClick();
		Intent in = shadowOf(cover).getNextStartedActivity();
		assertEquals(MainBookActivity.class.getName(), in.getComponent().getClassName());
		assertTrue((in.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void bookIsReadIntoPages() throws Exception {
		MainBookActivity book = openBook(launch());
		// a title page, then an image page and a text page for each of the four chapters
		assertEquals(9, book.bt.awesomeAdapter.getCount());
		// The second image view starts hidden once the book is ready.
		assertEquals(View.GONE, book.findViewById(R.id.imageView2).getVisibility());
		// page() finds only pages the pager currently holds as children, so positions near item 0
		// are searched here.
		String title = page(book, "page 1 of 9");
		assertTrue(title.contains("Gardens of Morning Dew | page 1 of 9"));
		assertTrue(title.contains("url('fonts/gara.ttf')") && title.contains("url('fonts/garabd.ttf')"));
		// Opening the asset proves the font named in the page's style exists; a missing file
		// throws IOException and fails the test.
		book.getAssets().open("fonts/garabd.ttf").close();
		String image = page(book, "<IMG src='mid.jpg'");
		assertTrue(image.contains("<b>The First Seed</b>"));
		// Image pages carry no page footer, unlike text and title pages.
		assertFalse(image.contains("page 2 of 9"));
		book.getAssets().open("mid.jpg").close();
		// Moving to item 2 brings the third page among the pager's children so page() can find it.
		book.bt.awesomePager.setCurrentItem(2);
		String text = page(book, "page 3 of 9");
		assertTrue(text.contains("<i>Grow if you like,</i> she told it"));
		// The asset base URL lets relative references such as the image and fonts resolve from the
		// app's assets.
		assertEquals("file:///android_asset/", shadowOf((WebView) book.bt.awesomePager.getChildAt(0)).getLastLoadDataWithBaseURL().baseUrl);
	}

	@Test
	public void indexMovesToChapterImagePage() throws Exception {
		MainBookActivity book = openBook(launch());
		SlidingDrawer drawer = (SlidingDrawer) book.findViewById(R.id.drawer);
		// Each tap on the first image view toggles the drawer; the third tap leaves it open for
		// the list checks.
		book.findViewById(R.id.imageView1).performClick();
		assertTrue(drawer.isOpened());
		book.findViewById(R.id.imageView1).performClick();
		assertFalse(drawer.isOpened());
		book.findViewById(R.id.imageView1).performClick();
		ListView lv = (ListView) book.findViewById(R.id.ListView01);
		assertEquals(4, lv.getAdapter().getCount());
		assertEquals("Rain on the Hill", rowText(lv, 1));
		// Row 1 is the second chapter: title 0, first chapter at 1 and 2, so its image page is
		// item 3.
		shadowOf(lv).performItemClick(1);
		// Runs posted main-looper work so the pager move and drawer close take effect.
		idle();
		assertEquals(3, book.bt.awesomePager.getCurrentItem());
		assertEquals("[IMG]", book.bt.awesomeAdapter.oArr.get(3));
		assertFalse(drawer.isOpened());
	}

	@Test
	public void searchListsPagesWhereAWordStartsWithTheText() throws Exception {
		MainBookActivity book = openBook(launch());
		EditText et = (EditText) book.findViewById(R.id.EditText01);
		ListView lv = (ListView) book.findViewById(R.id.ListView01);
		ListAdapter index = lv.getAdapter();
		et.setText("d");
		// A single letter starts no search, so the list keeps the chapter index adapter.
		assertSame(index, lv.getAdapter());
		et.setText("dew");
		// the title page and each chapter's text page; never an image page
		assertEquals(5, lv.getAdapter().getCount());
		// Search rows begin with the page number; row 1 is the first chapter's text page, page 3.
		assertTrue(rowText(lv, 1).startsWith("page 3 dew lay grey"));
		for (int i = 0; i < 5; i++) {
			// Each result snippet is capped at 250 characters.
			assertTrue(rowText(lv, i).length() <= 250);
		}
		et.setText("ew");
		// "ew" occurs inside "dew" but starts no word, so nothing matches.
		assertEquals(0, lv.getAdapter().getCount());
		et.setText("moth");
		assertEquals(1, lv.getAdapter().getCount());
		shadowOf(lv).performItemClick(0);
		idle();
		// Item 6 is the third chapter's text page: chapters take items 1-2, 3-4, 5-6.
		assertEquals(6, book.bt.awesomePager.getCurrentItem());
		// one letter left keeps the results, and a tap still opens the page
		et.setText("m");
		assertEquals(1, lv.getAdapter().getCount());
		// Returning to item 0 first proves the next tap really moves the pager.
		book.bt.awesomePager.setCurrentItem(0);
		shadowOf(lv).performItemClick(0);
		idle();
		assertEquals(6, book.bt.awesomePager.getCurrentItem());
		et.setText("");
		// Clearing the text puts the four-row chapter index back.
		assertEquals(4, lv.getAdapter().getCount());
		assertEquals("The First Seed", rowText(lv, 0));
	}

	@Test
	public void nightModeTurnsPagesWhiteOnBlackAndBack() throws Exception {
		MainBookActivity book = openBook(launch());
		book.bt.awesomePager.setCurrentItem(4);
		// The night menu item reloads pages with new inline colours; the current item stays at 4,
		// which is page 5.
		shadowOf(book).clickMenuItem(R.id.nr);
		assertEquals(4, book.bt.awesomePager.getCurrentItem());
		assertTrue(page(book, "page 5 of 9").contains("color:white;background-color:black;"));
		shadowOf(book).clickMenuItem(R.id.nr);
		assertEquals(4, book.bt.awesomePager.getCurrentItem());
		assertTrue(page(book, "page 5 of 9").contains("color:black;background-color:#e9a63d;"));
	}

	@Test
	public void textSizeChangeBringsBookBackInTheNewSize() throws Exception {
		MainBookActivity book = openBook(launch());
		shadowOf(book).clickMenuItem(R.id.pref);
		isPref pref = (isPref) startActivity(shadowOf(book).getNextStartedActivity());
		// Remembering the last page defaults to on and text size to "16"; entry 3 is the largest
		// size.
		assertTrue(((CheckBoxPreference) pref.findPreference("chkRememberLastPage")).isChecked());
		ListPreference size = (ListPreference) pref.findPreference("isTextPref");
		assertEquals("16", size.getValue());
		assertEquals("Extra large", size.getEntries()[3]);
		// Back with no change stays in the book
		pref.onBackPressed();
		// Back with unchanged settings starts nothing, so the book stays as it was.
		assertNull(shadowOf(pref).getNextStartedActivity());

		pref = (isPref) startActivity(new Intent(book, isPref.class));
		((ListPreference) pref.findPreference("isTextPref")).setValue("24");
		pref.onBackPressed();
		// A changed size returns to a new book screen with CLEAR_TOP, loaded from that intent.
		Intent in = shadowOf(pref).getNextStartedActivity();
		assertTrue((in.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		book = loadBook(in);
		WebView first = (WebView) book.bt.awesomePager.getChildAt(0);
		assertEquals(24, first.getSettings().getDefaultFontSize());
		ListView lv = (ListView) book.findViewById(R.id.ListView01);
		View row = lv.getAdapter().getView(0, null, lv);
		// Index rows take the same size as the pages' default font.
		assertEquals(24f, ((TextView) row.findViewById(R.id.textView1)).getTextSize(), 0.01f);
	}

	@Test
	public void backStoresLastPageAndNextOpeningReturnsToIt() throws Exception {
		MainBookActivity book = openBook(launch());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(book);
		book.bt.awesomePager.setCurrentItem(5);
		book.onBackPressed();
		// Back stores the pager index as a string under "ilastPg", and the next launch reopens
		// there.
		assertEquals("5", prefs.getString("ilastPg", null));
		book = openBook(launch());
		assertEquals(5, book.bt.awesomePager.getCurrentItem());

		prefs.edit().putBoolean("chkRememberLastPage", false).commit();
		book.bt.awesomePager.setCurrentItem(2);
		book.onBackPressed();
		// With remembering off, Back leaves the stored "5" untouched and reopening starts at 0, so
		// the flag controls both saving and restoring.
		assertEquals("5", prefs.getString("ilastPg", null));
		assertEquals(0, openBook(launch()).bt.awesomePager.getCurrentItem());
	}

	@Test
	public void aboutShowsTitleAndLinkedText() throws Exception {
		MainBookActivity book = openBook(launch());
		shadowOf(book).clickMenuItem(R.id.about);
		details about = (details) startActivity(shadowOf(book).getNextStartedActivity());
		// The screen's title is the first child of the text view's parent.
		TextView title = (TextView) ((ViewGroup) about.tv.getParent()).getChildAt(0);
		assertEquals("About Us", title.getText().toString());
		assertEquals(book.getString(R.string.aboutus), about.tv.getText().toString());
		assertEquals("http://www.example.org", about.tv.getUrls()[0].getURL());
		// The about text keeps its link, and LinkMovementMethod makes it tappable.
		assertTrue(about.tv.getMovementMethod() instanceof LinkMovementMethod);
	}

	@Test
	public void likeUsAsksTheDeviceToViewThePublishersPage() throws Exception {
		MainBookActivity book = openBook(launch());
		shadowOf(book).clickMenuItem(R.id.likeus);
		Intent in = shadowOf(book).getNextStartedActivity();
		// The menu item asks the device to view a web page; only the action and host are checked.
		assertEquals(Intent.ACTION_VIEW, in.getAction());
		assertEquals("www.facebook.com", in.getData().getHost());
	}
}
