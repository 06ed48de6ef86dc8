/*
 * Wraps an app-side OSSToken as an Alibaba OSS federation credential provider, so the SDK can ask
 * it for temporary credentials.
 */
package co.calverel.app.uploadfile;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

//根据OSSToken提供访问OSS的临时授权
public class OSSAuthProvider extends OSSFederationCredentialProvider {
    private OSSToken ossToken;
    private OSSFederationToken authToken;


    public OSSAuthProvider(OSSToken ossToken) {
        this.ossToken = ossToken;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        // Rebuilds the token from the stored OSSToken on each call. With a null OSSToken it
        // returns the last built token, or null if none was built, and any exception is wrapped in
        // ClientException.
        try {
            if (ossToken != null) {
                authToken = new OSSFederationToken(ossToken.getAccessKeyId(), ossToken.getAccessKeySecret(),
                        ossToken.getSecurityToken(), ossToken.getExpiration());
            }
        } catch (Exception e) {
            throw new ClientException(e);
        }
        return authToken;
    }
}
