// Stand-in for the App Inventor runtime, which hosts this extension.
package com.google.appinventor.components.runtime;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import java.io.IOException;
import java.io.InputStream;

public class Image extends AndroidViewComponent {
  private String picture = "";

  public Image(ComponentContainer container) {
    super(container, new ImageView(container.$context()));
  }

  public String Picture() {
    return picture;
  }

  /** Shows the picture at this path in the app's assets; the view stays empty if there is none. */
  public void Picture(String path) {
    picture = path;
    try (InputStream in = container.$context().getAssets().open(path)) {
      ((ImageView) getView()).setImageBitmap(BitmapFactory.decodeStream(in));
    } catch (IOException e) {
      ((ImageView) getView()).setImageDrawable(null);
    }
  }
}
