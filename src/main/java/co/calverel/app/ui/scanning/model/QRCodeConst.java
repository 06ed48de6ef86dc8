/*
 * Holds the QR type code that PScanning compares against QRCodeResult.getType().
 */
package co.calverel.app.ui.scanning.model;

public class QRCodeConst {
    public static final String TYPE_1 = "1";   // 登录
}
