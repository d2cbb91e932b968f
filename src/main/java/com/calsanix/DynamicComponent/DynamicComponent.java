/*
 * Creates App Inventor components inside an arrangement at runtime and gives each the numeric
 * Android view id supplied by the blocks. Later calls find those components again through the
 * form's findViewById to recolor, resize, read, remove or reshuffle them. A map from view id to a
 * CompTypes record is filled by CreateComponent and pruned by RemoveComp; it keeps each
 * component's type and text so ShuffleComp can rebuild components and the click handlers can
 * report the text. The same object listens for clicks and long clicks on created views and for
 * ActionBar tab selection, and turns those callbacks into Click, Checked, LongClick and
 * TabSelected events.
 */
package com.calsanix.DynamicComponent;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.CheckBox;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.Image;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.TextBox;
import com.google.appinventor.components.runtime.util.YailList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

@DesignerComponent(version = DynamicComponent.VERSION,
description = "Join Blockforge Community at <a href=\"http://community.blockforge.example\" " +
		"target=\"ab\">" +
		"http://community.blockforge.example</a> " +
		"<p>Blockforge DynamicComponent allows you to dynamically create components at runtime. See " +
		"Blockforge community for list of available components that can be created with this extensions.",
	category = ComponentCategory.EXTENSION,
	nonVisible = true,
	iconName = "http://www.blockforge.example/extensions/icons/extensionIcon.png")
@SimpleObject(external=true)

public class DynamicComponent extends AndroidNonvisibleComponent implements Component, View.OnClickListener, 
	View.OnLongClickListener, ActionBar.TabListener, TabHost.OnTabChangeListener {
				
	private android.widget.ImageView image;
	private ComponentContainer container;
	private String LOG_TAG = "DynamicComponent";
	
	public static final int VERSION = 1;
	/**
	 * Set to false by CreateTabs so that TabSelected swallows the first selection that follows.
	 */
	private boolean tabInitialized = false;
	/**
	 * Records keyed by the view id given to each created component: CreateComponent adds or
	 * replaces entries, RemoveComp deletes them, and onClick, onLongClick and ShuffleComp read
	 * them.
	 */
	Map<Integer, CompTypes> mapCompTypes = new HashMap<Integer, CompTypes>();
	int compIds = 0;
	
	/**
	 * Per-component record holding the lowercased creation type and the text read back after
	 * creation, which ShuffleComp feeds back into CreateComponent and the click handlers report.
	 */
	class CompTypes {
		int androidId;
		AndroidViewComponent component;
		String type;
		String text;
		
		CompTypes (int id, AndroidViewComponent comp, String myType, String myText) {
			androidId = id;
			component = comp;
			type = myType;
			text = myText;
		}
	}
	

	/**
	 * Creates a new DynamicComponent component
	 * 
	 * @param container
	 *            the container that this component will be placed in
	 */
	public DynamicComponent(ComponentContainer container) {
		super(container.$form());
		this.container = container;
		
		image = new android.widget.ImageView(container.$context());
		
		Log.d("CDK", "Extension Created");
		
	}
	
		
	/**
	 * Each entry is parsed as an integer view id. Non-numeric entries are skipped by the catch,
	 * and ids that match no view or a non-TextView view are ignored, so one bad id never stops the
	 * rest.
	 */
	@SimpleFunction(description="Sets the foreground color of the components." +
			" NOTE: These must be valid IDs that you used to create the components using CreateComponent block")
	public void SetForegroundColor(YailList listIDs, int argb) {
		View view;
		int id;
		for (int i = 0; i < listIDs.size(); i++) {
			try {
				id = Integer.valueOf(listIDs.getString(i));
				view = container.$form().findViewById(id);
				if (view instanceof android.widget.TextView)
					((android.widget.TextView)view).setTextColor(argb);
			} catch (NumberFormatException e) {
				// nothing to do
			}
		}
	}

	/**
	 * Same lookup and skipping rules as SetForegroundColor; only TextView-based views get the
	 * color, so an Image id has no effect here.
	 */
	@SimpleFunction(description="Sets the background color of the components. " +
			"NOTE: You must first Create Component")
	public void SetBackgroundColor(YailList listIDs, int argb) {
		View view;
		int id;
		for (int i = 0; i < listIDs.size(); i++) {
			try {
				id = Integer.valueOf(listIDs.getString(i));
				view = container.$form().findViewById(id);
				if (view instanceof android.widget.TextView)
					((android.widget.TextView)view).setBackgroundColor(argb);
			} catch (NumberFormatException e) {
				// nothing to do
			}
		}
	}
	
	@SimpleFunction(description="Sets the size of the components. " +
			"NOTE: You must first Create Component")
	public void SetSize(YailList listIDs, int size) {
		View view;
		int id;
		for (int i = 0; i < listIDs.size(); i++) {
			try {
				id = Integer.valueOf(listIDs.getString(i));
				view = container.$form().findViewById(id);
				// The one-argument setTextSize takes scaled pixels, while the ImageView limits
				// below are raw pixels, so the same number sizes text and images differently.
				if (view instanceof android.widget.TextView)
					((android.widget.TextView)view).setTextSize(size);
				if (view instanceof android.widget.ImageView) {
					((android.widget.ImageView)view).setMaxHeight(size);
					((android.widget.ImageView)view).setMaxWidth(size);
				}
			} catch (NumberFormatException e) {
				// nothing to do
			}
		}
	}

	/**
	 * Builds one "id=text" string per id that resolves to a TextView. For example, ids [5, x, 9],
	 * where 5 shows "Hi" and 9 is missing, give ["5=Hi"], so the result can be shorter than the
	 * input.
	 */
	@SimpleFunction(description="Gets the text of components")
	public YailList GetText(YailList listIDs) {
		List<String> result = new ArrayList<String>();
		int id;
		View view;
		for (int i = 0; i < listIDs.size(); i++) {
			try {
				id = Integer.valueOf(listIDs.getString(i));
				view = container.$form().findViewById(id);
				if (view instanceof android.widget.TextView)
					result.add(id + "=" + ((android.widget.TextView)view).getText());
			} catch (NumberFormatException e) {
				// nothing to do
			}
		}
		return YailList.makeList(result);
	}
	
	/**
	 * Multiplies by the screen density and truncates: 10 dp at density 2.0 gives 20, and 3 dp at
	 * density 1.5 gives 4.
	 */
	protected int convertDpToDensity(int dp) {
		double density = container.$form().getResources().getDisplayMetrics().density;
		return (int) (dp * density);
	}
	
	@SimpleFunction(description="Attempts to find the component that was created using " +
			"the specified id and then deletes it from the view")
	public void RemoveComp(YailList listIDs) {
		int id;
		View view;
		for (int i = 0; i < listIDs.size(); i++) {
			try {
				id = Integer.valueOf(listIDs.getString(i));
				view =  container.$form().findViewById(id);
				// The view is detached from whatever parent holds it and its record is dropped; an
				// id that finds no view leaves the map untouched.
				if (view != null) {
					((ViewGroup)view.getParent()).removeView(view);
					mapCompTypes.remove(id);
				}
			} catch (NumberFormatException e) {
				// nothing to do
			}
		}
	
	}
	
	/**
	 * Collects type, text and id for each listed id that has a record. An id without a record
	 * throws inside the try and is left out of the three lists, but RemoveComp below still
	 * receives the full listIDs.
	 */
	@SimpleFunction(description="Shuffles the components in the container")
	public void ShuffleComp(HVArrangement container, YailList listIDs) {
		List<String> listCompTypes = new ArrayList<String>();
		List<String> listValues = new ArrayList<String>();
		List<String> listCompIDs = new ArrayList<String>();
		
		int id;
		for (int i = 0; i < listIDs.size(); i++) {
			try {
				id = Integer.valueOf(listIDs.getString(i));
				listCompTypes.add(mapCompTypes.get(id).type);
				listValues.add(mapCompTypes.get(id).text);
				listCompIDs.add(listIDs.getString(i));
			} catch (Exception e) {
			}
		}
		// Removal comes before recreation because the new components reuse the same ids; otherwise
		// old and new views would share each id.
		RemoveComp(listIDs);
		
	    // Types, values and IDs are shuffled with the same seed, so each component is recreated
	    // at a new place under its own ID.
	    long seed = new Random().nextLong();
	    // Equal-seeded Random objects make the same swaps on lists of equal size, so all three
	    // lists move together. With types [button, label], values [A, B] and ids [7, 8], a swap
	    // puts label B under id 8 first.
	    Collections.shuffle(listCompTypes, new Random(seed));
	    Collections.shuffle(listValues, new Random(seed));
	    Collections.shuffle(listCompIDs, new Random(seed));
	    // The rebuilt components are added to the given arrangement in shuffled order and get
	    // fresh records and listeners.
	    CreateComponent(container, YailList.makeList(listCompTypes), YailList.makeList(listValues), 
	    		YailList.makeList(listCompIDs));  
	}
	
	
	@SimpleFunction(description="Dynamically creates components. <p> container can be any type of layout arrangement" +
			"<p>listCompType can be:" +
			"<ul><li>Button</li>" +
			"<li>Label</li>" +
			"<li>CheckBox</li>" +
			"<li>TextBox</li>" +
			"<li>Image</li></ul></p>" +
			"Use listValues to values such as Text to display in Label or Button or Checkbox " +
			"or image path (from asset folder)" +
			"<p>Use listIDs to assign unique IDs to each component.")
	public void CreateComponent(HVArrangement container, YailList listCompType, YailList listValues, 
			YailList listIDs) {
		List<String> createdComps = new ArrayList<String>();
		int currentId;
		// The loop runs over listCompType and reads listValues and listIDs at the same index, so
		// the three lists are treated as parallel. A non-numeric id makes parseInt throw out of
		// the method, and components created earlier in the loop stay in place.
		for (int i = 0; i < listCompType.size(); i++) {
			currentId = Integer.parseInt(listIDs.getString(i));
			// Lowercasing and trimming lets " Button " match "button"; a type that matches none of
			// the branches creates nothing.
			String compType = listCompType.getString(i).toLowerCase().trim();
			if (compType.equals("button")) {
				Button comp = new Button(container);
				comp.getView().setId(currentId);	
				// The value is parsed as HTML so tags render in the button text; the record stores
				// whatever comp.Text() returns afterwards.
				Spanned htmlAsSpanned = Html.fromHtml(listValues.getString(i)); 
				((TextView)comp.getView()).setText(htmlAsSpanned);
				comp.getView().setOnClickListener(this);
				comp.getView().setOnLongClickListener(this);
				// Reusing an id already in the map replaces its record, while the earlier view
				// keeps the same id.
				mapCompTypes.put(currentId, new CompTypes(currentId, comp, compType, comp.Text()));
			} else if (compType.equals("label")) {
				Label comp = new Label(container);
				comp.getView().setId(currentId);
				((TextView)comp.getView()).setText(Html.fromHtml(listValues.getString(i)));
				// Setting Text after enabling HTMLFormat replaces the text applied directly to the
				// view a line earlier.
				comp.HTMLFormat(true);
				comp.Text(listValues.getString(i));
				comp.getView().setOnClickListener(this);
				comp.getView().setOnLongClickListener(this);
				mapCompTypes.put(currentId, new CompTypes(currentId, comp, compType, comp.Text()));
			} else if (compType.equals("textbox")) {
				// TextBox gets no click or long-click listener, so it raises neither Click nor
				// LongClick.
				TextBox comp = new TextBox(container);
				comp.getView().setId(currentId);	
				comp.Text(listValues.getString(i));
				mapCompTypes.put(currentId, new CompTypes(currentId, comp, compType, comp.Text()));
			} else if (compType.equals("image")) {
				Image comp = new Image(container);
				comp.getView().setId(currentId);	
				comp.Picture(listValues.getString(i));
				comp.getView().setOnClickListener(this);
				comp.getView().setOnLongClickListener(this);
				// For images the record keeps the picture path, which ShuffleComp passes back as
				// the value when recreating.
				mapCompTypes.put(currentId, new CompTypes(currentId, comp, compType, comp.Picture()));
			} else if (compType.equals("checkbox")) {
				CheckBox comp = new CheckBox(container);
				comp.getView().setId(currentId);	
				comp.Text(listValues.getString(i));
				comp.getView().setOnClickListener(this);
				comp.getView().setOnLongClickListener(this);
				mapCompTypes.put(currentId, new CompTypes(currentId, comp, compType, comp.Text()));
			}
		}
		
	}
	
		
	@SimpleFunction(description="Dynamically creates a set of Tabs")
	public void CreateTabs(YailList listTabText, int backgroundColor) {
		// An empty list returns before the action bar is touched, leaving any existing tabs in
		// place.
		if (listTabText.isEmpty()) 
			return;
		
		tabInitialized = false;
		ActionBar actionBar = container.$context().getActionBar();
		// The form title is saved here and written back, to both the action bar and the form,
		// after the tabs are added.
		String prevTitle = container.$form().Title();
		if (actionBar.getTabCount() > 0) 
			actionBar.removeAllTabs();

		// set ActionBar to use tabs for navigation, show title and set Title
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setStackedBackgroundDrawable(new ColorDrawable(backgroundColor));
		
		try {
			// When this call succeeds, its drawable replaces the one set just above; an exception
			// leaves the first color in place.
			actionBar.setStackedBackgroundDrawable(new ColorDrawable(backgroundColor+55));
		} catch (Exception ex) {
			// do nothing
		}
		
		
		
		// add tabs
		for (int i = 0; i < listTabText.size(); i++) {
			// Each tab sends selection callbacks to this object; with ActionBar the first tab
			// added becomes selected, and TabSelected discards that selection.
			ActionBar.Tab tab = actionBar.newTab();
			tab.setText(listTabText.getString(i));
			tab.setTabListener(this);
			actionBar.addTab(tab);
		}
		actionBar.setTitle(prevTitle);
		container.$form().Title(prevTitle);
	}
	
	@SimpleEvent(description="Triggered when user taps the component associated to this ID")
	public void Click(int id, String text) {
		EventDispatcher.dispatchEvent(this, "Click", id, text);
	}

	@SimpleEvent(description="Triggered when checkbox is checked or unchecked")
	public void Checked(int id, String text, boolean isChecked) {
		EventDispatcher.dispatchEvent(this, "Checked", id, text, isChecked);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// The text comes from the record saved at creation, not from the view, so it reflects the
		// creation-time value rather than later changes.
		String text = mapCompTypes.get(id).text;
		// CheckBox views report their current checked state through Checked instead of Click.
		if (view instanceof android.widget.CheckBox) {
			boolean isChecked = ((android.widget.CheckBox)view).isChecked();
			Checked(id, text, isChecked);
		} else {
			Click(id, text);
		}
	}

	@Override
	public boolean onLongClick(View view) {
		int id = view.getId();
		String text = mapCompTypes.get(id).text;
		return LongClick(id, text);
	}
	
	@SimpleEvent(description="User held the component down.")
	public boolean LongClick(int id, String text) {
		EventDispatcher.dispatchEvent(this, "LongClick", id, text);
		// Returning true marks the long press as consumed, so Android does not follow it with a
		// click for the same touch.
		return true;
	}
	
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        CharSequence tabText = tab.getText();
		// Position is reported 1-based: the leftmost tab arrives as 1.
		TabSelected(tabText.toString(), tab.getPosition()+1);
    }
 
    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
 
    }
 
    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
 
    }
    
    
    @Override
	public void onTabChanged(String text) {
		// Forwards the TabHost tab id without the first-selection filter that TabSelected applies.
		TabSelected2(text);
	}
    
    
	@SimpleEvent(description="Triggered when a tab is selected")
	public void TabSelected(String text, int position) {
		// The first selection after CreateTabs only sets the flag and raises no event; every later
		// selection is dispatched.
		if (tabInitialized)
			EventDispatcher.dispatchEvent(this, "TabSelected", text, position);
		else
			tabInitialized = true;
	}
    
	@SimpleEvent(description="Triggered when a tab is selected")
	public void TabSelected2(String text) {
		EventDispatcher.dispatchEvent(this, "TabSelected2", text);
	}
    
}
