/*
 * View-type ids: 0 marks a header item and 1 a normal item.
 */
package co.calverel.app.common.adapter.model;

public class AdapterConst {

    public static final int S_ADAPTER_HEADER = 0;
    public static final int S_ADAPTER_NORMAL = 1;

}
