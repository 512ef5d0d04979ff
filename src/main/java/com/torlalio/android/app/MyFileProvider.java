/*
 * Subclasses FileProvider without adding behavior, giving the app its own provider class.
 */
package com.torlalio.android.app;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
