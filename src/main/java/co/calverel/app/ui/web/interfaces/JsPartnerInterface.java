/*
 * Receives the calls that page script makes through JSPartnerInteration.
 */
package co.calverel.app.ui.web.interfaces;

public interface JsPartnerInterface {
    void action(String data);

    void onLongClickLisenter(String data);

    void changeNavColor(String color);
}
