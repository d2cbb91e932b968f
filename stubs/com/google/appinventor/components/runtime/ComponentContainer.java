// Stand-in for the App Inventor runtime, which hosts this extension.
package com.google.appinventor.components.runtime;

import android.app.Activity;

public interface ComponentContainer {
  Activity $context();

  Form $form();

  /** Shows a new component's view in this container. */
  void $add(AndroidViewComponent component);
}
