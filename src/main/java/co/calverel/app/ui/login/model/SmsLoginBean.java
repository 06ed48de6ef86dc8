/*
 * Response model for the SMS-code login request, carrying the UserInfo object that the login
 * endpoint returns.
 */
package co.calverel.app.ui.login.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SmsLoginBean implements Parcelable {
    /**
     * 用户信息
     */
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public SmsLoginBean() {

    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    protected SmsLoginBean(Parcel in) {

    }

    /**
     * Android's Parcelable contract requires this static field: createFromParcel rebuilds an
     * instance through the protected Parcel constructor, and newArray allocates typed arrays.
     */
    public static final Creator<SmsLoginBean> CREATOR = new Creator<SmsLoginBean>() {
        @Override
        public SmsLoginBean createFromParcel(Parcel in) {
            return new SmsLoginBean(in);
        }

        @Override
        public SmsLoginBean[] newArray(int size) {
            return new SmsLoginBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel contents contain no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
