/*
 * Builds a demo screen. After Form's own setup, it places a vertical arrangement and has the
 * extension create five components in it, with ids 1 to 5. It then adds three action bar tabs with
 * a given color. Every event the extension raises is printed rather than handled by blocks.
 */
package com.calsanix.DynamicComponent.example;

import android.os.Bundle;

import com.calsanix.DynamicComponent.DynamicComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.util.YailList;

import java.util.Arrays;

/** An app's screen, doing App Inventor's part: it creates the extension, calls its blocks and prints its events. */
public class Screen1 extends Form {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run first, since Form.onCreate creates the layout that the arrangement's
		// constructor adds its view to.
		super.onCreate(savedInstanceState);
		Title("Screen1");
		HVArrangement arrangement = new HVArrangement(this, 1);
		DynamicComponent dynamic = new DynamicComponent(this);
		dynamic.CreateComponent(arrangement, list("Button", "Label", "CheckBox", "TextBox", "Image"),
				list("<b>Press me</b>", "Hello <i>there</i>", "Agree", "Type here", "circle.png"),
				list("1", "2", "3", "4", "5"));
		dynamic.CreateTabs(list("Home", "Settings", "About"), 0xFF303F9F);
	}

	@Override
	public boolean dispatchEvent(Component component, String eventName, Object... args) {
		System.out.println(eventName + " " + Arrays.toString(args));
		// Returning true marks each event as handled.
		return true;
	}

	static YailList list(Object... items) {
		return YailList.makeList(Arrays.asList(items));
	}
}
