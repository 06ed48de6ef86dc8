/*
 * Holds punch action keys and builds the two-entry start/end item lists and time labels for two
 * punch source types. getTimeTile picks a label prefix from a type and clockSourceType pair.
 * expandList and logisticsList each return a new list whose first item has clockSourceType 1 and
 * whose second has clockSourceType 2. The two lists differ only in sourceType.
 */
package co.calverel.app.ui.live.model;

import java.util.ArrayList;
import java.util.List;

public class PunchConst {
    public static final String PUNCH="punch";
    public static final String UPDATE_MILEAGE="updateMileage";
    public static final String WORK_REPORT="workReport";


    /**
     * Integer.valueOf(n).equals(...) keeps a null type or clockSourceType from throwing, and any
     * pair outside 1 or 2 for both returns an empty string. For example, type 1 with
     * clockSourceType 2 and value "18:00" returns the second type-1 prefix followed by "18:00". A
     * null value is appended as the text "null".
     */
    public static String getTimeTile(Integer type, Integer clockSourceType, String value){
        if(Integer.valueOf(1).equals(type)){
            if(Integer.valueOf(1).equals(clockSourceType)){
                return "上班时间"+value;
            }else if(Integer.valueOf(2).equals(clockSourceType)){
                return "下班时间"+value;
            }
        }
        if(Integer.valueOf(2).equals(type)){
            if(Integer.valueOf(1).equals(clockSourceType)){
                return "开始"+value;
            }else if(Integer.valueOf(2).equals(clockSourceType)){
                return "结束"+value;
            }
        }
        return "";
    }


    /**
     * 上下班打卡数据（sourceType 1）
     */
    public static List<PunchItemModel> expandList() {
        // A new list and new models are built on every call, so a caller can change the result
        // without affecting later calls.
        List<PunchItemModel> data = new ArrayList<>();

        PunchItemModel start = new PunchItemModel();
        start.setSourceType(1);
        start.setClockSourceType(1);
        PunchItemModel end = new PunchItemModel();
        end.setSourceType(1);
        end.setClockSourceType(2);

        // Order is fixed: the clockSourceType 1 item sits at index 0 and the clockSourceType 2
        // item at index 1.
        data.add(start);
        data.add(end);
        return data;
    }

    /**
     * 物流打卡数据（sourceType 2）
     */
    public static List<PunchItemModel> logisticsList() {
        List<PunchItemModel> data = new ArrayList<>();

        PunchItemModel start = new PunchItemModel();
        start.setSourceType(2);
        start.setClockSourceType(1);
        PunchItemModel end = new PunchItemModel();
        end.setSourceType(2);
        end.setClockSourceType(2);

        data.add(start);
        data.add(end);
        return data;
    }
}
