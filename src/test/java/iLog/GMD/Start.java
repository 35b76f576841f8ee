/*
 * Shared helpers that run the app under Robolectric as a device would, plus a smoke test that
 * prints the cover, the book and its first page. launch resolves the launcher intent, and
 * startActivity builds and sets up the activity it names, then drains the main looper. openBook
 * taps the cover and hands the recorded intent to loadBook, which waits for the book's bt task to
 * finish. page then searches the pager's WebViews for the HTML they last loaded.
 */
package iLog.GMD;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.Html;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: under Robolectric, opens the app as a device's launcher does, taps the cover and
 * prints what the book screen shows. Run it with mvn -B test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Resolves the launcher activity from the manifest and starts it. */
	static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest's launcher entry, so tests start from
		// whichever activity that names.
		Intent in = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return startActivity(in);
	}

	/** Starts the activity that an intent names, as the system would. */
	static Activity startActivity(Intent in) throws Exception {
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> c = Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs the activity through create, start and resume; idle then delivers work posted
		// during those steps, such as toasts.
		Activity a = Robolectric.buildActivity(c, in).setup().get();
		idle();
		return a;
	}

	/** Taps the cover and starts the book screen that the tap asks for, once its book has loaded. */
	static MainBookActivity openBook(Activity cover) throws Exception {
		cover.findViewById(R.id.imageButton1).performClick();
		// getNextStartedActivity gives null if the tap started nothing.
		return loadBook(shadowOf(cover).getNextStartedActivity());
	}

	/** Starts the book screen and lets BookTask finish. */
	static MainBookActivity loadBook(Intent in) throws Exception {
		MainBookActivity book = (MainBookActivity) startActivity(in);
		// The task runs off the main thread: sleeping lets it progress, and idle delivers its
		// results posted to the main looper. The loop has no limit.
		while (book.bt.getStatus() != AsyncTask.Status.FINISHED) {
			Thread.sleep(5);
			idle();
		}
		return book;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The HTML of the first page in the pager that holds the given text. */
	static String page(MainBookActivity book, String text) {
		for (int i = 0; i < book.bt.awesomePager.getChildCount(); i++) {
			String html = shadowOf((WebView) book.bt.awesomePager.getChildAt(i)).getLastLoadDataWithBaseURL().data;
			// Only attached children are searched; null is returned when none holds the text.
			if (html.contains(text)) {
				return html;
			}
		}
		return null;
	}

	@Test
	public void start() throws Exception {
		Activity cover = launch();
		System.out.println("Cover: " + cover.getClass().getSimpleName() + ", toast: " + ShadowToast.getTextOfLatestToast());
		MainBookActivity book = openBook(cover);
		System.out.println("Book: " + book.getTitle() + ", " + book.bt.awesomeAdapter.getCount() + " pages");
		String html = page(book, "page 1 of");
		// Cutting at "<body" drops the head's styles, and Html.fromHtml turns the rest into plain
		// text.
		System.out.println(Html.fromHtml(html.substring(html.indexOf("<body"))).toString().trim());
	}
}
