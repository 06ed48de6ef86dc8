/*
 * Declares an empty class with no fields or methods.
 */
package co.calverel.app.ui;

public class UIFile {
}
