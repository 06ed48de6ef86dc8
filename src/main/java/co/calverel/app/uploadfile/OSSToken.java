/*
 * Read-only holder of the credentials from oss/token. It has no setters, so the fields are filled
 * from the reply, and expiration is kept as the server's text.
 */
package co.calverel.app.uploadfile;

/**
 * Temporary storage credentials from the server's oss/token.
 */
public class OSSToken {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }
}
