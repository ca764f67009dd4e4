package com.melvavel.futsal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.LeagueService;

/**
 * Runs the app as its user does, with the league service stand-in: launches MainActivity, taps
 * views and list items, presses back, lets each screen's loading finish and follows each screen
 * that opens, as the system would. The start (Start) and the tests share it.
 */
public class AppRunner {

	static HttpServer service;
	/** Stand-in data with no live stream and nothing else. */
	static final String EMPTY_LEAGUE = "src/test/resources/empty-league.xml";

	/** The screens open, the last on top, each with the caller and request code that opened it. */
	final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
	final List<Activity> callers = new ArrayList<>();
	final List<IntentForResult> intents = new ArrayList<>();
	/** The link that the last step opened in an outside viewer. */
	String outsideLink;

	/** Launches the app and takes the given taps. */
	public AppRunner(String... taps) throws Exception {
		// The server starts once on a free port (0) and is shared by every later runner.
		if (service == null) {
			service = LeagueService.start(0);
			// The http proxy properties send the app's requests for any http host to this server.
			useService(service);
		}
		// Background tasks run at once on the calling thread, and their results are posted to the
		// main looper, which settle idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Request code -1 marks a screen that asked for no result; close hands results back only
		// for 0 and up.
		open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), -1);
		settle();
		for (String step : taps) {
			tap(step);
		}
	}

	/** Points the app's hosts at this stand-in. */
	static void useService(HttpServer server) {
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	/** Takes the taps with a stand-in that answers from another data file. */
	public void tapWithData(String data, String... taps) throws Exception {
		// The finally block clears this and restores the shared server, so a failing tap does not
		// leave later steps on the other data.
		System.setProperty("league.data", data);
		HttpServer other = LeagueService.start(0);
		try {
			useService(other);
			for (String step : taps) {
				tap(step);
			}
		} finally {
			System.clearProperty("league.data");
			useService(service);
			other.stop(0);
		}
	}

	public Activity current() {
		// This is null before the first screen opens.
		return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
	}

	/** The text of a view of the current screen. */
	public String text(int id) {
		return ((TextView) current().findViewById(id)).getText().toString();
	}

	/** The text of a view in item N of a list, grid or gallery of the current screen. */
	public String text(int listId, int item, int id) {
		AdapterView<?> list = current().findViewById(listId);
		// A fresh row is built from the adapter rather than read from a child, so off-screen items
		// can be read too.
		return ((TextView) list.getAdapter().getView(item, null, list).findViewById(id)).getText()
				.toString();
	}

	/** The view of the current screen with this id name. */
	public View view(String id) {
		Activity activity = current();
		View view = activity.findViewById(activity.getResources().getIdentifier(id, "id",
				activity.getPackageName()));
		if (view == null) {
			throw new IllegalArgumentException("No view " + id + " on "
					+ activity.getClass().getSimpleName());
		}
		return view;
	}

	/**
	 * Taps a view by its id name, item N of a list, grid or gallery as "id:N", or presses "back",
	 * then lets everything that follows happen.
	 */
	public void tap(String step) {
		Activity activity = current();
		// This is reset on every step, so it holds only this tap's link.
		outsideLink = null;
		if (step.equals("back")) {
			activity.onBackPressed();
		} else {
			// "displayLstNews:2" gives the id name and item 2.
			String[] idAndItem = step.split(":");
			View view = view(idAndItem[0]);
			if (idAndItem.length > 1) {
				AdapterView<?> list = (AdapterView<?>) view;
				int item = Integer.parseInt(idAndItem[1]);
				// The child index counts from the first visible row: item 5 with row 3 on top is
				// child 2. An off-screen item passes a null view, but its position still reaches
				// the listener.
				list.performItemClick(list.getChildAt(item - list.getFirstVisiblePosition()), item,
						list.getItemIdAtPosition(item));
			} else {
				view.performClick();
			}
		}
		settle();
	}

	/** Runs the loading that is under way and opens the screens that it starts, until all is still. */
	void settle() {
		for (;;) {
			// Idling first runs posted work, task results included, before finished or started
			// screens are looked for.
			shadowOf(Looper.getMainLooper()).idle();
			boolean closed = closeFinished();
			// One screen, started from the current one, is opened per round; the loop then idles
			// again so its loading runs.
			IntentForResult next = screens.isEmpty() ? null
					: shadowOf(current()).getNextStartedActivityForResult();
			if (next != null) {
				open(next.intent, next.requestCode);
			} else if (!closed) {
				return;
			}
		}
	}

	void open(Intent intent, int requestCode) {
		// An intent without a component is not built as a screen; its data string becomes the
		// outside link.
		if (intent.getComponent() == null) {
			outsideLink = intent.getDataString();
			return;
		}
		String screen = intent.getComponent().getClassName();
		// CLEAR_TOP closes the named screen and all above it before the new one is built.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (int i = 0; i < screens.size(); i++) {
				if (screens.get(i).get().getClass().getName().equals(screen)) {
					while (screens.size() > i) {
						close(screens.size() - 1);
					}
				}
			}
		}
		// These lists grow with screens, so index i of all three belongs to the same screen.
		callers.add(current());
		intents.add(new IntentForResult(intent, requestCode, null));
		try {
			// setup() takes the screen through create, start and resume, so its loading is under
			// way.
			screens.add(Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class),
					intent).setup());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	boolean closeFinished() {
		boolean closed = false;
		// Walking from the top keeps removals from shifting indexes not yet visited.
		for (int i = screens.size() - 1; i >= 0; i--) {
			if (screens.get(i).get().isFinishing()) {
				close(i);
				closed = true;
			}
		}
		return closed;
	}

	/** Closes a screen and hands its result to the screen that asked for one. */
	void close(int index) {
		// The activity is read before removal because its result code and intent are needed
		// afterwards.
		Activity activity = screens.get(index).get();
		screens.remove(index).pause().stop().destroy();
		Activity caller = callers.remove(index);
		IntentForResult intent = intents.remove(index);
		// A result goes back only when one was asked for and the caller is still open; a caller
		// closed by CLEAR_TOP gets none.
		if (intent.requestCode >= 0 && screens.stream().anyMatch(s -> s.get() == caller)) {
			shadowOf(caller).receiveResult(intent.intent, shadowOf(activity).getResultCode(),
					shadowOf(activity).getResultIntent());
		}
	}
}
