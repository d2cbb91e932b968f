// Stand-in for the App Inventor runtime, which hosts this extension.
package com.google.appinventor.components.runtime;

public class Button extends TextComponent {
  public Button(ComponentContainer container) {
    super(container, new android.widget.Button(container.$context()));
  }
}
