// Stand-in for the App Inventor runtime, which hosts this extension.
package com.google.appinventor.components.runtime;

import android.text.Html;
import android.widget.TextView;

public class Label extends TextComponent {
  private boolean htmlFormat;

  public Label(ComponentContainer container) {
    super(container, new TextView(container.$context()));
  }

  /**
   * Only stores the flag, so text already shown is not redrawn; App Inventor's Label re-applies
   * its current text when HTMLFormat changes.
   */
  public void HTMLFormat(boolean htmlFormat) {
    this.htmlFormat = htmlFormat;
  }

  @Override
  public void Text(String text) {
    ((TextView) getView()).setText(htmlFormat ? Html.fromHtml(text) : text);
  }
}
