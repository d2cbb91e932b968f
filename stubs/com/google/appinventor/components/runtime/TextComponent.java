// Stand-in for the App Inventor runtime, which hosts this extension.
package com.google.appinventor.components.runtime;

import android.widget.TextView;

/** What Button, Label, CheckBox and TextBox share: a text view. */
public abstract class TextComponent extends AndroidViewComponent {
  protected TextComponent(ComponentContainer container, TextView view) {
    super(container, view);
  }

  public String Text() {
    return ((TextView) getView()).getText().toString();
  }

  public void Text(String text) {
    ((TextView) getView()).setText(text);
  }
}
