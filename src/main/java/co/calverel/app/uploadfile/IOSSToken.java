/*
 * Callback that receives an OSSToken together with a success flag.
 */
package co.calverel.app.uploadfile;

public interface IOSSToken {
    void iOSSToken(OSSToken token, boolean success);
}
