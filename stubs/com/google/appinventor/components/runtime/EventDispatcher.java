// Stand-in for the App Inventor runtime, which hosts this extension.
package com.google.appinventor.components.runtime;

public final class EventDispatcher {
  /** Hands the event to the screen that the component belongs to; false where nothing handles it. */
  public static boolean dispatchEvent(Component component, String eventName, Object... args) {
    // A visible component throws ClassCastException here; App Inventor's dispatcher accepts any
    // component.
    return ((AndroidNonvisibleComponent) component).form.dispatchEvent(component, eventName, args);
  }
}
