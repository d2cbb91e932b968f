// Stand-in for the App Inventor runtime, which hosts this extension.
package com.google.appinventor.components.runtime;

public class TextBox extends TextComponent {
  public TextBox(ComponentContainer container) {
    super(container, new android.widget.EditText(container.$context()));
  }
}
