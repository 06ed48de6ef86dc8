/*
 * Reuses androidx FileProvider unchanged under an app-specific subclass name.
 */
package co.calverel.app.uploadfile;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
