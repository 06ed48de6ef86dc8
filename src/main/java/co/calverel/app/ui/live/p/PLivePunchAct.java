/*
 * Presenter for the live-stream clock-in screen. initWeight builds a two-cell grid, wires the back
 * and punch controls, fetches the current clock-in record and starts a task that writes the
 * current time to tvTime every second until the view detaches. signModel holds the state: null
 * means not clocked in, so a punch tap opens a popup whose callback posts a clock-in for the
 * chosen broadcast; non-null means clocked in, so a tap posts the clock-out straight away. After a
 * clock-in the record is fetched again, and after a clock-out the screen closes.
 */
package co.calverel.app.ui.live.p;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.calverel.app.R;
import co.calverel.app.base.BasePresenter;
import co.calverel.app.httputil.HttpCallBack;
import co.calverel.app.popup.XPopup;
import co.calverel.app.tlgutils.GetParamUtil;
import co.calverel.app.tlgutils.StrUtils;
import co.calverel.app.tlgutils.Toasts;
import co.calverel.app.ui.live.adapter.PunchItemAdapter;
import co.calverel.app.ui.live.c.CLivePunchAct;
import co.calverel.app.ui.live.model.PunchSignModel;
import co.calverel.app.ui.live.popup.LivePopupListener;
import co.calverel.app.ui.live.popup.LivePunchPopup;
import co.calverel.app.ui.live.popup.LivePunchPopupModel;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class PLivePunchAct extends BasePresenter<CLivePunchAct.IVLivePunchAct> implements
        CLivePunchAct.IPLivePunchAct, View.OnClickListener, LivePopupListener {
    private CLivePunchAct.IVLivePunchAct mView;

    public PLivePunchAct(CLivePunchAct.IVLivePunchAct iView) {

        mView = iView;
    }


    private PunchItemAdapter itemAdapter;

    //签到对象
    private PunchSignModel signModel;


    //打卡按钮
    private TextView tvPunch;

    //当前时间
    private TextView tvTime;

    /**
     * 描述 初始化控件
     * <p>
     */
    @Override
    public void initWeight() {

        RecyclerView rvPunch = getAct().findViewById(R.id.rv_punch_item);
        tvPunch = getAct().findViewById(R.id.tv_punch);
        View imgPunch = getAct().findViewById(R.id.img_punch);

        imgPunch.setOnClickListener(this);
      tvTime  = getAct().findViewById(R.id.tv_time);
        TextView tvTitle = getAct().findViewById(R.id.tv_title);
        ImageView imgTitleLeft = getAct().findViewById(R.id.ib_back);

        itemAdapter = new PunchItemAdapter();
        rvPunch.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvPunch.setAdapter(itemAdapter);


        // Two fixed cells with tags 1 and 2; getClockIn writes into index 0 and 1, so both must be
        // added before that response arrives.
        PunchSignModel toPunch1 = new PunchSignModel();
        toPunch1.setClockTag(1);
        itemAdapter.addData(toPunch1);

        PunchSignModel toPunch2 = new PunchSignModel();
        toPunch2.setClockTag(2);
        itemAdapter.addData(toPunch2);
        tvTitle.setText("直播打卡");

        imgTitleLeft.setOnClickListener(this);
        tvPunch.setOnClickListener(this);
        getClockIn(true,"");




        //每秒刷新一次当前时间
        ThreadUtils.executeByIoAtFixRate(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // The task cancels itself once the view has detached, so it stops without outside
                // cleanup; cancel(false) lets a run already in progress finish.
                if (!isViewAttached()) {
                    cancel(false);
                    return null;
                }
                // The task runs on an IO thread, so the view update is posted to the UI thread.
                getAct().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        tvTime.setText(TimeUtils.date2String(new Date(),"HH:mm:ss"));

                    }
                });

                return null;
            }

            @Override
            public void onCancel() {


            }

            @Override
            public void onFail(Throwable e) {

            }

            @Override
            public void onSuccess(Object result) {

            }
        }, 1L, TimeUnit.SECONDS);




    }

    /**
     * 描述 拿取当前打卡信息
     * <p>
     */
    @Override
    public void getClockIn(boolean dialogOpen, String extra) {


        model.get("authc/calverel/clockIn",
                GetParamUtil.commonParam(),
                new HttpCallBack<PunchSignModel>(dialogOpen) {
                    @Override
                    public void onSuccess(PunchSignModel result) throws JSONException {

                        // Stored even when null, because the next punch tap decides between
                        // clock-in and clock-out from this value.
                        signModel=result;

                        if (result==null)
                        {
                            tvPunch.setText("上播打卡");
                        }
                        else{
                            tvPunch.setText("下播打卡");

                            // Both cells receive the same record, and the adapter is refreshed so
                            // each can show its part of it.
                            itemAdapter.getData().get(0).setObj(result);
                            itemAdapter.getData().get(1).setObj(result);

                            itemAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {

                    }
                });
    }

    /**
     * 描述 打卡
     * <p>
     */
    @Override
    public void postClockIn(boolean dialogOpen, String liveBroadcast) {

        //没有数据说明上播打卡，有数据说明下播打卡


        if (signModel==null)
        {
            // Clock-in builds a fresh record holding the broadcast, the flag "1" and the current
            // time string.
            signModel=new PunchSignModel();
            signModel.setLiveBroadcast(liveBroadcast);
            signModel.setClockIn("1");
            signModel.setClockInDate(TimeUtils.getNowString());

        }else{
            // Clock-out adds its flag and time to the fetched record, so the whole record,
            // clock-in fields included, is posted back.
            signModel.setClockOut("1");
            signModel.setClockOutDate(TimeUtils.getNowString());

        }

        // The record goes as a JSON body to the same path getClockIn reads from, with no query
        // parameters.
        model.post("authc/calverel/clockIn",
                null,
                JSON.toJSONString(signModel),
                new HttpCallBack<Object>(dialogOpen) {
                    @Override
                    public void onSuccess(Object result) {
                        Toasts.showToast("打卡成功");
                        // A non-empty liveBroadcast only comes from the popup, that is a clock-in, so the
                        // state is refetched and the button flips to clock-out. A clock-out passes
                        // "" and closes the screen.
                        if(StrUtils.isNotEmpty(liveBroadcast))
                        {
                            getClockIn(true,"");
                        }
                        else{
                            getAct().finish();
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // A refused clock-in leaves the screen not clocked in.
                        if (StrUtils.isNotEmpty(liveBroadcast)) signModel = null;
                    }
                });
    }

    /**
     * 描述 点击事件
     * <p>
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.ib_back) {
            getAct().finish();
        } else if (id == R.id.img_punch || id == R.id.tv_punch) {
            // The current state chooses the action: with no record the popup asks for a broadcast
            // first, otherwise the clock-out is posted at once with an empty broadcast.
            if (signModel==null)
            {
                new XPopup.Builder(getContext())
                        .hasShadowBg(true)
                        .isViewMode(true)
                        .asCustom(new LivePunchPopup(getAct(),this))
                        .show();

            }
            else{
                postClockIn(true,"");
            }
        }

    }

    /**
     * 描述 打卡弹窗的回掉
     * <p>
     */
    @Override
    public void iListener(LivePunchPopupModel model) {
        // The broadcast chosen in the popup is passed on; being non-empty, it makes a successful
        // post refetch the state instead of closing the screen.
        postClockIn(true,model.getLiveBroadcast());
    }
}
