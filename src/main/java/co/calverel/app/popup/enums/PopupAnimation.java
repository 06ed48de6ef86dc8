package co.calverel.app.popup.enums;

/**
 * How a popup enters and leaves. Without one, a bottom popup slides and a centre popup fades.
 */
public enum PopupAnimation {
    /** Slides up from the bottom edge while fading in; leaves the same way. */
    TranslateAlphaFromBottom
}
