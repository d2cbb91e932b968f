/*
 * Runs DynamicComponent under Robolectric against a real screen activity. Each test starts from
 * the six-entry set built in createComponents, calls one or more blocks, then checks the resulting
 * views through the screen's findViewById and the arrangement's LinearLayout. Events the extension
 * raises reach Screen.dispatchEvent, which records each one as a string, so tests compare against
 * values such as Click[1, Go].
 */
package com.calsanix.DynamicComponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.util.YailList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DynamicComponentTest {
	/** An app's screen that records the events it receives. */
	public static class Screen extends Form {
		/**
		 * Each entry is the event name followed by Arrays.toString of its arguments, so Click with
		 * 1 and "Go" becomes Click[1, Go]; the list starts empty in each test because
		 * createComponents starts a new screen.
		 */
		final List<String> events = new ArrayList<String>();

		@Override
		public boolean dispatchEvent(Component component, String eventName, Object... args) {
			// ArrayList.add always returns true, so every event counts as handled.
			return events.add(eventName + Arrays.toString(args));
		}
	}

	private Screen screen;
	private HVArrangement arrangement;
	private LinearLayout layout;
	private DynamicComponent dynamic;

	/**
	 * Wraps the arguments in a YailList, the list type the blocks take and GetText returns, so
	 * results compare as lists with assertEquals.
	 */
	private static YailList list(Object... items) {
		return YailList.makeList(Arrays.asList(items));
	}

	private static Screen start() {
		// setup() runs the activity through onCreate, so Form's layout exists before any component
		// adds its view to it.
		return Robolectric.buildActivity(Screen.class).setup().get();
	}

	@Before
	public void createComponents() {
		screen = start();
		screen.Title("Screen");
		arrangement = new HVArrangement(screen, 1);
		layout = (LinearLayout) arrangement.getView();
		dynamic = new DynamicComponent(screen);
		// Six types get ids 1 to 6. The type " label" has a leading space and is lower case.
		// Slider is expected to produce no view, so the arrangement ends with five children.
		dynamic.CreateComponent(arrangement, list("Button", " label", "CheckBox", "TextBox", "Image", "Slider"),
				list("<b>Go</b>", "<i>Hi</i> there", "Agree", "typed", "circle.png", "7"),
				list("1", "2", "3", "4", "5", "6"));
	}

	private TextView text(int id) {
		return (TextView) screen.findViewById(id);
	}

	@Test
	public void createComponentMakesEachTypeInTheArrangement() {
		assertEquals(5, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof android.widget.Button);
		assertTrue(layout.getChildAt(2) instanceof android.widget.CheckBox);
		assertTrue(layout.getChildAt(3) instanceof android.widget.EditText);
		// Markup in the given texts is expected to be gone from what the views show: <b>Go</b>
		// reads Go.
		assertEquals("Go", text(1).getText().toString());
		assertEquals("Hi there", text(2).getText().toString());
		assertEquals("Agree", text(3).getText().toString());
		assertEquals("typed", text(4).getText().toString());
		// The width of 64 comes from decoding the circle.png asset.
		BitmapDrawable picture = (BitmapDrawable) ((ImageView) screen.findViewById(5)).getDrawable();
		assertEquals(64, picture.getBitmap().getWidth());
		assertNull(screen.findViewById(6));
	}

	@Test
	public void colorsAndSizeApplyToListedIds() {
		// The non-numeric id x is mixed in with valid ids in each call; it is expected to be
		// skipped without stopping the valid ones.
		dynamic.SetForegroundColor(list("x", "1", "2"), 0xFFFF0000);
		dynamic.SetBackgroundColor(list("3", "x"), 0xFF00FF00);
		dynamic.SetSize(list("4", "x", "5"), 30);
		assertEquals(0xFFFF0000, text(1).getCurrentTextColor());
		assertEquals(0xFFFF0000, text(2).getCurrentTextColor());
		assertEquals(0xFF00FF00, ((ColorDrawable) text(3).getBackground()).getColor());
		// Text size is taken as sp, so 30 becomes 30 times scaledDensity in pixels. The image at
		// id 5 gets the raw 30 as its maximum width and height.
		assertEquals(30 * screen.getResources().getDisplayMetrics().scaledDensity, text(4).getTextSize(), 0.01);
		ImageView image = (ImageView) screen.findViewById(5);
		assertEquals(30, image.getMaxWidth());
		assertEquals(30, image.getMaxHeight());
	}

	@Test
	public void getTextListsTextComponents() {
		// Only text components give an id=text entry: 5 is an image, 9 has no view and x is not a
		// number, so three entries come back in request order.
		assertEquals(list("1=Go", "2=Hi there", "4=typed"), dynamic.GetText(list("1", "2", "x", "4", "5", "9")));
	}

	@Test
	public void removeCompTakesViewsOut() {
		// Of the four ids only 1 and 5 exist; the others are expected to be ignored, leaving 5 - 2
		// = 3 children.
		dynamic.RemoveComp(list("1", "5", "x", "99"));
		assertEquals(3, layout.getChildCount());
		assertNull(screen.findViewById(1));
		assertNull(screen.findViewById(5));
	}

	@Test
	public void shuffleCompRecreatesComponentsUnderTheirOwnIds() {
		// Recreated views keep their types, ids and texts, and the child count stays at five.
		dynamic.ShuffleComp(arrangement, list("1", "2", "3", "4", "5"));
		assertEquals(5, layout.getChildCount());
		assertTrue(screen.findViewById(1) instanceof android.widget.Button);
		assertTrue(screen.findViewById(3) instanceof android.widget.CheckBox);
		assertTrue(screen.findViewById(5) instanceof ImageView);
		assertEquals(list("1=Go", "2=Hi there", "3=Agree", "4=typed"), dynamic.GetText(list("1", "2", "3", "4")));
	}

	@Test
	public void createTabsFillsTheActionBarAndReportsSelection() {
		dynamic.CreateTabs(list("Home", "Settings"), 0xFF000000);
		// A second call with an empty list must not clear the tabs from the first call, since two
		// tabs remain.
		dynamic.CreateTabs(list(), 0xFF000000);
		ActionBar bar = screen.getActionBar();
		assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
		assertEquals(2, bar.getTabCount());
		assertEquals("Screen", bar.getTitle().toString());
		assertEquals("Screen", screen.Title());
		// Adding the tabs selects the first one without raising an event, so only the later
		// selection is recorded.
		assertTrue(screen.events.isEmpty());
		bar.getTabAt(1).select();
		// TabSelected carries the tab's text and its position counted from 1, so index 1 gives 2.
		assertEquals(Arrays.asList("TabSelected[Settings, 2]"), screen.events);
	}

	@Test
	public void tappingComponentsRaisesEvents() {
		screen.findViewById(1).performClick();
		screen.findViewById(5).performLongClick();
		screen.findViewById(3).performClick();
		// LongClick on the image reports its picture path; Checked reports the state after the
		// click toggled it on.
		assertEquals(Arrays.asList("Click[1, Go]", "LongClick[5, circle.png]", "Checked[3, Agree, true]"),
				screen.events);
	}

	@Test
	public void tabHostChangeRaisesTabSelected2() {
		// TabHost.setup needs children with the ids tabs and tabcontent, which is why they are
		// added first.
		TabHost host = new TabHost(screen, null);
		TabWidget tabs = new TabWidget(screen);
		tabs.setId(android.R.id.tabs);
		FrameLayout content = new FrameLayout(screen);
		content.setId(android.R.id.tabcontent);
		host.addView(tabs);
		host.addView(content);
		host.setup();
		for (String tag : new String[] {"first", "second"})
			host.addTab(host.newTabSpec(tag).setIndicator(tag).setContent(t -> new View(screen)));
		// The listener is set after the tabs are added, so only the switch to tab 1 is reported,
		// with its tag.
		host.setOnTabChangedListener(dynamic);
		host.setCurrentTab(1);
		assertEquals(Arrays.asList("TabSelected2[second]"), screen.events);
	}

	@Test
	public void convertDpToDensityScalesAndDropsTheFraction() {
		// New qualifiers apply only to activities started afterwards, hence a new screen for each
		// density.
		RuntimeEnvironment.setQualifiers("xhdpi");
		assertEquals(20, new DynamicComponent(start()).convertDpToDensity(10));
		RuntimeEnvironment.setQualifiers("hdpi");
		// At hdpi, 3 dp times 1.5 is 4.5, which drops to 4; at xhdpi, 10 times 2 gives 20.
		assertEquals(4, new DynamicComponent(start()).convertDpToDensity(3));
	}
}
