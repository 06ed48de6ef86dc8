/*
 * Maps an order status string to an R.mipmap icon resource id by checking it against the five
 * status constants declared here.
 */
package co.calverel.app.ui.live.model;

import co.calverel.app.R;

public class LiveOrderConst {
    public static final String UN_PAY="待支付";
    public static final String UN_SEND="待发货";
    public static final String SEND="已发货";
    public static final String DEAL_COMPLETE="交易完成";
    public static final String DEAL_CLOSE="交易关闭";

    /**
     * Each check is written constant.equals(status), so a null status matches nothing and falls
     * through. UN_PAY, UN_SEND, a null status and any unmatched text all return R.mipmap.icon_dfh.
     */
    public static int getRes(String status){
        if(UN_PAY.equals(status)){
            return R.mipmap.icon_dfh;
        }else if(UN_SEND.equals(status)){
            return R.mipmap.icon_dfh;
        }else if(SEND.equals(status)){
            return R.mipmap.icon_yfh;
        }else if(DEAL_COMPLETE.equals(status)){
            return R.mipmap.icon_jywc;
        }else if(DEAL_CLOSE.equals(status)){
            return R.mipmap.icon_jygb;
        }
        return R.mipmap.icon_dfh;
    }
}
