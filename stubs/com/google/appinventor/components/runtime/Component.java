// Stand-in for the App Inventor runtime, which hosts this extension.
package com.google.appinventor.components.runtime;

public interface Component {
}
