// Stand-in for the App Inventor runtime, which hosts this extension.
package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.List;

public class YailList extends ArrayList<Object> {
  public static YailList makeList(List<?> items) {
    YailList list = new YailList();
    list.addAll(items);
    return list;
  }

  public String getString(int index) {
    return String.valueOf(get(index));
  }
}
