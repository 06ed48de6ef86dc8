/*
 * Loads and shows one live order's details on an Android screen. initWeight binds the views, reads
 * a JumpLiveOrderInfo parsed from the JSON intent extra "intentModelString", and calls getDetail.
 * getDetail requests "authc/calverel/jushuitan/detail" and fills the time rows, order type,
 * remarks card, logistics, receiver rows, item list and an amounts footer. Clicking the receiver
 * icon switches the receiver rows between the detail response's values (kept in the hide fields)
 * and values from getReceiverAddress (cached in the show fields). The switch state is a Boolean
 * stored as imgReceiverAddress's tag, so findView must run before any click or callback reads it.
 */
package co.calverel.app.ui.live.p;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.R;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.httputil.HttpCallBack;
import co.calverel.app.tlgutils.AndroidUtils;
import co.calverel.app.tlgutils.GetParamUtil;
import co.calverel.app.tlgutils.HGCollectionUtils;
import co.calverel.app.tlgutils.ImageUtils;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.tlgutils.ViewUtils;
import co.calverel.app.ui.live.adapter.LiveOrderInfoAdapter;
import co.calverel.app.ui.live.c.CLiveOrderInfoAct;
import co.calverel.app.ui.live.model.JumpLiveOrderInfo;
import co.calverel.app.ui.live.model.LiveOrderConst;
import co.calverel.app.ui.live.model.LiveOrderItemModel;
import co.calverel.app.ui.live.model.LiveOrderModel;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class PLiveOrderInfoAct extends BasePresenter<CLiveOrderInfoAct.IVLiveOrderInfoAct> implements CLiveOrderInfoAct.IPLiveOrderInfoAct, View.OnClickListener {

    private CLiveOrderInfoAct.IVLiveOrderInfoAct mView;
    private TextView tvCompletedTime;
    /**
     * The numbered label views are paired with value views, and visibleByStr is given both so a
     * label changes visibility together with its value.
     */
    private TextView textView123;
    private TextView tvSendTime;
    private TextView textView122;
    private TextView tvPayTime;
    private TextView textView121;
    private TextView tvOrderType;
    private TextView textView119;
    private TextView tvCreateTime;
    private TextView textView120;
    private TextView tvNumber;
    private TextView textView117;
    private TextView tvCopy;
    private TextView tvQuestionDesc;
    private CardView cardRemarks;
    private TextView tvLogisticsNum;
    private TextView tvLogisticsStatus;
    private TextView tvReceiverName, tvReceiverPhone, tvReceiverAddress;
    private TextView tvStatus;
    private ImageView imageStatus;
    private TextView tvAmount, tvPaidAmount, tvIncomeAmount, tvCostAmount, tvGrossProfit, tvGrossMargin, tvLiveBroadcast, tvRealName;
    private ImageView imgReceiverAddress;
    private RecyclerView rv;
    private LiveOrderInfoAdapter liveAdapter;
    private Group groupLogistics;
    /**
     * Set in initWeight and never null afterwards, because getDetail and getReceiverAddress both
     * read its id without a null check.
     */
    private JumpLiveOrderInfo jumpLiveOrderInfo;
    /**
     * Receiver values from the detail response. They are restored whenever the toggle goes back to
     * false, without a new request.
     */
    private String hideName, hidePhone, hideAddress;
    /**
     * Receiver values from getReceiverAddress. While all three are empty, a toggle to true
     * triggers a fetch instead of using the cache.
     */
    private String showName, showPhone, showAddress;

    @Override
    public void findView(String tag) {
        rv = getAct().findViewById(R.id.rv);
        tvCompletedTime = getAct().findViewById(R.id.tv_completed_time);
        tvSendTime = getAct().findViewById(R.id.tv_send_time);
        tvPayTime = getAct().findViewById(R.id.tv_pay_time);
        tvCreateTime = getAct().findViewById(R.id.tv_create_time);
        tvOrderType = getAct().findViewById(R.id.tv_order_type);
        tvNumber = getAct().findViewById(R.id.tv_number);
        tvCopy = getAct().findViewById(R.id.tv_copy);
        tvQuestionDesc = getAct().findViewById(R.id.tv_question_desc);
        cardRemarks = getAct().findViewById(R.id.card_remarks);
        tvLogisticsNum = getAct().findViewById(R.id.tv_logistics_num);
        tvLogisticsStatus = getAct().findViewById(R.id.tv_logistics_status);
        tvReceiverName = getAct().findViewById(R.id.tv_receiver_name);
        tvReceiverPhone = getAct().findViewById(R.id.tv_receiver_phone);
        tvReceiverAddress = getAct().findViewById(R.id.tv_receiver_address);
        imageStatus = getAct().findViewById(R.id.image_status);
        tvStatus = getAct().findViewById(R.id.tv_status);
        textView123 = getAct().findViewById(R.id.textView123);
        textView122 = getAct().findViewById(R.id.textView122);
        textView121 = getAct().findViewById(R.id.textView121);
        textView120 = getAct().findViewById(R.id.textView120);
        textView119 = getAct().findViewById(R.id.textView119);
        textView117 = getAct().findViewById(R.id.textView117);
        groupLogistics = getAct().findViewById(R.id.group_logistics);
        imgReceiverAddress = getAct().findViewById(R.id.img_receiver_address);
        // false marks the hidden state. onClick and the address callbacks cast this tag to
        // boolean, so it has to be set before the listener below is attached.
        imgReceiverAddress.setTag(false);
        //footView
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        liveAdapter = new LiveOrderInfoAdapter();
        rv.setAdapter(liveAdapter);
        // The footer is inflated with no parent and handed to the adapter, so its amount views are
        // found in this inflated view rather than in the activity.
        View inflate = LayoutInflater.from(getAct()).inflate(R.layout.foot_lrv_ive_order_info, null);
        tvAmount = inflate.findViewById(R.id.tv_amount);
        tvPaidAmount = inflate.findViewById(R.id.tv_pay_amount);
        tvIncomeAmount = inflate.findViewById(R.id.tv_income_amount);
        tvCostAmount = inflate.findViewById(R.id.tv_cost_amount);
        tvGrossProfit = inflate.findViewById(R.id.tv_gross_profit);
        tvGrossMargin = inflate.findViewById(R.id.tv_gross_margin);
        tvLiveBroadcast = inflate.findViewById(R.id.tv_live_broadcast);
        tvRealName = inflate.findViewById(R.id.tv_real_name);
        liveAdapter.setFooterView(inflate);//footView


        ImageView ibBack = getAct().findViewById(R.id.ib_back);
        TextView tvTitle = getAct().findViewById(R.id.tv_title);
        // The title is a fixed string set here, not taken from the order.
        tvTitle.setText("订单详情");
        tvCopy.setOnClickListener(this);
        ibBack.setOnClickListener(this);
        imgReceiverAddress.setOnClickListener(this);
    }

    public PLiveOrderInfoAct(CLiveOrderInfoAct.IVLiveOrderInfoAct mView) {
        this.mView=mView;

    }

    @Override
    public void initWeight() {
        findView("");
        // A missing or empty extra leaves jumpLiveOrderInfo null, and it is then replaced by an
        // empty instance below.
        String intentModelString = getAct().getIntent().getStringExtra("intentModelString");
        if (StrUtils.isNotEmpty(intentModelString)) {
            jumpLiveOrderInfo = JSON.parseObject(intentModelString, JumpLiveOrderInfo.class);
        }
        // With an empty instance getId() is null, so getDetail returns before any request and the
        // screen keeps its layout defaults.
        if (jumpLiveOrderInfo == null) {
            jumpLiveOrderInfo = new JumpLiveOrderInfo();
        }
        getDetail(true, 0, "4");
    }

    @Override
    public void getDetail(boolean showLoading, long id, String tag) {
        // The request id always comes from jumpLiveOrderInfo. A null, zero or negative id stops
        // the call with no request and no error shown.
        if (jumpLiveOrderInfo.getId() == null || jumpLiveOrderInfo.getId() <= 0) {
            return;
        }

        // GET with the order id and user id merged into the common parameters. The response is
        // parsed as a LiveOrderModel.
        model.get("authc/calverel/jushuitan/detail", GetParamUtil.commonParam(
                new Pair<String, Object>("id", jumpLiveOrderInfo.getId()),
                new Pair<String, Object>("userId", jumpLiveOrderInfo.getUserId())
        ), new HttpCallBack<LiveOrderModel>(showLoading) {
            @Override
            public void onSuccess(LiveOrderModel liveOrderModel) {
                // The response can arrive after the screen is gone, so it is dropped unless the
                // view is still attached.
                if (!isViewAttached()) {
                    return;
                }
                if (liveOrderModel == null) {
                    return;
                }
                // Each row follows one pattern: visibleByStr shows or hides the label and the
                // value from the string, then setTxt writes the value.
                ViewUtils.visibleByStr(liveOrderModel.getEndTime(),
                        textView123, tvCompletedTime);
                ViewUtils.setTxt(tvCompletedTime, liveOrderModel.getEndTime());
                ViewUtils.visibleByStr(liveOrderModel.getSendDate(),
                        textView122, tvSendTime);
                ViewUtils.setTxt(tvSendTime, liveOrderModel.getSendDate());
                ViewUtils.visibleByStr(liveOrderModel.getPayDate(),
                        textView121, tvPayTime);
                ViewUtils.setTxt(tvPayTime, liveOrderModel.getPayDate());
                ViewUtils.visibleByStr(liveOrderModel.getCreated(),
                        textView120, tvCreateTime);
                ViewUtils.setTxt(tvCreateTime, liveOrderModel.getCreated());
                ViewUtils.visibleByStr(liveOrderModel.getType(),
                        textView119, tvOrderType);
                // "1" and "-1" map to two fixed labels, and any other type is shown as sent. For
                // example, type "2" shows "2".
                ViewUtils.setTxt(tvOrderType, "1".equals(liveOrderModel.getType()) ? "销售单" : "-1".equals(liveOrderModel.getType()) ? "退货单" : liveOrderModel.getType());
                // The copy button shares the external pay id's visibility, so it appears only when
                // there is a number to copy.
                ViewUtils.visibleByStr(liveOrderModel.getOuterPayId(),
                        tvNumber, tvCopy, textView117);
                ViewUtils.setTxt(tvNumber, liveOrderModel.getOuterPayId());

                ViewUtils.visibleByStr(liveOrderModel.getRemarks(), cardRemarks);
                ViewUtils.setTxt(tvQuestionDesc, liveOrderModel.getRemarks());

                // Only the logistics number decides the group's visibility. A company with no
                // number keeps the group hidden.
                ViewUtils.visibleByStr(liveOrderModel.getLogisticsNumber(), groupLogistics);
                // Company and number are joined with a space, and null parts become "". For
                // example, company "A" and number "123" give "A 123", and a null company gives just
                // "123".
                ViewUtils.setTxt(tvLogisticsNum, (StrUtils.getStr(liveOrderModel.getLogisticsCompany(), "") + " " +
                        StrUtils.getStr(liveOrderModel.getLogisticsNumber(), "")).trim()
                );
                ViewUtils.setTxt(tvLogisticsStatus, liveOrderModel.getLogisticsStatus());
                ViewUtils.setTxt(tvStatus, liveOrderModel.getShopStatusName());
                // The status icon resource is looked up from the status name, so the icon and the
                // text come from the same field.
                ImageUtils.loadResImage(imageStatus, LiveOrderConst.getRes(liveOrderModel.getShopStatusName()));

                // These first values are kept in the hide fields so that switching the toggle back
                // can restore them locally.
                hideName = liveOrderModel.getReceiverName();
                hidePhone = liveOrderModel.getReceiverPhone();
                hideAddress = liveOrderModel.getReceiverAddress();
                ViewUtils.setTxt(tvReceiverName, hideName);
                ViewUtils.setTxt(tvReceiverPhone, hidePhone);
                ViewUtils.setTxt(tvReceiverAddress, hideAddress);

                List<LiveOrderItemModel> items = liveOrderModel.getItems();
                // A null or empty item list leaves the adapter as it was.
                if (HGCollectionUtils.isNotEmpty(items)) {
                    for (int i = 0; i < items.size(); i++) {
                        LiveOrderItemModel item = items.get(i);
                        // Only the first item is marked as header and gets the shop name, referrer
                        // and buyer id. With three items, item 0 is the header and items 1 and 2
                        // are plain rows.
                        if (i == 0) {
                            item.setHeader(true);
                            item.setShopName(liveOrderModel.getShopName());
                            item.setReferrerName(liveOrderModel.getReferrerName());
                            item.setShopBuyerId(liveOrderModel.getShopBuyerId());
                        }
                    }
                    liveAdapter.setNewInstance(items);
                }

                // The footer amounts are written as the response gives them, with no local
                // arithmetic.
                ViewUtils.setTxt(tvAmount, liveOrderModel.getPaidAmount());
                ViewUtils.setTxt(tvPaidAmount, liveOrderModel.getBuyerPaidAmount());
                ViewUtils.setTxt(tvIncomeAmount, liveOrderModel.getSellerIncomeAmount());
                ViewUtils.setTxt(tvCostAmount, liveOrderModel.getCostAmount());
                ViewUtils.setTxt(tvGrossProfit, liveOrderModel.getGrossProfit());
                ViewUtils.setTxt(tvGrossMargin, liveOrderModel.getGrossMargin());
                ViewUtils.setTxt(tvLiveBroadcast, liveOrderModel.getLiveBroadcast());
                ViewUtils.setTxt(tvRealName, liveOrderModel.getRealName());
            }

            // A failed detail request changes nothing on screen.
            @Override
            public void onFail(String code, String msg) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_copy) {
            // Copies whatever tvNumber shows now, which is the external pay id set by getDetail.
            AndroidUtils.copy(tvNumber.getText().toString());
        } else if (id == R.id.ib_back) {
            getAct().finish();
        } else if (id == R.id.img_receiver_address) {
            // The tag is flipped first, and the new value picks the branch: false restores the
            // hide values and the icon_yincang icon, true shows the other values.
            imgReceiverAddress.setTag(!(boolean) imgReceiverAddress.getTag());
            if (!((boolean) imgReceiverAddress.getTag())) {
                ViewUtils.setTxt(tvReceiverName, hideName);
                ViewUtils.setTxt(tvReceiverPhone, hidePhone);
                ViewUtils.setTxt(tvReceiverAddress, hideAddress);
                imgReceiverAddress.setImageResource(R.mipmap.icon_yincang);
            } else {
                // If any cached show value is non-empty the fetch counts as done. If all three
                // came back empty, each later reveal requests them again.
                if (StrUtils.isNotEmpty(showName) || StrUtils.isNotEmpty(showPhone) || StrUtils.isNotEmpty(showAddress)) {
                    ViewUtils.setTxt(tvReceiverName, showName);
                    ViewUtils.setTxt(tvReceiverPhone, showPhone);
                    ViewUtils.setTxt(tvReceiverAddress, showAddress);
                } else {
                    getReceiverAddress(true, "");
                }
                // The icon changes at once, even while the request is still running. onFail turns
                // it back if the request fails.
                imgReceiverAddress.setImageResource(R.mipmap.icon_xianshi);

            }

        }
    }

    @Override
    public void getReceiverAddress(boolean showLoading, String tag) {
        // The order id is appended to the path, and no user id is sent, unlike the detail request.
        model.get("authc/calverel/jushuitan/getReceiverAddress/" + jumpLiveOrderInfo.getId(),
                GetParamUtil.commonParam(),
                new HttpCallBack<LiveOrderModel>(showLoading) {
                    @Override
                    public void onSuccess(LiveOrderModel data) {
                        // Caching these values lets later toggles skip the request. They are
                        // shown only if the user has not toggled back to hidden meanwhile.
                        showName = data.getReceiverName();
                        showPhone = data.getReceiverPhone();
                        showAddress = data.getReceiverAddress();
                        // If the user switched back to hidden before the response arrived, the
                        // hide values stay on screen and only the cache is updated.
                        if (!isViewAttached() || !(boolean) imgReceiverAddress.getTag()) return;
                        ViewUtils.setTxt(tvReceiverName, showName);
                        ViewUtils.setTxt(tvReceiverPhone, showPhone);
                        ViewUtils.setTxt(tvReceiverAddress, showAddress);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // Nothing was revealed, so the toggle goes back to hidden.
                        if (isViewAttached()) {
                            // Resetting the tag to false means the next click flips it to true and
                            // tries the request again.
                            imgReceiverAddress.setTag(false);
                            imgReceiverAddress.setImageResource(R.mipmap.icon_yincang);
                        }
                    }
                }
        );
    }
}
